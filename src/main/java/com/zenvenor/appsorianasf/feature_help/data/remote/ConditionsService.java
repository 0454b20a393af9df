package com.zenvenor.appsorianasf.feature_help.data.remote;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the terms and conditions text, relative to the host.
 */
public interface ConditionsService {

    @GET("Conditions")
    Call<String> getTermsAndConditions(@Query("coupons") boolean coupons);
}
