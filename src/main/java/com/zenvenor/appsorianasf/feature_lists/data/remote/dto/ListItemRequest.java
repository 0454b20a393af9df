/*
 * Gson request body describing one product entry to add to a list, with each field written under
 * the JSON key in its @SerializedName. The constructor fills in a product entry; the setters
 * adjust those values before the request is sent.
 */
package com.zenvenor.appsorianasf.feature_lists.data.remote.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListItemRequest {
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Starts at 4 for every instance, and nothing here changes it.
     */
    @SerializedName("priority")
    @Expose
    private int priority = 4;
    @SerializedName("productId")
    @Expose
    private String productId;
    /**
     * The underscore is needed because public is a Java keyword; the JSON key is still "public".
     */
    @SerializedName("public")
    @Expose
    private boolean _public;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("type")
    @Expose
    private String type;

    public ListItemRequest(String productId, int quantity) {
        this.productId = productId;
        this._public = true;
        this.quantity = quantity;
        this.type = "product";
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPublic(boolean _public) {
        this._public = _public;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setType(String type) {
        this.type = type;
    }
}
