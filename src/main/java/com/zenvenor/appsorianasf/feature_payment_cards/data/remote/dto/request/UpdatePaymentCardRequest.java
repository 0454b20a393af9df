package com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;

/**
 * Asks to keep (or stop keeping) the CVV of a saved card. It is stored when the customer ticks the
 * option while paying, and sent once the order is placed.
 */
public class UpdatePaymentCardRequest {

    private static final String UPDATE_PAYMENT_CARD_KEY = "update_payment_card_request";

    private String customerNo;
    private String paymentCardToken;
    private String paymentCardBin;
    private boolean saveCvv;

    public UpdatePaymentCardRequest(String customerNo, String paymentCardToken, String paymentCardBin, boolean saveCvv) {
        this.customerNo = customerNo;
        this.paymentCardToken = paymentCardToken;
        this.paymentCardBin = paymentCardBin;
        this.saveCvv = saveCvv;
    }

    public void saveUpdatePaymentCardRequest(Context context) {
        Local.save(UPDATE_PAYMENT_CARD_KEY, new GsonBuilder().create().toJson(this));
    }

    /**
     * Null when nothing is stored.
     */
    public static UpdatePaymentCardRequest loadUpdatePaymentCardRequest(Context context) {
        return new GsonBuilder().create().fromJson(Local.get(UPDATE_PAYMENT_CARD_KEY), UpdatePaymentCardRequest.class);
    }

    public static void removeUpdatePaymentCardRequest(Context context) {
        Local.save(UPDATE_PAYMENT_CARD_KEY, "");
        Local.remove(UPDATE_PAYMENT_CARD_KEY);
    }
}
