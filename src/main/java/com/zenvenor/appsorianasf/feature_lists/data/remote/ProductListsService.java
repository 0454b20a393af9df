/*
 * Each method returns a Retrofit Call that the caller enqueues or executes. Every call names the
 * customer with the customerId query value. List-level calls use the "ProductLists" path. Item
 * calls use "ProductLists/Items", or "ProductLists/Item" when deleting a single item, and also
 * send storeId.
 */
package com.zenvenor.appsorianasf.feature_lists.data.remote;

import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.UpdateNameProductListRequest;
import com.zenvenor.appsorianasf.feature_lists.domain.model.DetailList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductLists;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for the customer's product lists. Paths are relative to the base URL
 * configured by ApiBaseService. Item calls answer with the list's items after the change.
 */
public interface ProductListsService {

    /**
     * The new list goes as the JSON body, filled through ProductList's setters, and the answer is
     * parsed as a ProductList.
     */
    @POST("ProductLists")
    Call<ProductList> createCustomerProductList(@Query("customerId") String customerId, @Body ProductList productList);

    /**
     * The answer is parsed into ProductLists, whose getLists gives each list.
     */
    @GET("ProductLists")
    Call<ProductLists> getCustomerProductLists(@Query("customerId") String customerId);

    /**
     * Both ids travel in the query string, and the request has no body.
     */
    @DELETE("ProductLists")
    Call<Boolean> deleteCustomerProductList(@Query("customerId") String customerId, @Query("listId") String listId);

    /**
     * The list id goes both in the query and, as productListId, in the body, next to the new name.
     */
    @PATCH("ProductLists")
    Call<ProductResult> updateNameProductList(@Query("customerId") String customerId, @Query("listId") String listId, @Query("storeId") String storeId, @Body UpdateNameProductListRequest request);

    /**
     * This is the only list call that also sends postalCode.
     */
    @GET("ProductLists/Items")
    Call<DetailList> getItemsFromProductList(@Query("customerId") String customerId, @Query("listId") String listId, @Query("storeId") String storeId, @Query("postalCode") String postalCode);

    /**
     * Same path and parameters as addItemsToProductList; the single item travels in a one-element
     * list.
     */
    @POST("ProductLists/Items")
    Call<DetailList> addItemToProductList(@Query("customerId") String customerId, @Query("listId") String listId, @Body List<ListItemRequest> items, @Query("storeId") String storeId);

    /**
     * Retrofit lets two methods share one endpoint, so callers may pick either name.
     */
    @POST("ProductLists/Items")
    Call<DetailList> addItemsToProductList(@Query("customerId") String customerId, @Query("listId") String listId, @Body List<ListItemRequest> items, @Query("storeId") String storeId);

    /**
     * This path uses the singular "Item" and takes one itemId; the plural path below takes several
     * ids joined in one string.
     */
    @DELETE("ProductLists/Item")
    Call<DetailList> deleteItemFromProductList(@Query("customerId") String customerId, @Query("listId") String listId, @Query("itemId") String itemId, @Query("storeId") String storeId);

    /**
     * itemIds is a comma-separated list of item ids, e.g. "12,34".
     */
    @DELETE("ProductLists/Items")
    Call<DetailList> deleteItemsFromProductList(@Query("customerId") String customerId, @Query("listId") String listId, @Query("itemIds") String itemIds, @Query("storeId") String storeId);
}
