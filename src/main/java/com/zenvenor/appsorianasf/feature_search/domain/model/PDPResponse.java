package com.zenvenor.appsorianasf.feature_search.domain.model;

/**
 * One bank's offer for a product; mes is the number of months of the offer that is advertised.
 */
public class PDPResponse {

    private Banco banco;

    private int mes;

    public Banco getBanco() {
        return banco;
    }

    public int getMes() {
        return mes;
    }
}
