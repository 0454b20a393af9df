package com.zenvenor.appsorianasf.feature_lists.domain.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.core.data.remote.utils.ResponseError;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;

import java.util.ArrayList;

/**
 * One of the customer's product lists. The favourites list is the one of type "wish_list"; the
 * lists the customer creates are of type "shopping_list". A 202 answer may carry only
 * errorMessage.
 */
public class ProductList {
    public static final String FAVORITE_LIST_TYPE = "wish_list";

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The JSON key "public" is a Java keyword, so the field carries an underscore.
     */
    @SerializedName("public")
    @Expose
    private boolean _public;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("creationDate")
    @Expose
    private String creationDate;
    @SerializedName("customerProductListItems")
    @Expose
    private ArrayList<Product> customerProductListItems;
    @SerializedName("errorMessage")
    @Expose
    private ResponseError errorMessage;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublic(boolean _public) {
        this._public = _public;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public ArrayList<Product> getCustomerProductListItems() {
        return customerProductListItems;
    }

    public boolean isFavoriteList() {
        return FAVORITE_LIST_TYPE.equals(type);
    }

    /**
     * Number of items in the list; 0 when the answer carries no items.
     */
    public int getCount() {
        return customerProductListItems == null ? 0 : customerProductListItems.size();
    }

    public boolean hasErrorMessage() {
        return errorMessage != null && errorMessage.getMessage() != null && !errorMessage.getMessage().isEmpty();
    }

    public ResponseError getErrorMessage() {
        return errorMessage;
    }
}
