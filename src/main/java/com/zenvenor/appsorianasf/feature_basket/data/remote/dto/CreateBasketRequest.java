/*
 * Carries the store id and customer origin for creating a basket, both fixed at construction.
 */
package com.zenvenor.appsorianasf.feature_basket.data.remote.dto;

public class CreateBasketRequest {
    private String cStoreID;
    private String c_customerOrigin;

    public CreateBasketRequest(String cStoreID, String c_customerOrigin) {
        this.cStoreID = cStoreID;
        this.c_customerOrigin = c_customerOrigin;
    }
}
