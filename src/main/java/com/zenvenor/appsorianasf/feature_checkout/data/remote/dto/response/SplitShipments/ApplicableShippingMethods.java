package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

/**
 * The ways one shipment can reach the customer: home delivery and pickup in store.
 */
public class ApplicableShippingMethods {

    private ShippingMethod homeDelivery;
    private ShippingMethod pickup;

    public ShippingMethod getHomeDelivery() {
        return homeDelivery;
    }

    public ShippingMethod getPickup() {
        return pickup;
    }

    public boolean homeDeliveryHasShippingTypes() {
        return homeDelivery != null && homeDelivery.getShippingTypes() != null && !homeDelivery.getShippingTypes().isEmpty();
    }
}
