package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The inventory a product is sold from; its id travels with each cart request.
 */
public class Inventory {
    @Expose
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
