/*
 * Retrofit interface for the home screen's catalog calls: each method only describes a GET
 * request, and callers enqueue the Call it returns. Parameters marked @Header go into request
 * headers, and those marked @Query go into the query string.
 */
package com.zenvenor.appsorianasf.feature_home.data.remote;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_home.domain.model.NuevasFuncionalidades;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the dynamic home, relative to the "Catalogo" base. The store travels as
 * the "idTienda" header, like the other home calls.
 */
public interface DynamicHomeService {

    @GET("Home/GetDynamicHome")
    Call<DynamicHomeModel> getDynamicHome(@Header("idTienda") String idTienda);

    @GET("Home/GetTopSellerCarrusel")
    Call<CatalogCategory> getTSCarrusel(@Header("idTienda") String idTienda, @Query("customerId") String customerId);

    /**
     * isLoggedIn goes into the query string, so Retrofit writes it as true or false.
     */
    @GET("Home/GetCDNCarrusel")
    Call<CatalogCategory> getCDNCarrusel(@Header("idTienda") String idTienda, @Query("customerId") String customerId,
                                         @Query("isLoggedIn") boolean isLoggedIn);

    @GET("Home/GetLinkRecompensas")
    Call<Banners> getLinkRecompensas();

    /**
     * The parameter order differs from the other carousels: customerId comes first and the store
     * header second, so callers must pass them in this order.
     */
    @GET("Home/GetBasketCarousel")
    Call<CatalogCategory> getBasketCarousel(@Query("customerId") String customerId, @Header("idTienda") String idTienda,
                                            @Query("productId") String productId, @Query("basketId") String basketId);

    @GET("Home/GetStoriesHome")
    Call<DynamicHomeModel> getStoriesHome(@Header("idTienda") String idTienda);

    @GET("Home/GetNuevasFuncionalidades")
    Call<NuevasFuncionalidades> getNuevasFuncionalidades();
}
