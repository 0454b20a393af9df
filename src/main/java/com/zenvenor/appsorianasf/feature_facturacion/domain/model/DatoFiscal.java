/*
 * Holds one saved set of the customer's fiscal data. It has no constructor or setters, so every
 * field comes from deserialization. Missing numbers read as 0, missing flags as false and missing
 * strings as null.
 */
package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * Fiscal data saved by the customer. regimenFiscal is the regime's text, e.g. "612 - Personas
 * Fisicas"; regimenFiscalClave its key alone.
 */
public class DatoFiscal {
    /**
     * Stays 0 when the reply omits it, so 0 cannot tell apart a record with no id.
     */
    private int datoFiscalId;
    private String rfc;
    private String razonSocial;
    private String regimenFiscal;
    private String regimenFiscalClave;
    private String codigoPostal;
    private String email;
    private String usoCfdi;
    private String numeroTarjeta;
    /**
     * Defaults to false when absent; nothing in this class enforces that only one record is the
     * default.
     */
    private boolean predeterminado;
    /**
     * Defaults to false when absent.
     */
    private boolean recurrente;

    public int getDatoFiscalId() {
        return datoFiscalId;
    }

    public String getRfc() {
        return rfc;
    }

    public String getRazonSocial() {
        return razonSocial;
    }

    public String getRegimenFiscal() {
        return regimenFiscal;
    }

    public String getRegimenFiscalClave() {
        return regimenFiscalClave;
    }

    public String getCodigoPostal() {
        return codigoPostal;
    }

    public String getEmail() {
        return email;
    }

    public String getUsoCfdi() {
        return usoCfdi;
    }

    public String getNumeroTarjeta() {
        return numeroTarjeta;
    }

    public boolean isPredeterminado() {
        return predeterminado;
    }

    public boolean isRecurrente() {
        return recurrente;
    }
}
