package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

/**
 * Whether the payment page reached an end for the order.
 */
public class PaymentFinalizedResponse {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
