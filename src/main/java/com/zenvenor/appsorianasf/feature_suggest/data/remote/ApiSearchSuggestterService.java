/*
 * Fetches search-bar suggestions through the "Catalogo" base. getSearchSuggestions first runs
 * getSalesForceToken; on failure its message goes to the listener and nothing is sent. On success
 * the customer is loaded, a call is built with the bearer token, the typed word and the customer's
 * store id, and the response or error goes back to the same listener.
 */
package com.zenvenor.appsorianasf.feature_suggest.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_suggest.data.remote.dto.SuggestionsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Suggestions for the text typed in the search bar, under the "Catalogo" base, for the customer's
 * store. Like the other catalogue calls it first runs getSalesForceToken.
 */
public class ApiSearchSuggestterService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";

    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiSearchSuggestterService(Context context) {
        super(BASE_URL);
    }

    public void getSearchSuggestions(String searchWord, OnGetResponseListener<SuggestionsResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if (!success) {
                onGetResponseListener.onError(message);
                return;
            }
            // Read only once the token step has reported success.
            Customer customer = Customer.load();
            // The customer's store id is sent alongside the word; the call is kept in the
            // inherited callback field before being enqueued.
            callback = serviceGenerator.createService(SearchSuggestterService.class, customer.getBearerToken(), true)
                    .getSearchSuggestions(searchWord, customer.getIdTienda());
            callback.enqueue(new Callback<SuggestionsResponse>() {
                @Override
                public void onResponse(Call<SuggestionsResponse> call, Response<SuggestionsResponse> response) {
                    // Success needs a 2xx status and a body; anything else goes through
                    // getResponseError.
                    if (response.isSuccessful() && response.body() != null)
                        onGetResponseListener.onSuccess(response.body());
                    else
                        onGetResponseListener.onError(getResponseError(response));
                }

                @Override
                public void onFailure(Call<SuggestionsResponse> call, Throwable t) {
                    // A transport failure is reported only while callbackIsRunning() returns true.
                    if (callbackIsRunning())
                        onGetResponseListener.onError(FAILURE_MESSAGE);
                }
            });
        });
    }
}
