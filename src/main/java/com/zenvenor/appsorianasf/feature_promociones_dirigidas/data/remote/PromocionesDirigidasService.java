/*
 * Declares two GET endpoints that take the same query pair, loyaltyCard and customerId: one
 * answers a Boolean, the other a list of PromocionDirigida. The paths are relative, so the
 * Retrofit instance's base URL decides the host.
 */
package com.zenvenor.appsorianasf.feature_promociones_dirigidas.data.remote;

import com.zenvenor.appsorianasf.feature_promociones_dirigidas.domain.model.PromocionDirigida;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the targeted promotions service, relative to the host.
 */
public interface PromocionesDirigidasService {

    @GET("PromocionesDirigidas/LoyaltyAccount")
    Call<Boolean> isLoginLoyaltyAccount(@Query("loyaltyCard") String loyaltyCard, @Query("customerId") String customerId);

    @GET("PromocionesDirigidas")
    Call<ArrayList<PromocionDirigida>> getPromociones(@Query("loyaltyCard") String loyaltyCard, @Query("customerId") String customerId);
}
