/*
 * Sends a feedback object to the server in two chained asynchronous steps. It first asks
 * ApiCustomersService for a token. Only if that succeeds does it load the stored Customer, build a
 * Retrofit service with the customer's bearer token through the inherited serviceGenerator, and
 * enqueue the call. Results reach the caller only through the listener, as onSuccess with the
 * response's Boolean or onError with a message.
 */
package com.zenvenor.appsorianasf.feature_feedback.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.feature_feedback.domain.model.FeedBack;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiFeedBackService extends ApiBaseService {

    /**
     * Used twice: to fetch the token before each send, and to turn an unsuccessful response into
     * error text.
     */
    private ApiCustomersService apiCustomersService;

    private static final String BASE_URL = "Customer";

    public ApiFeedBackService(Context contexto) {
        // The fixed "Customer" path segment is handed to the base service.
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    public void sendFeedBack(FeedBack feedBack, OnFeedBackSimpleResponseListener onFeedBackSimpleResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, token) -> {
            // On token failure, the callback's second value is forwarded as-is as the error
            // message, and nothing is sent.
            if (!isSuccess) {
                onFeedBackSimpleResponseListener.onError(token);
                return;
            }

            Customer customer = Customer.load();

            FeedBackService feedBackService = serviceGenerator.createService(FeedBackService.class, customer.getBearerToken(), true);
            Call<Boolean> call = feedBackService.sendFeedBack(feedBack);
            // Se guarda en el servicio base para poder cancelarlo con cancelRequest.
            callback = call;
            call.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    // Success needs both a 2xx status and a non-null body. The body is unboxed, so
                    // a false body still goes to onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        onFeedBackSimpleResponseListener.onSuccess(response.body());
                    } else {
                        // Any other response, such as a 4xx or 5xx, or a 2xx with an empty body,
                        // is turned into text by getResponseError.
                        String error = apiCustomersService.getResponseError(response);
                        onFeedBackSimpleResponseListener.onError(error);
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    // Si este call fue cancelado con ApiService.cancelRequest, entonces no ejecuta el onFailure.
                    if (call != null && !call.isCanceled()) {
                        onFeedBackSimpleResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * For each send, the paths above call one of these two methods, or neither when the call was
     * cancelled before failing.
     */
    public interface OnFeedBackSimpleResponseListener {
        void onSuccess(boolean isSuccess);

        void onError(String error);
    }

}
