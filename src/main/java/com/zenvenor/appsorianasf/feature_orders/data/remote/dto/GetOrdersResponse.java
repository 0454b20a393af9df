package com.zenvenor.appsorianasf.feature_orders.data.remote.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;

import java.util.ArrayList;

/**
 * One page of the customer's orders: count is the size of this page, total the number of orders,
 * with the customer's configuration.
 */
public class GetOrdersResponse {
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("data")
    private ArrayList<OrderDetailResponse> orders;
    @Expose
    @SerializedName("configPreferences")
    private CheckoutConfigPreferences configPreferences;

    public int getCount() {
        return count;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<OrderDetailResponse> getOrders() {
        return orders;
    }

    public CheckoutConfigPreferences getConfigPreferences() {
        return configPreferences;
    }

    public boolean hasOrders() {
        return orders != null && !orders.isEmpty();
    }
}
