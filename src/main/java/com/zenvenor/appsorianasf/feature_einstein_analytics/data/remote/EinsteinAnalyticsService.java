/*
 * Declares the four calls that ApiEinsteinAnalyticsService makes; each sends its id and the store
 * id as query parameters.
 */
package com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for Einstein recommendations and product-view activity. Paths are relative
 * to the base URL configured by ApiBaseService.
 */
public interface EinsteinAnalyticsService {

    @GET("Einstein/Department")
    Call<CatalogCategory> getEinsteinDepartment(@Query("categoryId") String categoryId, @Query("storeId") String storeId);

    @GET("Einstein/Categories")
    Call<ArrayList<CatalogCategory>> getListCategoriesEinstein(@Query("categoryId") String categoryId, @Query("storeId") String storeId);

    @GET("Einstein/PDP")
    Call<ArrayList<CatalogCategory>> getPDPEinstein(@Query("productId") String productId, @Query("storeId") String storeId);

    /**
     * A POST that carries only query parameters and no body; the Void type means the response body
     * is not read.
     */
    @POST("Einstein/ViewProduct")
    Call<Void> sendViewProduct(@Query("productId") String productId, @Query("storeId") String storeId);
}
