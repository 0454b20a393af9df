package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * Whether the customer reached the limit of open orders, with the message to show.
 */
public class OrderLimitResponse {
    private boolean limit;
    private String message;

    public boolean isLimit() {
        return limit;
    }

    public String getMessage() {
        return message;
    }
}
