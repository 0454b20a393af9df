/*
 * Fetches brochures in two ways, as Publitas groups and as regional lists, both for the customer's
 * store. Each method first asks ApiCustomersService for a Salesforce token, and only on success
 * loads the Customer. It then builds a Retrofit service with that bearer token and enqueues the
 * request. Results and errors go to the caller's OnGetResponseListener, and both methods keep
 * their call in the same inherited callback field.
 */
package com.zenvenor.appsorianasf.feature_folletos.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_folletos.domain.model.PublitasResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.to_refactor.Models.RegionModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Brochure requests under the "Catalogo" base, for the customer's store: the Publitas groups and
 * the regional brochures. Each call waits for getSalesForceToken to succeed before it is sent.
 */
public class ApiFolletosService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";
    /**
     * Created once per instance and used to get the token before every request.
     */
    private ApiCustomersService apiCustomersService;

    /**
     * The context argument is not stored by this constructor.
     */
    public ApiFolletosService(Context context) {
        // Passes the "Catalogo" base to ApiBaseService, which resolves it to the service address.
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    public void getAllFolletos(OnGetResponseListener<PublitasResponse> listener) {
        // The request is built only inside this callback, so a failed token step reports its own
        // error and sends nothing.
        apiCustomersService.getSalesForceToken((isSuccess, error) -> {
            if (!isSuccess) {
                listener.onError(error);
                return;
            }
            // The customer is loaded after the token step succeeds, so the bearer token read here
            // is whatever is stored at that moment.
            Customer customer = Customer.load();
            // Assigned to the shared inherited callback field; a later call from either method
            // replaces this reference.
            callback = serviceGenerator.createService(FolletosService.class, customer.getBearerToken(), true)
                    .getAllFolletos(Customer.getIdTienda(context));
            callback.enqueue(new Callback<PublitasResponse>() {
                @Override
                public void onResponse(Call<PublitasResponse> call, Response<PublitasResponse> response) {
                    // A successful status with an empty body still counts as an error, so
                    // onSuccess never receives null.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<PublitasResponse> call, Throwable t) {
                    // A cancelled call reports nothing, so cancelling through callback does not
                    // trigger onError.
                    if (!call.isCanceled()) listener.onError(FAILURE_MESSAGE);
                }
            });
        });
    }

    /**
     * Same flow as getAllFolletos, but the request returns a list of RegionModel entries for the
     * store.
     */
    public void getFolletos(OnGetResponseListener<ArrayList<RegionModel>> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, error) -> {
            if (!isSuccess) {
                listener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(FolletosService.class, customer.getBearerToken(), true)
                    .getFolletos(Customer.getIdTienda(context));
            callback.enqueue(new Callback<ArrayList<RegionModel>>() {
                @Override
                public void onResponse(Call<ArrayList<RegionModel>> call, Response<ArrayList<RegionModel>> response) {
                    // A null body goes to onError, as in getAllFolletos.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<RegionModel>> call, Throwable t) {
                    // A cancelled call stays silent; any other failure sends the generic
                    // FAILURE_MESSAGE.
                    if (!call.isCanceled()) listener.onError(FAILURE_MESSAGE);
                }
            });
        });
    }
}
