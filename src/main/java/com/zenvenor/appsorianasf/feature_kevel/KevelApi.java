/*
 * Retrofit GET whose full URL is supplied on each call, with no response body returned.
 */
package com.zenvenor.appsorianasf.feature_kevel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface KevelApi {
    @GET
    Call<Void> getClickUrl(@Url String urlKevel);
}
