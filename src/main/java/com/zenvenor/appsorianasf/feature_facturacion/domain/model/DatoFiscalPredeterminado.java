/*
 * Holds the default fiscal data used to prefill the form. It is filled only by deserialization,
 * and its getters expose the values unchanged.
 */
package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * The customer's default fiscal data, used to prefill the invoice form.
 */
public class DatoFiscalPredeterminado {
    private String rfc;
    private String razonSocial;
    private String codigoPostal;
    /**
     * The email is named correo here, not email as in DatoFiscal.
     */
    private String correo;
    /**
     * Unlike DatoFiscal, whose regime is a string key, this regime comes as an int; a missing
     * value reads as 0.
     */
    private int regimenFiscalId;
    private String usoCfdi;

    public String getRfc() {
        return rfc;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public String getCorreo() {
        return correo;
    }

    public int getRegimenFiscalId() {
        return regimenFiscalId;
    }

    public String getUsoCfdi() {
        return usoCfdi;
    }
}
