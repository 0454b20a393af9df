package com.zenvenor.appsorianasf.feature_orders.domain.model;

import com.google.gson.Gson;

/**
 * Payment instrument of a basket or order: the method, the amount and, for cards, the card.
 */
public class PaymentInstrument {
    private double amount;
    private String paymentMethodId;
    private PaymentCard paymentCard;
    private String c_cardIcon;
    private String c_bankIDnumber;
    private double cExpectedCashAmount;
    private String cExpectedMethod;

    public enum PaymentMethod {
        PIS,
        POD,
        PAYPAL,
        CREDIT_CARD,
        FALABELLA,
        OMONEL
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    /**
     * The method named by paymentMethodId, ignoring case. An unknown id counts as a credit card
     * when a card is present and as payment in store otherwise.
     */
    public PaymentMethod getPaymentMethod() {
        for (PaymentMethod method : PaymentMethod.values()) {
            if (method.name().equalsIgnoreCase(paymentMethodId)) return method;
        }
        return paymentCard != null ? PaymentMethod.CREDIT_CARD : PaymentMethod.PIS;
    }

    public PaymentCard getPaymentCard() {
        return paymentCard;
    }

    /**
     * The wallet card is copied field by field into the order's card type.
     */
    public void setPaymentCard(com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard paymentCard) {
        Gson gson = new Gson();
        this.paymentCard = paymentCard == null ? null : gson.fromJson(gson.toJson(paymentCard), PaymentCard.class);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setC_cardIcon(String c_cardIcon) {
        this.c_cardIcon = c_cardIcon;
    }

    public void setC_bankIDnumber(String c_bankIDnumber) {
        this.c_bankIDnumber = c_bankIDnumber;
    }

    public void setcExpectedCashAmount(double cExpectedCashAmount) {
        this.cExpectedCashAmount = cExpectedCashAmount;
    }

    public void setcExpectedMethod(String cExpectedMethod) {
        this.cExpectedMethod = cExpectedMethod;
    }
}
