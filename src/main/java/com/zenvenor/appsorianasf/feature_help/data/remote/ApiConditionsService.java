/*
 * Fetches the terms and conditions text asynchronously and hands it to a listener. The Retrofit
 * call is stored in the inherited callback field and then enqueued. A successful response with a
 * body goes to onSuccess; any other response, or a network failure, goes to onError.
 */
package com.zenvenor.appsorianasf.feature_help.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the terms and conditions: those of the store, or those of the coupons.
 */
public class ApiConditionsService extends ApiBaseService {

    public ApiConditionsService(Context context) {
        super(context);
    }

    public void getTermsAndConditions(boolean coupons, final OnGetResponseListener<String> listener) {
        callback = serviceGenerator.createService(ConditionsService.class).getTermsAndConditions(coupons);
        callback.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure is dropped without notice when the stored call was cancelled or no
                // call is stored, so a closed screen gets no error.
                if (callback != null && !callback.isCanceled()) {
                    listener.onError(FAILURE_MESSAGE);
                }
            }
        });
    }
}
