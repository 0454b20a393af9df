package com.zenvenor.appsorianasf.feature_facturacion.domain.model;

/**
 * One contact entry of the invoicing help.
 */
public class BillingHelp {
    private String value;

    public String getValue() {
        return value;
    }
}
