package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * Notes reference of an order or basket, kept only to carry it through Gson.
 */
public class Notes {
    private String link;
}
