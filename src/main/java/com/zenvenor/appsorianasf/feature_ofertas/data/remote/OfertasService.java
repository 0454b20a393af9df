package com.zenvenor.appsorianasf.feature_ofertas.data.remote;

import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.request.EstructuraComercialOfertasRequest;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.EstructuraComercialOfertasResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the offers screen, relative to the "Catalogo" base. categoryId is the
 * offers aisle chosen ("" for all), fromHome tells that the aisle was picked on the home screen.
 */
public interface OfertasService {

    @POST("EstructuraComercial/OfertasFolletos")
    Call<EstructuraComercialOfertasResponse> getOfertasFolletos(@Body EstructuraComercialOfertasRequest request,
                                                               @Query("categoryId") String categoryId,
                                                               @Query("storeId") String storeId,
                                                               @Header("fromHome") boolean fromHome);
}
