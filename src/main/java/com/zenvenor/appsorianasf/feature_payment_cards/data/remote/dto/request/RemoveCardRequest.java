/*
 * Built only through its constructor; with no setters or getters, both values are fixed once the
 * object is created.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request;

/**
 * Removes one saved card of a customer.
 */
public class RemoveCardRequest {

    private String customerNo;
    private String paymentCardToken;

    public RemoveCardRequest(String customerNo, String paymentCardToken) {
        this.customerNo = customerNo;
        this.paymentCardToken = paymentCardToken;
    }
}
