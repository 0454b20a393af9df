package com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Einstein recommendations (a department's carousel, a category's carousels, a product's
 * carousels) and product-view activity, under the "Catalogo" base and for the customer's store.
 * Each call waits for getSalesForceToken to succeed before it is sent.
 */
public class ApiEinsteinAnalyticsService extends ApiBaseService {

    private static final String BASE_URL = "Catalogo";
    private ApiCustomersService apiCustomersService;

    public ApiEinsteinAnalyticsService() {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    public void getEinsteinDepartment(String categoryId, OnGetResponseListener<CatalogCategory> listener) {
        enqueue((service, storeId) -> service.getEinsteinDepartment(categoryId, storeId), listener);
    }

    public void getListCategoriesEinstein(String categoryId, OnGetResponseListener<ArrayList<CatalogCategory>> listener) {
        enqueue((service, storeId) -> service.getListCategoriesEinstein(categoryId, storeId), listener);
    }

    public void getGetPDPEinstein(Articulo articulo, OnGetResponseListener<ArrayList<CatalogCategory>> listener) {
        enqueue((service, storeId) -> service.getPDPEinstein(productId(articulo), storeId), listener);
    }

    /**
     * Reports a product view; its outcome is not reported to anyone.
     */
    public void sendViewProduct(Articulo articulo) {
        enqueue((service, storeId) -> service.sendViewProduct(productId(articulo), storeId), new OnGetResponseListener<Void>() {
            @Override
            public void onSuccess(Void response) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * The product id, or the SKU when the article has none.
     */
    private String productId(Articulo articulo) {
        return articulo.getProductId() != null && !articulo.getProductId().isEmpty() ? articulo.getProductId() : articulo.getSku();
    }

    /**
     * A 2xx answer with a body reaches onSuccess; anything else passes the server's error
     * message. A cancelled call reports nothing.
     */
    private <T> void enqueue(Request<T> request, OnGetResponseListener<T> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, error) -> {
            if (!isSuccess) {
                listener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            Call<T> call = request.create(serviceGenerator.createService(EinsteinAnalyticsService.class, customer.getBearerToken(), true), Customer.getIdTienda(context));
            callback = call;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    if (!call.isCanceled()) listener.onError(FAILURE_MESSAGE);
                }
            });
        });
    }

    private interface Request<T> {
        Call<T> create(EinsteinAnalyticsService service, String storeId);
    }
}
