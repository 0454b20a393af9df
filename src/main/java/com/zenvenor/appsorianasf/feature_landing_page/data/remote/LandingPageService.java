package com.zenvenor.appsorianasf.feature_landing_page.data.remote;

import com.zenvenor.appsorianasf.feature_landing_page.domain.model.LandingPageModelItem;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the landing pages, relative to the "Catalogo" base: the sections of one
 * page for the customer's store.
 */
public interface LandingPageService {

    @GET("LandingPage/GetLandingPage")
    Call<ArrayList<LandingPageModelItem>> getLandingPage(@Query("landingPageId") int landingPageId,
                                                         @Header("idTienda") String idTienda);
}
