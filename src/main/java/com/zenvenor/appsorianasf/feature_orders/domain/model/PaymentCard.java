package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * Card of an order's payment instrument. It is the wallet card that paid, plus the card type and
 * masked number the order reports; without those it falls back on the wallet card's own name and
 * mask.
 */
public class PaymentCard extends com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard {
    private String cardType;
    private String maskedNumber;

    public String getCardType() {
        return cardType != null ? cardType : getPaymentCardName();
    }

    public String getMaskedNumberCard() {
        return maskedNumber != null ? maskedNumber : getPaymentCardMask();
    }
}
