/*
 * This class wraps LoyaltyAccountService calls behind listener callbacks. Each public method first
 * asks ApiCustomersService.getSalesForceToken for a token; if that fails, the listener gets its
 * error and no request is sent. On success, it loads the stored Customer, builds the service with
 * its bearer token, keeps the Call in the inherited callback field and enqueues it. Network
 * failures report FAILURE_MESSAGE unless the call held in callback was cancelled.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.VerificarTokenRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.VerificarTokenResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loyalty account calls: the balances of a card and the check of a scanned ticket or token. Each
 * call first gets a session token.
 */
public class ApiLoyaltyAccount extends ApiBaseService {
    /**
     * This is passed to ApiBaseService, which configures the base URL these calls use.
     */
    private static final String BASE_URL = "Order";
    private ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiLoyaltyAccount(Context context) {
        super(BASE_URL);
    }

    /**
     * Success needs response code "0" or "00"; any other code reports the account's error text.
     */
    public void getSaldosLoyaltyAccount(LoyaltyAccountRequest request, final OnGetResponseListener<LoyaltyAccountResponse> listener) {
        // The request is built inside this callback, so it only starts after the token step
        // reports success.
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            // The service is built per call with the customer's bearer token; the Call is kept in
            // callback so that onFailure can tell a cancel apart.
            callback = serviceGenerator.createService(LoyaltyAccountService.class, customer.getBearerToken(), true).getSaldos(request);
            callback.enqueue(new Callback<LoyaltyAccountResponse>() {
                @Override
                public void onResponse(Call<LoyaltyAccountResponse> call, Response<LoyaltyAccountResponse> response) {
                    LoyaltyAccountResponse body = response.body();
                    // A 2xx answer whose body passes isSuccessful succeeds. A 2xx answer with a
                    // body but another code, for example "05", reports Desc_MensajeError. A
                    // non-2xx answer or an empty body goes through getResponseError.
                    if (response.isSuccessful() && body != null && body.isSuccessful()) {
                        listener.onSuccess(body);
                    } else if (response.isSuccessful() && body != null) {
                        listener.onError(body.getDesc_MensajeError());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<LoyaltyAccountResponse> call, Throwable t) {
                    // A cancelled call also lands in onFailure, and this check keeps it silent;
                    // callback holds the latest call made by either method.
                    if (callback != null && !callback.isCanceled()) {
                        listener.onError(FAILURE_MESSAGE);
                    }
                }
            });
        });
    }

    /**
     * A 204 reaches the listener as the error "204", which the scanners answer by asking once
     * more.
     */
    public void verificarToken(String code, final OnGetResponseListener<VerificarTokenResponse> listener) {
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            VerificarTokenRequest request = new VerificarTokenRequest();
            request.setKey(code);
            // The scanned code travels as the request's key, with the same bearer-token service as
            // the balance call.
            callback = serviceGenerator.createService(LoyaltyAccountService.class, customer.getBearerToken(), true).verificarToken(request);
            callback.enqueue(new Callback<VerificarTokenResponse>() {
                @Override
                public void onResponse(Call<VerificarTokenResponse> call, Response<VerificarTokenResponse> response) {
                    // This is checked first because a 204 counts as successful but has no body;
                    // without it, the answer would fall to getResponseError instead of the "204"
                    // error.
                    if (response.code() == 204) {
                        listener.onError("204");
                    } else if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<VerificarTokenResponse> call, Throwable t) {
                    if (callback != null && !callback.isCanceled()) {
                        listener.onError(FAILURE_MESSAGE);
                    }
                }
            });
        });
    }
}
