package com.zenvenor.appsorianasf.feature_suggest.data.remote;

import com.zenvenor.appsorianasf.feature_suggest.data.remote.dto.SuggestionsResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoint of the search suggestions, relative to the "Catalogo" base.
 */
public interface SearchSuggestterService {

    @GET("productSearch/SearchSuggestions")
    Call<SuggestionsResponse> getSearchSuggestions(@Query("q") String query, @Query("storeId") String storeId);
}
