/*
 * Read-only holder of a coupons answer: coupon list, three filter-label lists and a message, each
 * returned by its getter as stored.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import java.util.ArrayList;

/**
 * Customer and Marketec coupons, with the filter pills the server offers for them.
 */
public class CouponsResponse {

    private ArrayList<CustomerCoupon> data;
    private ArrayList<String> filters;
    private ArrayList<String> filtersEL;
    private ArrayList<String> filtersET;
    private String message;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show here.
     */
    public ArrayList<CustomerCoupon> getData() {
        return data;
    }

    public ArrayList<String> getFilters() {
        return filters;
    }

    public ArrayList<String> getFiltersEL() {
        return filtersEL;
    }

    public ArrayList<String> getFiltersET() {
        return filtersET;
    }

    public String getMessage() {
        return message;
    }
}
