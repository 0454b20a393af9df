/*
 * Sends favourites requests for the current customer in two steps. getSalesForceToken runs first,
 * and only when it reports success is the customer loaded and a Retrofit service built with its
 * bearer token. The call then goes into the inherited callback field and is enqueued by the shared
 * enqueue helper, which sends the answer to the listener. When the token step fails, onError
 * receives its message and no request is made. Because callback is a single field, a request
 * started before the previous one finishes replaces the stored reference.
 */
package com.zenvenor.appsorianasf.feature_home.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's favourites list, under the "Customer" base. Each call first runs
 * getSalesForceToken and then uses the loaded customer's bearer token, id and store.
 */
public class ApiFavoritosService extends ApiBaseService {

    private static final String BASE_URL = "Customer";

    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiFavoritosService(Context context) {
        super(BASE_URL);
    }

    public void addToFavorites(ListItemRequest listItemRequest, OnGetResponseListener<ProductResult> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            // Customer id and store id both come from the loaded customer and are passed in the
            // order the endpoint declares them: customerId, then storeId.
            callback = serviceGenerator.createService(FavoritosService.class, customer.getBearerToken(), true)
                    .addToFavorites(customer.getCustomerId(), customer.getIdTienda(), listItemRequest);
            enqueue(listener);
        });
    }

    public void getFavorites(OnGetResponseListener<ProductResult> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(FavoritosService.class, customer.getBearerToken(), true)
                    .getFavorites(customer.getCustomerId(), customer.getIdTienda());
            enqueue(listener);
        });
    }

    /**
     * Shared by both calls: a successful response with a body goes to onSuccess, and anything else
     * goes to onError with getResponseError's message; a network failure is reported only while
     * callbackIsRunning returns true.
     */
    @SuppressWarnings("unchecked")
    private void enqueue(OnGetResponseListener<ProductResult> listener) {
        callback.enqueue(new Callback<ProductResult>() {
            @Override
            public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {
                if (response.isSuccessful() && response.body() != null)
                    listener.onSuccess(response.body());
                else
                    listener.onError(getResponseError(response));
            }

            @Override
            public void onFailure(Call<ProductResult> call, Throwable t) {
                if (callbackIsRunning()) listener.onError(FAILURE_MESSAGE);
            }
        });
    }
}
