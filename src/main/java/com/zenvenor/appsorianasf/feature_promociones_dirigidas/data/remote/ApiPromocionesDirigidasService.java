/*
 * Wraps both Retrofit calls of PromocionesDirigidasService in one pattern: build the call, keep it
 * in the inherited callback field, enqueue it, and turn the reply into a single listener call. A
 * 2xx reply with a body goes to onSuccess, any other reply goes to onError with getResponseError,
 * and a network failure gives FAILURE_MESSAGE unless the call was cancelled. Both methods write
 * the same callback field, so the failure check always looks at whichever request was started
 * last.
 */
package com.zenvenor.appsorianasf.feature_promociones_dirigidas.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_promociones_dirigidas.domain.model.PromocionDirigida;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Targeted promotions. At login it tells whether the customer's loyalty card takes part in them;
 * the promotions screen asks for the ones aimed at the customer.
 */
public class ApiPromocionesDirigidasService extends ApiBaseService {

    public ApiPromocionesDirigidasService(Context context) {
        super(context);
    }

    public void isLoginLoyaltyAccount(String loyaltyCard, String customerId, final OnGetResponseListener<Boolean> listener) {
        callback = serviceGenerator.createService(PromocionesDirigidasService.class).isLoginLoyaltyAccount(loyaltyCard, customerId);
        callback.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                // A 2xx reply whose body Retrofit leaves null is reported through onError, not
                // onSuccess.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // The field is checked, not the call argument. A cancelled request produces no
                // error callback, so a screen that cancels when it closes hears nothing.
                if (callback != null && !callback.isCanceled()) {
                    listener.onError(FAILURE_MESSAGE);
                }
            }
        });
    }

    public void getPromociones(String loyaltyCard, String customerId, final OnGetResponseListener<ArrayList<PromocionDirigida>> listener) {
        callback = serviceGenerator.createService(PromocionesDirigidasService.class).getPromociones(loyaltyCard, customerId);
        callback.enqueue(new Callback<ArrayList<PromocionDirigida>>() {
            @Override
            public void onResponse(Call<ArrayList<PromocionDirigida>> call, Response<ArrayList<PromocionDirigida>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PromocionDirigida>> call, Throwable t) {
                if (callback != null && !callback.isCanceled()) {
                    listener.onError(FAILURE_MESSAGE);
                }
            }
        });
    }
}
