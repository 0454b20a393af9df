package com.zenvenor.appsorianasf.feature_checkout.domain.model.data_info;

import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

/**
 * The loyalty card an order is placed with and its pharmacy promotion, sent with the order. Empty
 * when the customer has no loyalty account.
 */
public class LoyaltyPromotions {

    private String card;
    private String pharmacyProm;
    private Double pharmacyBal;

    public LoyaltyPromotions(LoyaltyAccountResponse loyaltyAccountResponse) {
        if (loyaltyAccountResponse == null) return;
        card = loyaltyAccountResponse.getCard();
        pharmacyProm = loyaltyAccountResponse.getPharmacyProm();
        pharmacyBal = loyaltyAccountResponse.getPharmacyBal();
    }
}
