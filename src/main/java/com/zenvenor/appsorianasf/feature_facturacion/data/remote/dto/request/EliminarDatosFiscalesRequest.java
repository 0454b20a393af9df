package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * Deletes one saved fiscal record of the customer.
 */
public class EliminarDatosFiscalesRequest {
    private int datoFiscalId;
    private String correo;

    public EliminarDatosFiscalesRequest(int datoFiscalId, String correo) {
        this.datoFiscalId = datoFiscalId;
        this.correo = correo;
    }
}
