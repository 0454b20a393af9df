package com.zenvenor.appsorianasf.feature_orders.data.remote;

import java.util.ArrayList;

/**
 * Carrier tracking of one shipment: one entry per parcel.
 */
public class OrderTrackingResponse {
    private ArrayList<RastreoTrackingResponse> shipmentsTrackings;

    public ArrayList<RastreoTrackingResponse> getShipmentsTrackings() {
        return shipmentsTrackings;
    }
}
