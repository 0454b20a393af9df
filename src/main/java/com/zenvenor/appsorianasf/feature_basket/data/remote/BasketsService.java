/*
 * Declares the basket endpoints as Retrofit methods, each returning a Call that does nothing until
 * the caller executes or enqueues it. Each query value goes into the URL under its annotated name,
 * whatever the Java parameter order, and Retrofit leaves out a query whose value is null; @Body
 * objects and item lists are written as the request body.
 */
package com.zenvenor.appsorianasf.feature_basket.data.remote;

import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddNoteToItemRequest;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.CreateBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.TransferBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the basket service. Paths are relative to the "Basket" base URL. A 204
 * from getBasket or getBasketMild means the customer has no basket yet.
 */
public interface BasketsService {

    /**
     * The body sits among the query parameters; loyaltyCard is the last argument, after the body.
     */
    @POST("Baskets")
    Call<Basket> createBasket(@Query("customerId") String customerId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("customerNo") String customerNo, @Body CreateBasketRequest createBasketRequest, @Query("loyaltyCard") String loyaltyCard);

    @GET("Baskets/SubstitutePreferences")
    Call<CheckoutConfigPreferences> getSubstitutePreferences(@Query("customerType") String customerType, @Query("basketId") String basketId);

    /**
     * isGuest is a primitive, so it is always sent as true or false, while null string arguments
     * drop out of the query.
     */
    @GET("Baskets")
    Call<Basket> getBasket(@Query("customerId") String customerId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("loyaltyCard") String loyaltyCard, @Query("tempStoreIdNoEsp") String tempStoreIdNoEsp, @Query("isGuest") boolean isGuest, @Query("basketId") String basketId);

    /**
     * Takes the same values as getBasket but with tempStoreIdNoEsp before loyaltyCard, so
     * arguments passed in getBasket's order would swap those two.
     */
    @GET("Baskets/Mild")
    Call<Basket> getBasketMild(@Query("customerId") String customerId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("tempStoreIdNoEsp") String tempStoreIdNoEsp, @Query("loyaltyCard") String loyaltyCard, @Query("isGuest") boolean isGuest, @Query("basketId") String basketId);

    /**
     * With Call<Void> the answer's body is not read; success is judged from the HTTP status alone.
     */
    @POST("Baskets/Transfer")
    Call<Void> transferBasket(@Body TransferBasketRequest transferBasketRequest);

    @POST("Baskets/Telefonia")
    Call<Basket> telefoniaItems(@Query("basketId") String basketId, @Query("storeId") String storeId, @Query("loyaltyCard") String loyaltyCard, @Query("platform") String platform, @Query("appVersion") String appVersion, @Query("customerNo") String customerNo, @Body ArrayList<AddItemToCartRequest> items);

    /**
     * POST to the same path that updateItemsFromBasket reaches with PATCH.
     */
    @POST("Baskets/Items")
    Call<Basket> addItemToBasketMild(@Query("basketId") String basketId, @Body ArrayList<AddItemToCartRequest> items, @Query("storeId") String storeId, @Query("postalCode") String postalCode);

    @PATCH("Baskets/Items")
    Call<Basket> updateItemsFromBasket(@Body ArrayList<AddItemToCartRequest> items, @Query("basketId") String basketId, @Query("customerId") String customerId, @Query("loyaltyCard") String loyaltyCard);

    /**
     * Takes no customerId or loyaltyCard, unlike deleteItemFromBasket, and puts basketId first.
     */
    @DELETE("Baskets/Items/Mild")
    Call<Basket> deleteItemFromBasketMild(@Query("basketId") String basketId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("itemId") String itemId);

    @DELETE("Baskets/Items")
    Call<Basket> deleteItemFromBasket(@Query("customerId") String customerId, @Query("itemId") String itemId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("loyaltyCard") String loyaltyCard, @Query("basketId") String basketId);

    /**
     * Answers with a boolean rather than a basket.
     */
    @DELETE("Baskets")
    Call<Boolean> deleteCustomerBasket(@Query("basketId") String basketId, @Query("customerId") String customerId, @Query("storeId") String storeId);

    @POST("Baskets/Items/Note")
    Call<Basket> addNoteToItem(@Body AddNoteToItemRequest addNoteToItemRequest);

    /**
     * Reuses the item request list as body, unlike addNoteToItem, which takes a single
     * AddNoteToItemRequest.
     */
    @POST("Baskets/Notes")
    Call<Basket> addNotesToBasket(@Body ArrayList<AddItemToCartRequest> items, @Query("basketId") String basketId, @Query("customerId") String customerId);

    /**
     * The coupon is the body and the basket context goes in the query, with isGuest always sent.
     */
    @POST("Baskets/Coupons")
    Call<Basket> validateCoupon(@Body Coupon coupon, @Query("basketId") String basketId, @Query("customerId") String customerId, @Query("storeId") String storeId, @Query("loyaltyCard") String loyaltyCard, @Query("isGuest") boolean isGuest);

    /**
     * Identifies the coupon by couponItemId rather than by the Coupon body used to add it.
     */
    @DELETE("Baskets/Coupons")
    Call<Basket> deleteCoupon(@Query("couponItemId") String couponItemId, @Query("basketId") String basketId, @Query("customerId") String customerId, @Query("loyaltyCard") String loyaltyCard, @Query("isGuest") boolean isGuest);
}
