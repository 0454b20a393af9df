/*
 * Posted as the body of Facturacion/DatosFiscales/Guardar; all fields are set in the constructor,
 * and only datoFiscalId can change afterwards.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request;

/**
 * Saves a fiscal record; datoFiscalId 0 creates one, any other id replaces that record.
 */
public class GuardarDatoFiscalRequest {
    private int datoFiscalId;
    private String razonSocial;
    private String rfc;
    private String codigoPostal;
    /**
     * An int, unlike the String regimenFiscalId of EmitirFacturaRequest.
     */
    private int regimenFiscalId;
    private String email;
    private String idCanal;
    private String correo;
    private String numeroTarjeta;
    private boolean predeterminado;

    public GuardarDatoFiscalRequest(int datoFiscalId, String razonSocial, String rfc, String codigoPostal, int regimenFiscalId, String email, String idCanal, String correo, String numeroTarjeta, boolean predeterminado) {
        this.datoFiscalId = datoFiscalId;
        this.razonSocial = razonSocial;
        this.rfc = rfc;
        this.codigoPostal = codigoPostal;
        this.regimenFiscalId = regimenFiscalId;
        this.email = email;
        this.idCanal = idCanal;
        this.correo = correo;
        this.numeroTarjeta = numeroTarjeta;
        this.predeterminado = predeterminado;
    }

    /**
     * Lets one built request be retargeted, for example from 0 to the id of a saved record,
     * without rebuilding the other nine fields.
     */
    public void setDatoFiscalId(int datoFiscalId) {
        this.datoFiscalId = datoFiscalId;
    }
}
