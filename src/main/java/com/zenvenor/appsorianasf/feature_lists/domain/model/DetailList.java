package com.zenvenor.appsorianasf.feature_lists.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;

import java.util.ArrayList;

/**
 * The items of one list, as the item calls answer them.
 */
public class DetailList {
    @SerializedName("customerProductListItems")
    @Expose
    private ArrayList<Product> customerProductListItems;

    public ArrayList<Product> getCustomerProductListItems() {
        return customerProductListItems;
    }
}
