/*
 * This is the body of updateNameProductList. Both values are set in the constructor, and only
 * productListId can be read back.
 */
package com.zenvenor.appsorianasf.feature_lists.data.remote.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * New name for one of the customer's lists.
 */
public class UpdateNameProductListRequest {
    /**
     * This has no getter and is only read when the body is serialized.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("productListId")
    @Expose
    private String productListId;

    public UpdateNameProductListRequest(String name, String productListId) {
        this.name = name;
        this.productListId = productListId;
    }

    public String getProductListId() {
        return productListId;
    }
}
