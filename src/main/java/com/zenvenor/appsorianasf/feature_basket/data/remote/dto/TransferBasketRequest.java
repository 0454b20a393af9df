/*
 * Builds a basket transfer request from a Customer and a basket id by copying the customer's id,
 * store and postal code.
 */
package com.zenvenor.appsorianasf.feature_basket.data.remote.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

public class TransferBasketRequest {

    @Expose
    @SerializedName("customer_id")
    private String customerId;
    @Expose
    @SerializedName("basket_id")
    private String basketId;
    private String storeId;
    private String postalCode;
    private String storeIdNoEsp;

    public TransferBasketRequest(Customer user, final String basketId) {
        this.customerId = user.getCustomerId();
        this.basketId = basketId;
        this.storeId = user.getIdTienda();
        this.postalCode = user.getPostalCode();
        // A null temporary store id becomes an empty string; the other copied values can remain
        // null.
        this.storeIdNoEsp=user.getTempStoreIdNoEsp()!=null?user.getTempStoreIdNoEsp():"";
    }
}
