package com.zenvenor.appsorianasf.feature_basket.domain.model;

/**
 * Shipping method of a basket shipment as sent with the order.
 */
public class ShippingMethodBasket {

    private String id;
    private String name;
    private double price;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
