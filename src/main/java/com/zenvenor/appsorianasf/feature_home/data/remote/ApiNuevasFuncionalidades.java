/*
 * Fetches the new-features announcement under the Catalogo base once getSalesForceToken succeeds,
 * using the loaded customer's bearer token. Every outcome goes through the one listener given at
 * construction. null stands for a token failure, an unsuccessful response or a reported network
 * failure, so the listener must handle null.
 */
package com.zenvenor.appsorianasf.feature_home.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.feature_home.domain.model.NuevasFuncionalidades;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the "new features" banners of the home. The listener gets the announcement, or null on
 * any failure.
 */
public class ApiNuevasFuncionalidades extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";

    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    private final OnGetNuevasFuncionalidadesListener listener;

    public ApiNuevasFuncionalidades(Context context, OnGetNuevasFuncionalidadesListener listener) {
        super(BASE_URL);
        this.listener = listener;
    }

    public void getBannersNuevasFun() {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.OnGetNuevasFuncionalidadesListener(null);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true)
                    .getNuevasFuncionalidades();
            callback.enqueue(new Callback<NuevasFuncionalidades>() {
                @Override
                public void onResponse(Call<NuevasFuncionalidades> call, Response<NuevasFuncionalidades> response) {
                    // A successful response passes its body, which is null when the body is empty;
                    // any other status passes null, and the error details are dropped.
                    listener.OnGetNuevasFuncionalidadesListener(response.isSuccessful() ? response.body() : null);
                }

                @Override
                public void onFailure(Call<NuevasFuncionalidades> call, Throwable t) {
                    // A failure is reported only while callbackIsRunning is true; otherwise the
                    // listener is not called at all.
                    if (callbackIsRunning()) listener.OnGetNuevasFuncionalidadesListener(null);
                }
            });
        });
    }
}
