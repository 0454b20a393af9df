package com.zenvenor.appsorianasf.feature_tarjeta_omonel.domain.model;

/**
 * The Omonel card saved on the customer: its token and masked number.
 */
public class CustomerOmonelRequest {
    private String c_omonelCardToken;
    private String c_omonelMaskedCard;

    public CustomerOmonelRequest(String c_omonelCardToken, String c_omonelMaskedCard) {
        this.c_omonelCardToken = c_omonelCardToken;
        this.c_omonelMaskedCard = c_omonelMaskedCard;
    }
}
