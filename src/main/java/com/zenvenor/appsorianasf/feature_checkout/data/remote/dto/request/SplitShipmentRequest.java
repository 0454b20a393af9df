package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request;

import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;

import java.util.ArrayList;

/**
 * Asks for the basket to be split (store, postal code, delivery kind and products), or, with the
 * origin and destination postal codes, whether a shipment can be delivered to an address.
 */
public class SplitShipmentRequest {

    private String storeId;
    private String postalCode;
    private boolean isDefaultDeliveryStore;
    private ArrayList<ProductItem> productItems;
    private String cpOrigin;
    private String cpDest;
    private boolean isPickup;

    public SplitShipmentRequest(String storeId, String postalCode, boolean isDefaultDeliveryStore, ArrayList<ProductItem> productItems) {
        this.storeId = storeId;
        this.postalCode = postalCode;
        this.isDefaultDeliveryStore = isDefaultDeliveryStore;
        this.productItems = productItems;
    }

    public SplitShipmentRequest(String cpOrigin, String cpDest, boolean isPickup) {
        this.cpOrigin = cpOrigin;
        this.cpDest = cpDest;
        this.isPickup = isPickup;
    }
}
