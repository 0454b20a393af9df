/*
 * Models a coupon by its code, with validity, applied state, a status code, a description, a
 * Marketec flag and a coupon item id. Only the constructor sets code. No method here assigns
 * valid, applied or statusCode, so instances built through this class report false for isValid and
 * isApplied.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

public class Coupon {
    private String code;
    private boolean valid;
    private boolean applied;
    private String statusCode;
    private String description;
    private boolean isMarketecCoupon;
    private String couponItemId;

    public void setCouponItemId(String couponItemId) {
        this.couponItemId = couponItemId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isMarketecCoupon() {
        return isMarketecCoupon;
    }

    public void setMarketecCoupon(boolean marketecCoupon) {
        isMarketecCoupon = marketecCoupon;
    }

    public String getCouponItemId() {
        return couponItemId;
    }

    public boolean isApplied() {
        return applied;
    }

    public Coupon(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public boolean isValid() {
        return valid;
    }
}
