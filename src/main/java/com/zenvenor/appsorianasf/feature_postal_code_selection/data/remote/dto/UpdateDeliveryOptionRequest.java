package com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto;

/**
 * Sets the customer's default delivery: home delivery to the given address, or pickup in store.
 */
public class UpdateDeliveryOptionRequest {

    private boolean homeDelivery;
    private String addressId;

    public UpdateDeliveryOptionRequest(boolean homeDelivery, String addressId) {
        this.homeDelivery = homeDelivery;
        this.addressId = addressId;
    }
}
