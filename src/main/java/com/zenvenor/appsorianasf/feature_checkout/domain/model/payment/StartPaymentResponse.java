package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;

/**
 * State of the payment of an order: still pending, rejected, or failed to reach the payment
 * processor; with the top-up result for a phone recharge. orderNo is set on the device.
 */
public class StartPaymentResponse {

    private static final String START_PAYMENT_KEY = "start_payment_response";

    private boolean paymentPending;
    private boolean paymentRejected;
    private boolean paymentProcessorConnectionError;
    private TelephoneSale telephoneSale;
    private String orderNo;

    public boolean isPaymentPending() {
        return paymentPending;
    }

    public boolean isPaymentRejected() {
        return paymentRejected;
    }

    public boolean ispaymentProcessorConnectionError() {
        return paymentProcessorConnectionError;
    }

    public TelephoneSale getTelephoneSale() {
        return telephoneSale;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void save(Context context) {
        Local.save(START_PAYMENT_KEY, new GsonBuilder().create().toJson(this));
    }

    public static void remove(Context context) {
        Local.save(START_PAYMENT_KEY, "");
        Local.remove(START_PAYMENT_KEY);
    }
}
