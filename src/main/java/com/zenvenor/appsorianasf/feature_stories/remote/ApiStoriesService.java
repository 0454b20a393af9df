/*
 * Fetches the pages of a stories album through the "Catalogo" base. Each request first runs
 * getSalesForceToken; on failure its message goes to the listener and no call is made, on success
 * the customer's bearer token is loaded and the album call is built, stored in the inherited
 * callback field and enqueued. The two album methods differ only in the endpoint.
 */
package com.zenvenor.appsorianasf.feature_stories.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_stories.model.StoriesResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The pages of a stories album, under the "Catalogo" base, after getSalesForceToken.
 */
public class ApiStoriesService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";

    /**
     * Supplies the token step that must finish before any stories call is built.
     */
    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiStoriesService(Context context) {
        super(BASE_URL);
    }

    public void getStories(int idAlbum, OnGetResponseListener<StoriesResponse> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }
            // Read only after the token step reports success.
            Customer customer = Customer.load();
            // Assigned to the shared callback field that enqueue reads, so these two steps must
            // run in this order.
            callback = serviceGenerator.createService(StoriesService.class, customer.getBearerToken(), true).getStories(idAlbum);
            enqueue(listener);
        });
    }

    public void getNewStories(int idAlbum, OnGetResponseListener<StoriesResponse> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(StoriesService.class, customer.getBearerToken(), true).getNewStories(idAlbum);
            enqueue(listener);
        });
    }

    /**
     * Reads the inherited callback, which is why the unchecked warning is silenced here.
     */
    @SuppressWarnings("unchecked")
    private void enqueue(OnGetResponseListener<StoriesResponse> listener) {
        callback.enqueue(new Callback<StoriesResponse>() {
            @Override
            public void onResponse(Call<StoriesResponse> call, Response<StoriesResponse> response) {
                // A 2xx status with an empty body still counts as an error.
                if (response.isSuccessful() && response.body() != null)
                    listener.onSuccess(response.body());
                else
                    listener.onError(getResponseError(response));
            }

            @Override
            public void onFailure(Call<StoriesResponse> call, Throwable t) {
                // A failure is reported only while callbackIsRunning() returns true; otherwise the
                // listener hears nothing.
                if (callbackIsRunning()) listener.onError(FAILURE_MESSAGE);
            }
        });
    }
}
