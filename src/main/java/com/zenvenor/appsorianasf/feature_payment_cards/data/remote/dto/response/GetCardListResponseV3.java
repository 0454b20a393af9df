/*
 * Holds the card list with the service's status code and message; all three are read-only.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response;

import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import java.util.ArrayList;

/**
 * The customer's saved cards. statusCodeToReturn 204 means there are none, with errorMessage
 * saying so.
 */
public class GetCardListResponseV3 {

    private ArrayList<PaymentCard> paymentCardV3s;
    /**
     * Boxed, so it is null when the answer carries no code; check for null before comparing it
     * with 204.
     */
    private Integer statusCodeToReturn;
    private String errorMessage;

    public ArrayList<PaymentCard> getPaymentCardV3s() {
        // Never returns null: a missing list is replaced by an empty one that is kept, so repeated
        // calls return the same instance.
        if (paymentCardV3s == null) paymentCardV3s = new ArrayList<>();
        return paymentCardV3s;
    }

    public Integer getStatusCodeToReturn() {
        return statusCodeToReturn;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
