package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * A coupon applied to an order, as shown in the order detail.
 */
public class OrderAppliedCoupons {
    private String code;
    private String description;
    private String amount;

    public OrderAppliedCoupons(String code, String description, String amount) {
        this.code = code;
        this.description = description;
        this.amount = amount;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
