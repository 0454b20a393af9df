package com.zenvenor.appsorianasf.feature_feedback.data.remote;

import com.zenvenor.appsorianasf.feature_feedback.domain.model.FeedBack;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint for customer feedback, relative to the "Customer" base URL.
 */
public interface FeedBackService {

    @POST("Feedback")
    Call<Boolean> sendFeedBack(@Body FeedBack feedBack);
}
