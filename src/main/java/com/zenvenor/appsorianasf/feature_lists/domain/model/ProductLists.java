/*
 * This is the Gson model of the getCustomerProductLists answer; getLists gives null when the key
 * is absent.
 */
package com.zenvenor.appsorianasf.feature_lists.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * All the customer's product lists.
 */
public class ProductLists {
    @SerializedName("lists")
    @Expose
    private ArrayList<ProductList> lists;

    public ArrayList<ProductList> getLists() {
        return lists;
    }
}
