/*
 * Loads store data from a remote service and hands the results to caller-supplied listeners. Every
 * public method starts the same way: it asks ApiCustomersService for a token and stops with an
 * error (or a toast) if that fails. On success it loads the Customer, builds a StoresService with
 * the customer's bearer token, stores the call in the inherited callback field and enqueues it.
 * Each request overwrites that shared field, and most failure handlers check it for cancellation
 * before reporting. getStores saves the store list in Local with an expiry, and getStoreByCP
 * writes the store format onto the saved Customer.
 */
package com.zenvenor.appsorianasf.feature_sucursales.data.remote;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.StoresResponse;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import java.util.ArrayList;
import java.util.Calendar;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The constructor passes BASE_URL to ApiBaseService; serviceGenerator, callback, context and
 * getResponseError all come from that base class.
 */
public class ApiStoresService extends ApiBaseService {
    private int numStores = 5;
    private static final String BASE_URL = "Customer";
    /**
     * Created once per instance and reused, so every request on this object gets its token through
     * the same ApiCustomersService.
     */
    private ApiCustomersService apiCustomersService;
    /**
     * Receives a list of Estado and a Sucursal together. getStoreByCP sends an empty list with the
     * store, and getStoresPoblacion sends the list with a null store.
     */
    public interface OnGetPoblacionesListener {
        void onResponse(ArrayList<Estado> response, Sucursal sucursal);
        void onError(String error);
    }
    public interface OnGetValidateSplit {
        void onResponse(SplitShipmentResponse response);
        void onError(String error);
    }


    public ApiStoresService(Context ctx) {
        super(BASE_URL);
        this.apiCustomersService = new ApiCustomersService();
    }

    /**
     * Fetches stores near a postal code and coordinates. A successful HTTP reply still goes
     * through responseStores, which turns an empty list into an error.
     */
    public void getStoresInRange(String cp, double lat, double lon, OnGetResponseListener<ArrayList<Sucursal>> onGetResponseListener) {
        this.apiCustomersService.getSalesForceToken((success, message) -> {
            if (!success) {
                onGetResponseListener.onError(message);
                return;
            }
            // Loaded only after the token request reports success, because its bearer token
            // authenticates the service created on the next line.
            Customer customer = Customer.load();
            StoresService apiStoresService = super.serviceGenerator.createService(StoresService.class, customer.getBearerToken(), true);
            // Kept in the shared field rather than a local variable so onFailure can test whether
            // this call was cancelled.
            this.callback = apiStoresService.getStoresInRange(cp, lat, lon);
            this.callback.enqueue(new Callback<ArrayList<Sucursal>>() {
                @Override
                public void onResponse(Call<ArrayList<Sucursal>> call, Response<ArrayList<Sucursal>> response) {
                    responseStores(response, onGetResponseListener);
                }

                @Override
                public void onFailure(Call<ArrayList<Sucursal>> call, Throwable t) {
                    // A cancelled call ends silently here and the listener never hears back. Any
                    // other failure gets the fixed connectivity message.
                    if (callback != null && !callback.isCanceled()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Same flow as getStoresInRange, except that onFailure reports the error without checking
     * whether the call was cancelled.
     */
    public void getStoresByName(String name, OnGetResponseListener<ArrayList<Sucursal>> onGetResponseListener) {
        this.apiCustomersService.getSalesForceToken((success, message) -> {
            if (!success) {
                onGetResponseListener.onError(message);
                return;
            }
            Customer customer = Customer.load();
            StoresService apiStoresService = super.serviceGenerator.createService(StoresService.class, customer.getBearerToken(), true);
            this.callback = apiStoresService.getStoresByName(name);
            this.callback.enqueue(new Callback<ArrayList<Sucursal>>() {
                @Override
                public void onResponse(Call<ArrayList<Sucursal>> call, Response<ArrayList<Sucursal>> response) {
                    responseStores(response, onGetResponseListener);
                }

                @Override
                public void onFailure(Call<ArrayList<Sucursal>> call, Throwable t) {
                    onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            });
        });
    }


    /**
     * Maps a store-list response to exactly one listener call, and every error uses the same
     * message. A 204 is tested first because isSuccessful() also counts it as success. For
     * example, 204 gives an error, 200 with [] gives an error, 200 with two stores gives
     * onSuccess, and 500 gives an error.
     */
    private void responseStores(Response<ArrayList<Sucursal>> response, OnGetResponseListener<ArrayList<Sucursal>> onGetResponseListener) {
        if (response.code() == HttpsURLConnection.HTTP_NO_CONTENT) {
            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
        } else if (response.isSuccessful()) {
            // A null body or an empty list counts as an error, so onSuccess only ever receives at
            // least one store.
            if (response.body() != null && response.body().size() != 0) {
                if (response.body() != null) {
                    onGetResponseListener.onSuccess(response.body());
                }
            } else {
                onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        } else {
            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
        }
    }

    /**
     * Looks up the single store for a postal code. Before the listener sees the store, its format
     * is saved on the customer as the temporary store format.
     */
    public void getStoreByCP(String cp, OnGetPoblacionesListener interfaceListener) {
        this.apiCustomersService.getSalesForceToken((success, message) -> {
            if (!success) {
                interfaceListener.onError(message);
                return;
            }

            Customer customer = Customer.load();

            StoresService apiStoresService = super.serviceGenerator.createService(StoresService.class, customer.getBearerToken(), true);
            this.callback = apiStoresService.getSucursalCP(cp);
            this.callback.enqueue(new Callback<Sucursal>() {
                @Override
                public void onResponse(Call<Sucursal> call, Response<Sucursal> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            // The customer is saved before the listener runs, so the new format is
                            // already persisted when the caller's code executes.
                            customer.setTempStoreFormat(response.body().getCFormat());
                            customer.save();
                            interfaceListener.onResponse(new ArrayList<>(), response.body());
                        } else {
                            interfaceListener.onError("No se pudo obtener una respuesta, vuelve a intentarlo más tarde.");
                        }
                    } else {
                        interfaceListener.onError("No se pudo obtener una respuesta, vuelve a intentarlo más tarde.");
                    }
                }

                @Override
                public void onFailure(Call<Sucursal> call, Throwable t) {
                    if (callback != null && !callback.isCanceled()) {
                        interfaceListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Fetches the list of Estado entries and passes it on with a null store. An unsuccessful reply
     * or missing body sends the base class's getResponseError text instead of a fixed message.
     */
    public void getStoresPoblacion(ArrayList<Sucursal> sucursales, OnGetPoblacionesListener interfaceListener) {
        this.apiCustomersService.getSalesForceToken((success, message) -> {
                    if (!success) {
                        interfaceListener.onError(message);
                        return;
                    }

                    Customer customer = Customer.load();

                    StoresService apiStoresService = super.serviceGenerator.createService(StoresService.class, customer.getBearerToken(), true);
                    this.callback = apiStoresService.getSucursalesByEstados();
                    this.callback.enqueue(new Callback<ArrayList<Estado>>() {
                        @Override
                        public void onResponse(Call<ArrayList<Estado>> call, Response<ArrayList<Estado>> response) {
                            if (response.isSuccessful() && response.body() != null) {
                                interfaceListener.onResponse(response.body(), null);
                            } else {
                                interfaceListener.onError(getResponseError(response));
                            }
                        }


                        @Override

                        public void onFailure(Call<ArrayList<Estado>> call, Throwable t) {
                            if (callback != null && !callback.isCanceled()) {
                                interfaceListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                            }
                        }
                    });
                }
        );
    }


    /**
     * Downloads all stores and caches them in Local. The listener only learns whether caching
     * worked, so callers read the data back from storage.
     */
    public void getStores(OnGetSucursalesListener interfaceListener) {
        this.apiCustomersService.getSalesForceToken((success, message) -> {
            if (!success) {
                interfaceListener.onError(message);
                return;
            }

            Customer customer = Customer.load();

            StoresService apiStoresService = super.serviceGenerator.createService(StoresService.class, customer.getBearerToken(), true);
            this.callback = apiStoresService.getSucursales();
            this.callback.enqueue(new Callback<Sucursal>() {
                @Override
                public void onResponse(Call<Sucursal> call, Response<Sucursal> response) {
                    // The key is cleared on every HTTP response before the result is checked. A
                    // failed response therefore leaves it empty rather than holding an older list.
                    // A network failure never reaches this line and leaves the key as it was.
                    Local.save("stores_saved_sf_03", "");
                    if (response.isSuccessful() && response.body() != null) {
                        Gson gson = new GsonBuilder().create();
                        final Calendar actual = Calendar.getInstance();
                        // The expiry is three hours from now, for example a response at 10:00 gets
                        // an expiry of 13:00.
                        actual.add(Calendar.HOUR, 3);
                        // The body is turned into a JSON string and handed, with the expiry time,
                        // to ExpiracionModel, which is then serialized itself for storage.
                        ExpiracionModel expiracionModel = new ExpiracionModel(gson.toJson(response.body()), actual);
                        Local.save("stores_saved_sf_03", gson.toJson(expiracionModel));
                        // This callback never calls onError; that method is reached only when the
                        // token request fails.
                        interfaceListener.onResponse(true);
                    }else
                        interfaceListener.onResponse(false);
                }

                @Override
                public void onFailure(Call<Sucursal> call, Throwable t) {
                    // A cancelled call gets no callback; other failures report false.
                    if (callback != null && !callback.isCanceled()) {
                        interfaceListener.onResponse(false);
                    }
                }
            });
        });
    }

    public interface OnGetSucursalesListener {
        void onResponse(boolean response);

        void onError(String error);
    }

    /**
     * POSTs a StoresRequest built from the postal code, coordinates and format, and passes the
     * StoresResponse body to onSuccess.
     */
    public void getStoresSearch(String zip, double lat, double lon,String format, final OnGetResponseListener<StoresResponse> onGetResponseListener) {
        this.apiCustomersService.getSalesForceToken((success_login, message_login) -> {
            if (!success_login) {
                // When the token request fails, a short toast is shown using the inherited context
                // and the method returns without calling the listener.
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
                return;
            }

            Customer customer = Customer.load();

            StoresService apiDeliveryAddressService = super.serviceGenerator.createService(StoresService.class, customer.getBearerToken(), true);

            this.callback = apiDeliveryAddressService.getStoresSearch(new StoresRequest(zip,lat,lon,format));

            this.callback.enqueue(new Callback<StoresResponse>() {
                @Override
                public void onResponse(Call<StoresResponse> call, Response<StoresResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Gson gson = new GsonBuilder().create();
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        // The error passed on is taken from this response.
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<StoresResponse> call, Throwable t) {
                    if (callback != null && !callback.isCanceled()) {
                        // A network failure on an uncancelled call only shows a toast; the
                        // listener is not notified.
                        Toast.makeText(context, "ErroronFailure", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
    }
}
