package com.zenvenor.appsorianasf.feature_stories.remote;

import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the story viewer, relative to the "Catalogo" base: the pages of an album.
 */
public interface StoriesService {

    @GET("Stories/GetStories")
    Call<StoriesResponse> getStories(@Query("albumId") int albumId);

    @GET("Stories/GetNewStories")
    Call<StoriesResponse> getNewStories(@Query("albumId") int albumId);
}
