package com.zenvenor.appsorianasf.feature_home.data.remote;

import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the customer's favourites list, relative to the "Customer" base. Both
 * answer with the favourites' products.
 */
public interface FavoritosService {

    @POST("Favorites/AddToFavorites")
    Call<ProductResult> addToFavorites(@Query("customerId") String customerId, @Query("storeId") String storeId,
                                       @Body ListItemRequest listItemRequest);

    @GET("Favorites/GetFavorites")
    Call<ProductResult> getFavorites(@Query("customerId") String customerId, @Query("storeId") String storeId);
}
