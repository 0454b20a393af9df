/*
 * Requests the offer brochure structure from the "Catalogo" service. Each request first runs
 * ApiCustomersService.getSalesForceToken. When that succeeds, it loads the stored Customer,
 * creates an OfertasService with the customer's bearer token, and enqueues the call with the
 * request body, category id, store id and the "fromHome" flag read from Local. The response body
 * or an error message goes back through the caller's listener. The pending call is kept in the
 * inherited callback field.
 */
package com.zenvenor.appsorianasf.feature_ofertas.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.request.EstructuraComercialOfertasRequest;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.EstructuraComercialOfertasResponse;

import lombok.SneakyThrows;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiOfertasService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";
    private ApiCustomersService apiCustomersService;

    public ApiOfertasService(Context context) {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    public void getOfertasFolletos(EstructuraComercialOfertasRequest request, String idCategory, String storeId, OnGetResponseListener<EstructuraComercialOfertasResponse> onGetResponseListener) {
        // The token step runs before every request; if it fails, its error goes straight to the
        // listener and no offers call is made.
        apiCustomersService.getSalesForceToken((succes, error) -> {
            if (!succes) {
                onGetResponseListener.onError(error);
            } else {
                // The bearer token is read from the stored customer only after the token step
                // reports success.
                Customer customerLogin = Customer.load();
                callback = serviceGenerator.createService(OfertasService.class, customerLogin.getBearerToken(), true)
                        .getOfertasFolletos(request,idCategory, storeId,Local.getBool("fromHome"));
                callback.enqueue(new Callback<EstructuraComercialOfertasResponse>() {
                    // Lombok's @SneakyThrows lets any checked exception raised in this method
                    // escape without being declared.
                    @SneakyThrows
                    @Override
                    public void onResponse(Call<EstructuraComercialOfertasResponse> call, Response<EstructuraComercialOfertasResponse> response) {
                        // A successful status with a null body is treated as an error.
                        if (response.isSuccessful() && response.body() != null) {
                            onGetResponseListener.onSuccess(response.body());
                        } else {
                            // A NO_CONTENT status and any other failing status both pass
                            // getResponseError's message to onError.
                            if (response.code() == Constants.NO_CONTENT) {
                                onGetResponseListener.onError(getResponseError(response));
                            } else {
                                onGetResponseListener.onError(getResponseError(response));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EstructuraComercialOfertasResponse> call, Throwable t) {
                        // A transport failure reports a fixed connectivity message only while
                        // callbackIsRunning() is true; otherwise the listener is not called at
                        // all.
                        if (callbackIsRunning()) {
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                        }
                    }
                });
            }

        });

    }
}
