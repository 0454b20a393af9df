/*
 * Loads the stories for the home once getSalesForceToken succeeds. The stored customer then
 * supplies the bearer token and the store id, which goes out as the idTienda header of
 * GetStoriesHome. The call is kept in the inherited callback field and enqueued, and the listener
 * gets onSuccess only for a successful answer that is neither null nor empty. When the token step
 * fails, its message goes to onError and no request is made.
 */
package com.zenvenor.appsorianasf.feature_home.data.remote;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The stories row of the home, for the stored customer's store. The answer is shaped like the
 * dynamic home: its first section's content holds the stories.
 */
public class ApiStoriesHomeService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";

    private final ApiCustomersService apiCustomersService;

    /**
     * Takes no context and creates its own ApiCustomersService for the token step.
     */
    public ApiStoriesHomeService() {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    public void getStoriesHome(OnGetResponseListener<DynamicHomeModel> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (isSuccess) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true)
                        .getStoriesHome(customer.getIdTienda());
                callback.enqueue(new Callback<DynamicHomeModel>() {
                    @Override
                    public void onResponse(Call<DynamicHomeModel> call, Response<DynamicHomeModel> response) {
                        // A successful but empty answer counts as an error, so getResponseError
                        // also runs on a 2xx response.
                        if (response.isSuccessful() && response.body() != null && !response.body().isEmpty())
                            onGetResponseListener.onSuccess(response.body());
                        else
                            onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<DynamicHomeModel> call, Throwable t) {
                        // Network failures are reported only while callbackIsRunning is true.
                        if (callbackIsRunning()) onGetResponseListener.onError(FAILURE_MESSAGE);
                    }
                });
            } else {
                onGetResponseListener.onError(errorMessage);
            }
        });
    }
}
