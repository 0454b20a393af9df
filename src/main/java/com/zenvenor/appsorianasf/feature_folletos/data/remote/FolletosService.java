package com.zenvenor.appsorianasf.feature_folletos.data.remote;

import com.zenvenor.appsorianasf.feature_folletos.domain.model.PublitasResponse;
import com.zenvenor.appsorianasf.to_refactor.Models.RegionModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints for brochures. Paths are relative to the base URL configured by
 * ApiBaseService.
 */
public interface FolletosService {

    @GET("Folletos/Publitas")
    Call<PublitasResponse> getAllFolletos(@Query("storeId") String storeId);

    @GET("Folletos")
    Call<ArrayList<RegionModel>> getFolletos(@Query("storeId") String storeId);
}
