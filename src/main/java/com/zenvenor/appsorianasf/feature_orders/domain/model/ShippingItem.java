package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * Shipping cost line of an order, kept only to carry it through Gson.
 */
public class ShippingItem {
    private String itemId;
    private String shipmentId;
    private double price;
}
