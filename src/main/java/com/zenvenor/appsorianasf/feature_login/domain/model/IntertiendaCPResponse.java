package com.zenvenor.appsorianasf.feature_login.domain.model;

/**
 * Special postal code of an inter-store, looked up by its id.
 */
public class IntertiendaCPResponse {
    private String cPostalCodeEsp;

    public String getCPostalCodeEsp() {
        return cPostalCodeEsp;
    }
}
