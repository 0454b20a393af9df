package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * Turns recurring invoicing on for a fiscal record with the given CFDI use, or off with "".
 */
public class ActivarFacturacionRecurrenteRequest {
    private int datoFiscalId;
    private String usoCfdi;
    private String correo;
    private String numeroTarjeta;

    public ActivarFacturacionRecurrenteRequest(int datoFiscalId, String usoCfdi, String correo, String numeroTarjeta) {
        this.datoFiscalId = datoFiscalId;
        this.usoCfdi = usoCfdi;
        this.correo = correo;
        this.numeroTarjeta = numeroTarjeta;
    }
}
