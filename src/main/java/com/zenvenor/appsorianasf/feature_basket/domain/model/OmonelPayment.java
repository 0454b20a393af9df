package com.zenvenor.appsorianasf.feature_basket.domain.model;

import com.zenvenor.appsorianasf.core.utils.Utils;

/**
 * Part of an order paid with the Omonel card balance. The amount is kept as the text the customer
 * typed; the NIP travels as cvv.
 */
public class OmonelPayment {

    private String paymentToken;
    private String amount;
    private String cardNumber;
    private String mask;
    private String cvv;

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Empty or missing text counts as 0.
     */
    public double getAmountDouble() {
        if (amount == null || amount.trim().isEmpty()) return 0;
        return Double.parseDouble(amount.trim());
    }

    public String getAmountDoubleFormatted() {
        return Utils.getCurrencyInstance().format(getAmountDouble());
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
