/*
 * Read-only record of a coupon and the discount it gave; nothing here sets the fields, so they are
 * filled from outside.
 */
package com.zenvenor.appsorianasf.feature_orders.data.remote.dto;

/**
 * Order-level price adjustment made by a coupon.
 */
public class OrderPriceAdjustment {
    private String coupon_code;
    private AppliedDiscount applied_discount;

    public String getCoupon_code() {
        return coupon_code;
    }

    public AppliedDiscount getApplied_discount() {
        return applied_discount;
    }

    public static class AppliedDiscount {
        /**
         * Stays 0.0 when no amount was filled in.
         */
        private double amount;

        public double getAmount() {
            return amount;
        }
    }
}
