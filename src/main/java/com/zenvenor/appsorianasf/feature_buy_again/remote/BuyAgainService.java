package com.zenvenor.appsorianasf.feature_buy_again.remote;

import com.zenvenor.appsorianasf.feature_buy_again.model.BuyAgainResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the products a customer bought before, relative to the "Catalogo" base URL.
 */
public interface BuyAgainService {

    @GET("BuyAgain")
    Call<BuyAgainResponse> buyAgain(@Query("customerId") String customerId, @Query("storeId") String storeId, @Query("sort") String sort, @Query("filter") String filter);
}
