package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request;

/**
 * Asks for the delivery windows of one shipment from a store, for home delivery or pickup.
 */
public class GetTimeSlotsRequest {

    private String storeId;
    private String shipmentId;
    private String type;
    private boolean isPickup;

    public GetTimeSlotsRequest(String storeId, String shipmentId, String type, boolean isPickup) {
        this.storeId = storeId;
        this.shipmentId = shipmentId;
        this.type = type;
        this.isPickup = isPickup;
    }
}
