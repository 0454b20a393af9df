/*
 * Client for the catalogue search endpoints, built on ApiBaseService with the base path "Catalogo"
 * and the SearchService Retrofit interface. Except for getProductById, each method first asks
 * apiCustomersService for a token, then loads the stored Customer, builds a SearchService carrying
 * its bearer token and enqueues one call whose outcome goes to the listener's onSuccess or
 * onError. searchQueryUpdated, searchBarcode, getProductById and getProductByIdPagination respond
 * to the UNAUTHORIZED code by refreshing the token and rerunning themselves with the same
 * arguments. Every method stores its pending call in the inherited callback field, which the
 * onFailure handlers use to stay quiet on canceled calls.
 */
package com.zenvenor.appsorianasf.feature_search.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.GetSkusResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchProductByIdResponse;
import com.zenvenor.appsorianasf.feature_search.domain.model.ArticuloPDPResponse;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSIPDP;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiSearch extends ApiBaseService {

    private static final String   BASE_URL                   = "Catalogo";

    /**
     * Each ApiSearch has its own customer service, used both to get the token before a call and to
     * refresh it after an unauthorized reply.
     */
    private ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiSearch(Context context) {
        // Only the base path reaches the superclass; serviceGenerator and callback, used below,
        // come from ApiBaseService.
        super(BASE_URL);
    }

    /**
     * Sends searchRequest as a POST body together with the customer's stored store id, not a store
     * id from the caller.
     */
    public void searchQueryUpdated(QueryRequest searchRequest, OnGetResponseListener<QueryResponse> onGetSearchProductsListener) {
        // When the token step fails, its message goes straight to the listener and no request is
        // made; every token-based method below follows the same pattern.
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                // callback is a single field shared by every method and replaced by each request.
                // The onFailure below checks its own call; the other methods' onFailure read this
                // field, so they see the latest call of any method, and canceling that call
                // silences the failure.
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .searchQueryUpdated(searchRequest, customer.getIdTienda());
                callback.enqueue(new Callback<QueryResponse>() {
                    @Override
                    public void onResponse(Call<QueryResponse> call, Response<QueryResponse> response) {
                        // On the UNAUTHORIZED code the token is refreshed for this customer and,
                        // if that works, the whole method runs again, token step included. A
                        // failed refresh ends in the connectivity message, and a rerun that is
                        // again unauthorized repeats the cycle.
                        if (response.code() == Constants.UNAUTHORIZED) {
                            apiCustomersService.onFailureRefreshToken(customer, (success, message) -> {
                                if(success) {
                                    searchQueryUpdated(searchRequest, onGetSearchProductsListener);
                                }else{
                                    onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                                }
                            });
                        }else if (response.isSuccessful() && !(response.body() == null || response.body().getData() == null || response.body().getData().size() == 0)) {
                                // Reached only when the body has a non-null, non-empty data list;
                                // an empty list is reported as an error, not as zero results.
                                if (response.body().getData() != null && response.body().getArticulos(context).size() > 0) {
                                    for (int i = 0; i < response.body().getArticulos(context).size(); i++) {
                                        // Each item is stamped with the request's start as text
                                        // and with the query. For example, start 20 and query
                                        // "leche" set pagina to "20" and busqueda to "leche". The
                                        // search is then recorded with AppsFlyerService before the
                                        // listener gets the body.
                                        response.body().getData().get(i).setPagina("" + searchRequest.getStart());
                                        response.body().getData().get(i).setBusqueda(searchRequest.getQuery());
                                    }
                                }
                                AppsFlyerService.registerSearch(context, searchRequest.getQuery());
                                onGetSearchProductsListener.onSuccess(response.body());
                            }else{
                                // A NO_CONTENT reply also saves the local flag "noContent" as
                                // true, which stays set for other code to read. The listener still
                                // gets the same connectivity message as for any other failure.
                                if (response.code() == Constants.NO_CONTENT) {
                                    Local.save("noContent",true);
                                }
                                onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                            }
                    }

                    @Override
                    public void onFailure(Call<QueryResponse> call, Throwable t) {
                        if (!call.isCanceled())
                            onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }

                });
            }else{
                onGetSearchProductsListener.onError(message);
            }
        });
    }

    /**
     * Searches at the store passed by the caller, not the customer's store. Any successful reply
     * with a body is passed on unchanged, even with empty data, unlike searchQueryUpdated.
     */
    public void searchBarcode(String barcode, String storeId, OnGetResponseListener<QueryResponse> onGetSearchProductsListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .searchBarcode(barcode, storeId);
                callback.enqueue(new Callback<QueryResponse>() {
                    @Override
                    public void onResponse(Call<QueryResponse> call, Response<QueryResponse> response) {
                        if (response.code() == Constants.UNAUTHORIZED) {
                            apiCustomersService.onFailureRefreshToken(customer, (success, message) -> {
                                if(success) {
                                    searchBarcode(barcode, storeId, onGetSearchProductsListener);
                                }else{
                                    onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                                }
                            });
                        }else if (response.isSuccessful() && response.body() != null)
                            onGetSearchProductsListener.onSuccess(response.body());
                        else onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }

                    @Override
                    public void onFailure(Call<QueryResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }

                });
            }else{
                onGetSearchProductsListener.onError(message);
            }
        });
    }

    /**
     * Builds the service without a bearer token and skips the token step; the customer is loaded
     * only so the token can be refreshed after an unauthorized reply. displayProductsOnHome is
     * always sent as false.
     */
    public void getProductById(String barcodes, String idTienda, OnGetResponseListener<SearchProductByIdResponse> onGetSearchProductsListener) {
        SearchService service = serviceGenerator.createService(SearchService.class);
        Customer customer = Customer.load();
        callback = service.searchProductById(barcodes, idTienda, false);
        callback.enqueue(new Callback<SearchProductByIdResponse>() {
            @Override
            public void onResponse(Call<SearchProductByIdResponse> call, Response<SearchProductByIdResponse> response) {
                // Checked in order: unauthorized first, then NO_CONTENT, which becomes a
                // product-unavailable message and never reaches onSuccess, then success with a
                // body.
                if (response.code() == Constants.UNAUTHORIZED) {
                    apiCustomersService.onFailureRefreshToken(customer, (success, message) -> {
                        if(success) {
                            getProductById(barcodes, idTienda, onGetSearchProductsListener);
                        }else{
                            onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                        }
                    });
                }else if (response.code() == Constants.NO_CONTENT)
                    onGetSearchProductsListener.onError("Lo sentimos, este producto no est\u00e1 disponible de momento.");
                else if (response.isSuccessful() && response.body() != null)
                    onGetSearchProductsListener.onSuccess(response.body());
                else onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
            }

            @Override
            public void onFailure(Call<SearchProductByIdResponse> call, Throwable t) {
                if (callback != null && !callback.isCanceled())
                    onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
            }
        });
    }

    /**
     * Fetches one page of products for the given ids, sending nextCount as the page header and
     * displayProductsOnHome as false.
     */
    public void getProductByIdPagination(int nextCount, String barcodes, String idTienda, OnGetResponseListener<SearchProductByIdResponse> onGetSearchProductsListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .getProductByIdPagination(barcodes, idTienda, false, nextCount);
                callback.enqueue(new Callback<SearchProductByIdResponse>() {
                    @Override
                    public void onResponse(Call<SearchProductByIdResponse> call, Response<SearchProductByIdResponse> response) {
                        // NO_CONTENT is checked first and produces the literal "noContent" instead
                        // of user text, so a caller can tell an empty page from a failure by
                        // comparing the message. After the unauthorized case, only a successful
                        // reply with a body reaches onSuccess; a successful reply with no body and
                        // any unsuccessful reply both get the connectivity message.
                        if (response.code() == Constants.NO_CONTENT)
                            onGetSearchProductsListener.onError("noContent");
                        else if (response.code() == Constants.UNAUTHORIZED) {
                            apiCustomersService.onFailureRefreshToken(customer, (success, message) -> {
                                if(success) {
                                    getProductByIdPagination(nextCount, barcodes, idTienda, onGetSearchProductsListener);
                                }else{
                                    onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                                }
                            });
                        }else if (response.isSuccessful() && response.body() == null)
                                onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                            else if (response.isSuccessful() && response.body() != null)
                                onGetSearchProductsListener.onSuccess(response.body());
                            else onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }

                    @Override
                    public void onFailure(Call<SearchProductByIdResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            }else{
                onGetSearchProductsListener.onError(message);
            }
        });
    }

    /**
     * Arguments are passed in the interface's order, with storeId first, which differs from this
     * method's own parameter order. This method, getPDPUpdated and getSkusByCgid do not check for
     * an unauthorized reply, and they describe any unsuccessful reply with the base class's
     * getResponseError.
     */
    public void getProductMSI(String productId, String storeId, String postalCode, OnGetResponseListener<MSIPDP> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .getProductMsi(storeId, productId, postalCode);
                callback.enqueue(new Callback<MSIPDP>() {
                    @Override
                    public void onResponse(Call<MSIPDP> call, Response<MSIPDP> response) {
                        if (response.isSuccessful() && response.body() != null)
                            onGetResponseListener.onSuccess(response.body());
                        else onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<MSIPDP> call, Throwable t) {
                        // Relies on the base class's callbackIsRunning instead of checking the
                        // call directly.
                        if (callbackIsRunning())
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            }else{
                onGetResponseListener.onError(message);
            }
        });
    }

    /**
     * isMaster is sent unchanged as a query parameter, and the listener receives a single Articulo
     * rather than the whole response.
     */
    public void getPDPUpdated(String productId, String storeId, boolean isMaster, OnGetResponseListener<Articulo> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .getPDPUpdated(productId, storeId, isMaster);
                callback.enqueue(new Callback<ArticuloPDPResponse>() {
                    @Override
                    public void onResponse(Call<ArticuloPDPResponse> call, Response<ArticuloPDPResponse> response) {
                        // Takes the first element of data; a successful body without articles is
                        // reported as an error.
                        if (response.isSuccessful() && response.body() != null && response.body().getData().size() > 0)
                            onGetResponseListener.onSuccess(response.body().getData().get(0));
                        else if (response.isSuccessful())
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                        else onGetResponseListener.onError(getResponseError(response));
                    }

                    @Override
                    public void onFailure(Call<ArticuloPDPResponse> call, Throwable t) {
                        if (callbackIsRunning())
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            }else{
                onGetResponseListener.onError(message);
            }
        });
    }

    /**
     * cgid is sent in a request header, and the listener receives only the skus string taken from
     * the body.
     */
    public void getSkusByCgid(String cgid, OnGetResponseListener<String> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .getSkusByCgid(cgid);
                callback.enqueue(new Callback<GetSkusResponse>() {
                    @Override
                    public void onResponse(Call<GetSkusResponse> call, Response<GetSkusResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            onGetResponseListener.onSuccess(response.body().getSkus());
                        } else {
                            onGetResponseListener.onError(getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSkusResponse> call, Throwable t) {
                        if (callbackIsRunning())
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            }else{
                onGetResponseListener.onError(message);
            }
        });
    }

    /**
     * Requests the digital products for the customer's store. A body with a null data list is an
     * error, but an empty list is passed on as success.
     */
    public void getDigitalProducts(OnGetResponseListener<QueryResponse> onGetSearchProductsListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .getDigitalProducts(customer.getIdTienda());
                callback.enqueue(new Callback<QueryResponse>() {
                    @Override
                    public void onResponse(Call<QueryResponse> call, Response<QueryResponse> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null)
                            onGetSearchProductsListener.onSuccess(response.body());
                        else
                            onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                    @Override
                    public void onFailure(Call<QueryResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }

                });
            }else{
                onGetSearchProductsListener.onError(message);
            }
        });
    }

    /**
     * Requests combos for the product at the customer's store. Any successful reply with a body is
     * returned whole, and failures get the fixed connectivity message rather than
     * getResponseError.
     */
    public void getCombos(String prodcutId, OnGetResponseListener<CatalogCategory> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((success, message) -> {
            if(success) {
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(SearchService.class, customer.getBearerToken(), true)
                        .getCombos(prodcutId, customer.getIdTienda());
                callback.enqueue(new Callback<CatalogCategory>() {
                    @Override
                    public void onResponse(Call<CatalogCategory> call, Response<CatalogCategory> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            onGetProductsCatalogListener.onSuccess(response.body());
                        } else
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }

                    @Override
                    public void onFailure(Call<CatalogCategory> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                });
            }else{
                onGetProductsCatalogListener.onError(message);
            }
        });
    }

}
