package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

/**
 * Price text of a promotion: promoTextUnit is the highlighted part (e.g. "3x2") and
 * promoTextProm the rest of the line.
 */
public class promoText {

    private String promoTextUnit;

    private String promoTextProm;

    public String getPromoTextUnit() {
        return promoTextUnit;
    }

    public String getPromoTextProm() {
        return promoTextProm;
    }
}
