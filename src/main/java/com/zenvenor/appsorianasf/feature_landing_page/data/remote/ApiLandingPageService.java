/*
 * Fetches one landing page in two chained asynchronous steps: getSalesForceToken runs first, and
 * only inside its success callback is the Retrofit LandingPageService built with the stored
 * customer's bearer token and the request enqueued. Outcomes reach the caller as onSuccess with
 * the section list or onError with a message.
 */
package com.zenvenor.appsorianasf.feature_landing_page.data.remote;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_landing_page.domain.model.LandingPageModelItem;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches a landing page (the page a banner's landingPageId names) under the "Catalogo" base,
 * after getSalesForceToken. The sections arrive in page order.
 */
public class ApiLandingPageService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";

    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiLandingPageService() {
        super(BASE_URL);
    }

    public void getLandingPage(int landingPageId, OnGetResponseListener<ArrayList<LandingPageModelItem>> listener) {
        // A failed token step passes its errorMessage straight to the listener, and no page
        // request is made.
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }
            // The customer is loaded inside the callback, after the token step, and supplies both
            // the bearer token and the idTienda header.
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(LandingPageService.class, customer.getBearerToken(), true)
                    .getLandingPage(landingPageId, customer.getIdTienda());
            callback.enqueue(new Callback<ArrayList<LandingPageModelItem>>() {
                @Override
                public void onResponse(Call<ArrayList<LandingPageModelItem>> call, Response<ArrayList<LandingPageModelItem>> response) {
                    // A successful status with an empty body counts as an error, so onSuccess
                    // never receives null.
                    if (response.isSuccessful() && response.body() != null)
                        listener.onSuccess(response.body());
                    else
                        listener.onError(getResponseError(response));
                }

                @Override
                public void onFailure(Call<ArrayList<LandingPageModelItem>> call, Throwable t) {
                    // When callbackIsRunning() is false, the failure is dropped and the listener
                    // gets no call at all.
                    if (callbackIsRunning()) listener.onError(FAILURE_MESSAGE);
                }
            });
        });
    }
}
