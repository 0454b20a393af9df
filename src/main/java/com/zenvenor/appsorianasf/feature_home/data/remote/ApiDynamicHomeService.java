/*
 * Fetches the data behind the home screen from the remote catalog endpoint: the dynamic home
 * layout, three CatalogCategory carousels and a Banners rewards link. Each public method first
 * asks ApiCustomersService.getSalesForceToken for a token. Inside that callback it loads the saved
 * Customer, builds a DynamicHomeService with the customer's bearer token, stores the resulting
 * call in the inherited callback field and enqueues it. Results reach the caller only through the
 * OnGetResponseListener: onSuccess with a non-null body, or onError with the token error, the
 * parsed HTTP error or a fixed connectivity message. Because callback is shared, starting a second
 * request replaces the reference to the first.
 */
package com.zenvenor.appsorianasf.feature_home.data.remote;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiDynamicHomeService extends ApiBaseService{

    /**
     * Passed to ApiBaseService as the base path for every request this class makes.
     */
    private static final String BASE_URL = "Catalogo";

    /**
     * Created once per instance and reused by every request to run the token step before the HTTP
     * call.
     */
    private final ApiCustomersService apiCustomersService;

    public ApiDynamicHomeService() {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();

    }

    /**
     * Requests the dynamic home model for the customer's store id; the whole request runs inside
     * the token callback, so no HTTP call is made if the token step fails.
     */
    public void getDynamicHome(OnGetResponseListener<DynamicHomeModel> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (isSuccess) {
                // The customer is read inside the callback, after the token step has reported
                // success.
                Customer customer = Customer.load();

                // The true flag is passed straight through to serviceGenerator.createService; the
                // returned Call overwrites whatever call callback held before.
                callback = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true)
                        .getDynamicHome(customer.getIdTienda());

                callback.enqueue(new Callback<DynamicHomeModel>() {
                    @Override
                    public void onResponse(Call<DynamicHomeModel> call, Response<DynamicHomeModel> response) {
                        // A successful status with an empty body counts as an error, so onSuccess
                        // never receives null.
                        if (response.isSuccessful() && response.body() != null)
                            onGetResponseListener.onSuccess(response.body());
                        else
                            onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<DynamicHomeModel> call, Throwable t) {
                        // Transport failures are reported only while callbackIsRunning() is true;
                        // otherwise the listener gets no callback at all for this request.
                        if (callbackIsRunning()) onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            } else {
                // Forwards the token step's own error message unchanged.
                onGetResponseListener.onError(errorMessage);
            }
        });
    }

    /**
     * Same flow as getDynamicHome, but this carousel request sends the customer id along with the
     * store id.
     */
    public void getTSCarrusel(OnGetResponseListener<CatalogCategory> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (isSuccess) {
                Customer customer = Customer.load();

                callback = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true)
                        .getTSCarrusel(customer.getIdTienda(), customer.getCustomerId());

                callback.enqueue(new Callback<CatalogCategory>() {
                    @Override
                    public void onResponse(Call<CatalogCategory> call, Response<CatalogCategory> response) {
                        if (response.isSuccessful() && response.body() != null)
                            onGetResponseListener.onSuccess(response.body());
                        else
                            onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<CatalogCategory> call, Throwable t) {
                        if (callbackIsRunning()) onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            } else {
                onGetResponseListener.onError(errorMessage);
            }
        });
    }

    /**
     * Adds Customer.isLoggedIn() as a third argument, so the same store and customer can produce a
     * different request depending on login state.
     */
    public void getCDNCarrusel(OnGetResponseListener<CatalogCategory> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (isSuccess) {
                Customer customer = Customer.load();

                callback = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true)
                        .getCDNCarrusel(customer.getIdTienda(), customer.getCustomerId(), Customer.isLoggedIn());

                callback.enqueue(new Callback<CatalogCategory>() {
                    @Override
                    public void onResponse(Call<CatalogCategory> call, Response<CatalogCategory> response) {
                        if (response.isSuccessful() && response.body() != null)
                            onGetResponseListener.onSuccess(response.body());
                        else
                            onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<CatalogCategory> call, Throwable t) {
                        if (callbackIsRunning()) onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            } else {
                onGetResponseListener.onError(errorMessage);
            }
        });
    }

    /**
     * The only request here with no store or customer parameters; the customer is loaded solely
     * for its bearer token.
     */
    public void getLinkRecompensas(OnGetResponseListener<Banners> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (isSuccess) {
                Customer customer = Customer.load();

                callback = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true)
                        .getLinkRecompensas();

                callback.enqueue(new Callback<Banners>() {
                    @Override
                    public void onResponse(Call<Banners> call, Response<Banners> response) {
                        if (response.isSuccessful() && response.body() != null)
                            onGetResponseListener.onSuccess(response.body());
                        else
                            onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<Banners> call, Throwable t) {
                        if (callbackIsRunning()) onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            } else {
                onGetResponseListener.onError(errorMessage);
            }
        });
    }


    /**
     * Builds the basket carousel request from the customer id, the store id and, when a saved
     * Basket exists, its product and basket ids.
     */
    public void getBasketCarousel(OnGetResponseListener<CatalogCategory> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (isSuccess) {
                Customer customer = Customer.load();
                DynamicHomeService dynamicHomeService = serviceGenerator.createService(DynamicHomeService.class, customer.getBearerToken(), true);
                String customerId = customer.getCustomerId();
                Basket basket = Basket.load();
                // With no saved basket the product id is sent as an empty string while the basket
                // id is sent as null, so Basket.load() returning null yields (customerId, storeId,
                // "", null).
                String productId = basket != null ? basket.getProducId() : "";
                // The store id here comes from the static Customer.getIdTienda(context) using the
                // inherited context, not from the loaded customer instance as in the other
                // methods.
                callback = dynamicHomeService.getBasketCarousel(customerId, Customer.getIdTienda(context), productId, basket != null ? basket.getBasketId() : null);

                callback.enqueue(new Callback<CatalogCategory>() {
                    @Override
                    public void onResponse(Call<CatalogCategory> call, Response<CatalogCategory> response) {
                        if (response.isSuccessful() && response.body() != null)
                            onGetResponseListener.onSuccess(response.body());
                        else
                            onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<CatalogCategory> call, Throwable t) {
                        // Same guarded connectivity error as the other requests, so a failed
                        // transport may also end with no listener call.
                        if (callbackIsRunning()) onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            } else {
                onGetResponseListener.onError(errorMessage);
            }
        });
    }
}
