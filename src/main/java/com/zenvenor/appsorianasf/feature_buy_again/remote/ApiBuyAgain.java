/*
 * Chains two asynchronous steps: getSalesForceToken, then a Retrofit call built with the loaded
 * customer's bearer token, id and store. Each outcome reaches the listener once, through onSuccess
 * or onError, except the failure of a call that was cancelled.
 */
package com.zenvenor.appsorianasf.feature_buy_again.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_buy_again.model.BuyAgainResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the products the customer bought before, in the customer's store, sorted and filtered
 * as asked. It first gets a session token.
 */
public class ApiBuyAgain extends ApiBaseService {
    private static final String BASE_URL = "Catalogo";
    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiBuyAgain(Context context) {
        super(BASE_URL);
    }

    public void buyAgain(String sort, String filterValue, final OnGetResponseListener<BuyAgainResponse> listener) {
        // If the token step fails, its message goes straight to the listener and no catalog
        // request is made.
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            // The call is kept in the inherited callback field, which onFailure reads to tell a
            // cancellation from a real failure.
            callback = serviceGenerator.createService(BuyAgainService.class, customer.getBearerToken(), true)
                    .buyAgain(customer.getCustomerId(), customer.getIdTienda(), sort, filterValue);
            callback.enqueue(new Callback<BuyAgainResponse>() {
                @Override
                public void onResponse(Call<BuyAgainResponse> call, Response<BuyAgainResponse> response) {
                    // A 2xx without a body counts as an error, so onSuccess never gets null.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<BuyAgainResponse> call, Throwable t) {
                    // A cancelled call ends here silently, so cancelling does not show the generic
                    // failure message.
                    if (callback != null && !callback.isCanceled()) {
                        listener.onError(FAILURE_MESSAGE);
                    }
                }
            });
        });
    }
}
