package com.zenvenor.appsorianasf.feature_basket.domain.model;

/**
 * Pay-in-store switch with the inclusive amount range it applies to and the message shown outside
 * that range.
 */
public class PayInStoreConfig {

    private boolean active;
    double minAmount;
    double maxAmount;
    private String message;

    public boolean isActive() {
        return active;
    }

    public String getMessage() {
        return message;
    }
}
