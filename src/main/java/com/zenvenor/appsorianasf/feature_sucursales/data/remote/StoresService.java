/*
 * Retrofit interface for the store endpoints, with paths relative to the base URL of the generated
 * service. The GET methods pass their filters as query parameters, while the search sends a
 * StoresRequest as the request body.
 */
package com.zenvenor.appsorianasf.feature_sucursales.data.remote;

import com.zenvenor.appsorianasf.feature_sucursales.domain.model.StoresResponse;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoresService {


    /**
     * The postal code goes in the CP query parameter, and the reply is a single store.
     */
    @GET("Stores/StoresCP")
    Call<Sucursal> getSucursalCP(@Query("CP") String CP);

    @GET("Stores/StoresPoblacion")
    Call<ArrayList<Estado>> getSucursalesByEstados();

    @GET("Stores")
    Call<ArrayList<Sucursal>> getSucursales();


    /**
     * The coordinates are sent as the latitud and longitud query parameters, next to CP.
     */
    @GET("Stores/StoresInRange")
    Call<List<Sucursal>> getStoresInRange(@Query("CP") String CP, @Query("latitud")double lat, @Query("longitud") double lon);

    @GET("Stores/StoresName")
    Call<List<Sucursal>> getStoresByName(@Query("name") String CP);

    //Encontrar sucursales por GeoLocalizacion
    @POST("Stores/Search")
    Call<StoresResponse> getStoresSearch(@Body StoresRequest request);
}
