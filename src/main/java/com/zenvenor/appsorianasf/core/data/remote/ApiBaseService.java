/*
 * Base for the app's Retrofit API services. Each instance owns a ServiceGenerator built for a base
 * URL resolved through BaseURL, and subclasses keep their in-flight call in callback so it can be
 * cancelled or checked. getResponseError turns a failed Retrofit response into a user-facing
 * message.
 */
package com.zenvenor.appsorianasf.core.data.remote;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL;
import com.zenvenor.appsorianasf.core.data.remote.utils.ResponseError;

import retrofit2.Call;
import retrofit2.Response;

public class ApiBaseService {

    public static final String BASE_URL_CARRITO = "Basket";
    public static final String BASE_URL_CUSTOMER = "Customer";
    public static final String BASE_URL_ORDEN = "Order";
    public static final String BASE_URL_CATALOGO = "Catalogo";

    protected static final String FAILURE_MESSAGE = "Problemas de conectividad. Por favor, intenta nuevamente más tarde.";
    protected Context context;
    protected ServiceGenerator serviceGenerator;
    protected Call callback;

    public ApiBaseService(Context context) {
        this.context = context;
        this.serviceGenerator = new ServiceGenerator(BaseURL.get(context), this.context, Local.get("deviceName"));
    }

    /**
     * Takes the application context from the Facebook SDK, so callers need no Context; baseURL is
     * resolved through BaseURL.get.
     */
    public ApiBaseService(String baseURL) {
        this.context = FacebookSdk.getApplicationContext();
        this.serviceGenerator = new ServiceGenerator(BaseURL.get(this.context, baseURL), this.context, Local.get("deviceName"));
    }

    public void cancelRequest() {
        if (callback != null)
            callback.cancel();
    }

    /**
     * True once a call has been assigned and not cancelled; a call that already completed still
     * counts as running.
     */
    public boolean callbackIsRunning() {
        return callback != null && !callback.isCanceled();
    }

    /**
     * Returns the message field of the JSON error body. A missing body or any read or parse
     * failure yields the generic message. The error body can be read only once, so this consumes
     * it.
     */
    public String getResponseError(Response response) {
        if (response.errorBody() == null) {
            return "Ocurrió un error vuelve a intentarlo";
        } else {
            try {
                Gson gson = new GsonBuilder().create();
                ResponseError responseError = gson.fromJson(response.errorBody().string(), ResponseError.class);
                return responseError.getMessage();
            } catch (Exception e) {
                return "Ocurrió un error vuelve a intentarlo";
            }
        }
    }

}
