/*
 * Fetches catalog data for the customer's store (the department structure, subcategories, offers,
 * home sections, promotions, banners and Zenvenor Ya cards) and hands each result to an
 * OnGetResponseListener, either as the parsed body or as a Spanish error message. Each public
 * method builds a ProductsCatalogService through the inherited serviceGenerator, usually passing
 * the bearer token and store id from a freshly loaded Customer, and then enqueues the call
 * asynchronously. getCategories also persists the department structure as JSON through
 * saveEstructuraComercial. getSubcategory and getSpecialCategoryId retry after a token refresh on
 * an unauthorized reply. A request canceled through the shared callback usually ends without any
 * listener call.
 */
package com.zenvenor.appsorianasf.feature_departments.data.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_request.OfertasRequest;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response.OfertasResponse;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Catalog client. Every call except getExtractPromotions fetches the Salesforce token first and
 * then enqueues a Retrofit call. Each call is stored in the inherited callback field, so starting
 * a new request replaces it, and every onFailure below except getSubcategory's checks the cancel
 * state of whichever request was started last.
 */
public class ApiProductsCatalog extends ApiBaseService {
    /**
     * Key under which saveEstructuraComercial writes the serialized structure. Renaming it leaves
     * JSON saved under the old key behind, and new saves go to a fresh entry.
     */
    public static final String ESTRUCTURA_COMERCIAL_LOCAL = "EstructuraComercialLocal_SF_02";
    /**
     * Handed to the ApiBaseService constructor; every service built here goes through that base
     * setup.
     */
    private static final String BASE_URL = "Catalogo";
    /**
     * The three messages below are user-facing text. CATEGORIES is sent only by getCategories,
     * OFERTAS only by getSpecialCategoryId, and SUBCATEGORIES by getSubcategories,
     * getCategoryIdWithImage and getSubcategory.
     */
    private static final String CATEGORIES_ERROR_MESSAGE = "No se pudieron obtener los departamentos";
    private static final String OFERTAS_ERROR_MESSAGE = "No hay ofertas para mostrar";
    private static final String SUBCATEGORIES_ERROR_MESSAGE = "No hay categorías para mostrar";
    /**
     * One instance per catalog client, used both for the token fetch that precedes most calls and
     * for the refresh that follows a 401.
     */
    private ApiCustomersService apiCustomersService = new ApiCustomersService();

    /**
     * Takes no arguments; all endpoint setup comes from BASE_URL through the base class.
     */
    public ApiProductsCatalog() {
        super(BASE_URL);
    }

    /**
     * isHome is forwarded to getCategoriesActual and also decides whether the reply is persisted.
     * Home requests are delivered but never saved.
     */
    public void getCategories(boolean isHome, final OnGetResponseListener<EstructuraComercialResponse> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            if (connected) {
                // Loaded inside the token callback rather than before it, so the bearer token
                // reflects the customer state once the token fetch has finished.
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getCategoriesActual(isHome);
                callback.enqueue(new Callback<EstructuraComercialResponse>() {
                    @Override
                    public void onResponse(Call<EstructuraComercialResponse> call, Response<EstructuraComercialResponse> response) {
                        // hasCategories must be true for success, which also guards the get(0)
                        // below. A 2xx reply with an empty category list is reported with
                        // CATEGORIES_ERROR_MESSAGE.
                        if (response.isSuccessful() && response.body() != null && response.body().hasCategories()) {
                            // The body-level background image is copied onto the first category
                            // only. With categories [A, B], A receives the image and B is left
                            // unchanged.
                            response.body().getCategories().get(0).setBackgroundImage(response.body().getBackgroundImage());
                            // The listener is notified before any local save, so callers get the
                            // data whether or not the stored copy changes.
                            onGetProductsCatalogListener.onSuccess(response.body());
                            // Home requests don't update the locally stored structure
                            if (isHome) return;

                          // With nothing stored yet, the reply becomes the stored structure.
                          if(CatalogCategory.getEstructuraComercialLocal(context) == null || Objects.equals(CatalogCategory.getEstructuraComercialLocal(context), "")){
                                saveEstructuraComercial(response.body());
                            }

                            // The stored copy is replaced only when the structure id differs. For
                            // example, stored id 7 against a reply with id 8 triggers a save,
                            // while 8 against 8 keeps the existing entry.
                            if (!response.body().getIdEstructura().equals(CatalogCategory.getEstructuraComercialLocal(context).getIdEstructura())) {
                                saveEstructuraComercial(response.body());
                            }

                        } else {
                            // Covers a non-2xx status, a null body, or a body without categories.
                            onGetProductsCatalogListener.onError(CATEGORIES_ERROR_MESSAGE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EstructuraComercialResponse> call, Throwable t) {
                        // A canceled request ends silently, and the listener gets neither success
                        // nor error.
                        if (callback != null && !callback.isCanceled())
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                // When the token fetch reports no connection, a fixed connectivity message is
                // sent, not the message that came from the token call.
                onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * Serializes the whole response with Gson and writes it under ESTRUCTURA_COMERCIAL_LOCAL,
     * replacing whatever that key held before.
     */
    public void saveEstructuraComercial(EstructuraComercialResponse estructuraComercialResponse) {
        Gson gson = new GsonBuilder().create();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);


        // Because getCategories has already set the background image on the first category, that
        // image is part of the saved JSON.
        String dataToSave = gson.toJson(estructuraComercialResponse);

        Local.save(ESTRUCTURA_COMERCIAL_LOCAL, dataToSave);
    }

    /**
     * Requests one page of subcategories of idCategoria for the loaded customer's store. The page
     * number is passed through unchanged.
     */
    public void getSubcategories(final String idCategoria, final int page, final OnGetResponseListener<EstructuraComercialResponse> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            // The connected flag from the token fetch is not checked here, so the request is built
            // whatever that flag reports.
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getSubCategories(customer.getIdTienda(), idCategoria, page);
            callback.enqueue(new Callback<EstructuraComercialResponse>() {
                @Override
                public void onResponse(Call<EstructuraComercialResponse> call, Response<EstructuraComercialResponse> response) {
                    // NO_CONTENT is tested before isSuccessful, so an empty reply becomes an error
                    // instead of a success with no body.
                    if (response.code() == Constants.NO_CONTENT) {
                        onGetProductsCatalogListener.onError(SUBCATEGORIES_ERROR_MESSAGE);
                    } else if (response.isSuccessful() && !response.body().hasCategories()) {
                        onGetProductsCatalogListener.onSuccess(response.body());
                    } else if (response.isSuccessful() && response.body() != null && response.body().hasCategories()) {
                        // The body's page count is copied onto the first category. For example,
                        // totalPages 5 on the body makes categories[0] report 5, and listeners
                        // read paging from there.
                        response.body().getCategories().get(0).setTotalPages(response.body().getTotalPages());
                        onGetProductsCatalogListener.onSuccess(response.body());
                    } else {
                        onGetProductsCatalogListener.onError(SUBCATEGORIES_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onFailure(Call<EstructuraComercialResponse> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            });
        });
    }

    /**
     * Delivers only the category list out of the response wrapper. Other body fields such as page
     * count or background image are dropped.
     */
    public void getCategoryIdWithImage(final String idCategoria, final OnGetResponseListener<ArrayList<CatalogCategory>> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getCategoryIdWithImage(customer.getIdTienda(), idCategoria);
            callback.enqueue(new Callback<EstructuraComercialResponse>() {
                @Override
                public void onResponse(Call<EstructuraComercialResponse> call, Response<EstructuraComercialResponse> response) {
                    if (response.code() == Constants.NO_CONTENT) {
                        onGetProductsCatalogListener.onError(SUBCATEGORIES_ERROR_MESSAGE);
                    } else if (response.isSuccessful() && !response.body().hasCategories()) {
                        // This branch and the next deliver the same list, so a success without
                        // categories passes on whatever getCategories returns for an empty body.
                        onGetProductsCatalogListener.onSuccess(response.body().getCategories());
                    } else if (response.isSuccessful() && response.body() != null && response.body().hasCategories()) {
                        onGetProductsCatalogListener.onSuccess(response.body().getCategories());
                    } else {
                        onGetProductsCatalogListener.onError(SUBCATEGORIES_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onFailure(Call<EstructuraComercialResponse> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            });
        });
    }

    /**
     * Sends queryRequest together with the subcategory id and the customer's store id, and returns
     * a single CatalogCategory.
     */
    public void getSubcategory(final String idSubcategory, final QueryRequest queryRequest, final OnGetResponseListener<CatalogCategory> onGetSearchProductsListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getSubcategory(idSubcategory, customer.getIdTienda(), queryRequest);
            callback.enqueue(new Callback<CatalogCategory>() {
                @Override
                public void onResponse(Call<CatalogCategory> call, Response<CatalogCategory> response) {
                    // The refresh receives the customer captured when the request was built, not a
                    // newly loaded one.
                    if (response.code() == Constants.UNAUTHORIZED) {
                        // Token expired: refresh it and retry the request
                        apiCustomersService.onFailureRefreshToken(customer, (refreshed, refreshMessage) -> {
                            // A successful refresh re-runs the whole method: a new token fetch, a
                            // new Customer.load and a new shared callback. If the refresh fails,
                            // the listener receives the subcategories error.
                            if (refreshed)
                                getSubcategory(idSubcategory, queryRequest, onGetSearchProductsListener);
                            else
                                onGetSearchProductsListener.onError(SUBCATEGORIES_ERROR_MESSAGE);
                        });
                    } else if (response.isSuccessful() && response.body() != null) {
                        onGetSearchProductsListener.onSuccess(response.body());
                    } else {
                        onGetSearchProductsListener.onError(SUBCATEGORIES_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onFailure(Call<CatalogCategory> call, Throwable t) {
                    // Checks its own call parameter, not the shared callback. Both outcomes reach
                    // the listener: a cancel sends the literal "Canceled", and any other failure
                    // sends the connectivity text, so callers tell them apart by message.
                    if (!call.isCanceled())
                        onGetSearchProductsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    if (call.isCanceled()) {
                        onGetSearchProductsListener.onError("Canceled");
                    }
                }
            });
        });
    }


    /**
     * Fetches offer categories for the customer's store. A 401 refreshes the token and repeats the
     * whole call. When the refresh fails, the listener receives the offers error.
     */
    public void getSpecialCategoryId(final OfertasRequest ofertasRequest, final OnGetResponseListener<OfertasResponse> onGetProductsCatalogListener) {

        // As in the other store-scoped calls, the connected flag from the token fetch is not
        // checked before building the request.
        apiCustomersService.getSalesForceToken((connected, message) -> {
            Customer customer = Customer.load();
            // The offers request body is posted along with the store id of the customer loaded
            // just above.
            callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getSpecialCategoryId(customer.getIdTienda(), ofertasRequest);
            callback.enqueue(new Callback<OfertasResponse>() {

                @Override
                public void onResponse(Call<OfertasResponse> call, Response<OfertasResponse> response) {
                    // The unauthorized check comes first, so the refresh-and-retry path is taken
                    // before any success or no-content handling.
                    if (response.code() == Constants.UNAUTHORIZED) {
                        // Token expired: refresh it and retry the request
                        apiCustomersService.onFailureRefreshToken(customer, (refreshed, refreshMessage) -> {
                            if (refreshed)
                                getSpecialCategoryId(ofertasRequest, onGetProductsCatalogListener);
                            else
                                onGetProductsCatalogListener.onError(OFERTAS_ERROR_MESSAGE);
                        });
                    } else if (response.code() == Constants.NO_CONTENT) {
                        // Tested ahead of isSuccessful, so a no-content reply is reported as an
                        // error rather than passed on.
                        onGetProductsCatalogListener.onError(OFERTAS_ERROR_MESSAGE);
                    } else if (response.isSuccessful() && !response.body().hasCategories()) {
                        // This branch and the next pass the same unmodified body, so a success
                        // with no categories still reaches onSuccess.
                        onGetProductsCatalogListener.onSuccess(response.body());
                    } else if (response.isSuccessful() && response.body() != null && response.body().hasCategories()) {
                        onGetProductsCatalogListener.onSuccess(response.body());
                    } else {
                        onGetProductsCatalogListener.onError(OFERTAS_ERROR_MESSAGE);
                    }
                }

                @Override
                public void onFailure(Call<OfertasResponse> call, Throwable t) {
                    // Depends on the shared callback, so a cancel of the latest request silences
                    // this failure.
                    if (callback != null && !callback.isCanceled())
                        onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            });
        });
    }

    /**
     * The token comes from the loaded customer, but the store id is read through the static
     * Customer.getIdTienda(context).
     */
    public void getHome(final OnGetResponseListener<ArrayList<CatalogCategory>> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getHome(Customer.getIdTienda(context));
            callback.enqueue(new Callback<ArrayList<CatalogCategory>>() {
                @Override
                public void onResponse(Call<ArrayList<CatalogCategory>> call, Response<ArrayList<CatalogCategory>> response) {
                    // Any non-null 2xx body counts as success, including an empty list.
                    if (response.isSuccessful() && response.body() != null) {
                        onGetProductsCatalogListener.onSuccess(response.body());
                    } else {
                        onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CatalogCategory>> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            });
        });
    }

    /**
     * Built with the single-argument createService, so no bearer token from Customer is passed to
     * the service here.
     */
    public void getExtractPromotions(final OnGetResponseListener<ArrayList<CatalogCategory>> onGetProductsCatalogListener) {
        // Assigning to the shared callback means starting this call also replaces any request held
        // there by the other methods.
        callback = serviceGenerator.createService(ProductsCatalogService.class).getExtractPromotions(Customer.getIdTienda(context));
        callback.enqueue(new Callback<ArrayList<CatalogCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<CatalogCategory>> call, Response<ArrayList<CatalogCategory>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    onGetProductsCatalogListener.onSuccess(response.body());
                } else {
                    onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<CatalogCategory>> call, Throwable t) {
                // A canceled promotions call produces no listener callback.
                if (callback != null && !callback.isCanceled())
                    onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * Requests reward banners for the basket's customer groups. With no stored basket, an empty
     * string is sent instead.
     */
    public void getBannersRecompensa(final OnGetResponseListener<ArrayList<Banners>> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            if (connected) {
                Basket basket = Basket.load();
                Customer customer = Customer.load();
                // Basket.load may return null, and the ternary keeps that from reaching
                // getcCustomerGroups.
                callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getBannersRecompensas(basket != null ? basket.getcCustomerGroups() : "");
                callback.enqueue(new Callback<ArrayList<Banners>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Banners>> call, Response<ArrayList<Banners>> response) {
                        // Any non-null successful body, even an empty list, is delivered as is.
                        if (response.isSuccessful() && response.body() != null) {
                            onGetProductsCatalogListener.onSuccess(response.body());
                        } else {
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Banners>> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                // Unlike getCategories, the message from the token fetch is forwarded directly
                // when it reports no connection.
                onGetProductsCatalogListener.onError(message);
            }
        });
    }

    /**
     * Zenvenor Ya banners are filtered by the basket's customer groups, with an empty string sent
     * when no basket is stored.
     */
    public void getZenvenorYaBanners(final OnGetResponseListener<ArrayList<ZenvenorYaResponse>> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            if (connected) {
                Basket basket = Basket.load();
                // The groups are computed before Customer.load, but both reads happen inside the
                // token callback.
                String customerGroups = basket != null ? basket.getcCustomerGroups() : "";
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getZenvenorYaBanners(customerGroups);
                callback.enqueue(new Callback<ArrayList<ZenvenorYaResponse>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ZenvenorYaResponse>> call, Response<ArrayList<ZenvenorYaResponse>> response) {
                        // A null body on a 2xx reply is treated like a failed status and gets the
                        // connectivity message.
                        if (response.isSuccessful() && response.body() != null) {
                            onGetProductsCatalogListener.onSuccess(response.body());
                        } else {
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ZenvenorYaResponse>> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                // The token fetch's own message reaches the listener when the token fetch reports
                // no connection.
                onGetProductsCatalogListener.onError(message);
            }
        });
    }

    /**
     * Zenvenor Ya cards are filtered by the basket's customer groups. Without a basket, an empty
     * string is sent.
     */
    public void getZenvenorYaCards(final OnGetResponseListener<ArrayList<ZenvenorYaCard>> onGetProductsCatalogListener) {
        // The card request is only built when the token fetch reports a connection.
        apiCustomersService.getSalesForceToken((connected, message) -> {
            if (connected) {
                Basket basket = Basket.load();
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getZenvenorYaCards(basket != null ? basket.getcCustomerGroups() : "");
                callback.enqueue(new Callback<ArrayList<ZenvenorYaCard>>() {
                    @Override
                    public void onResponse(Call<ArrayList<ZenvenorYaCard>> call, Response<ArrayList<ZenvenorYaCard>> response) {
                        // Same success rule as the banner calls: a 2xx status with a non-null
                        // body, whatever its size.
                        if (response.isSuccessful() && response.body() != null) {
                            onGetProductsCatalogListener.onSuccess(response.body());
                        } else {
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<ZenvenorYaCard>> call, Throwable t) {
                        // Silent when the latest shared request was canceled.
                        if (callback != null && !callback.isCanceled()) {
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onGetProductsCatalogListener.onError(message);
            }
        });
    }

    /**
     * Brochure banners follow the same pattern as reward banners: filtered by customer groups,
     * with an empty string when no basket exists.
     */
    public void getBannersFolletos(final OnGetResponseListener<ArrayList<Banners>> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            if (connected) {
                Basket basket = Basket.load();
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getBannersFolletos(basket != null ? basket.getcCustomerGroups() : "");
                callback.enqueue(new Callback<ArrayList<Banners>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Banners>> call, Response<ArrayList<Banners>> response) {
                        // The list is handed over unchanged; no element is modified before
                        // delivery.
                        if (response.isSuccessful() && response.body() != null) {
                            onGetProductsCatalogListener.onSuccess(response.body());
                        } else {
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Banners>> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                // The token fetch's message is forwarded when it reports no connection.
                onGetProductsCatalogListener.onError(message);
            }
        });
    }

    /**
     * "Mis listas" banners use the same group filter and empty-string fallback as the other banner
     * requests.
     */
    public void getBannersMisListas(final OnGetResponseListener<ArrayList<Banners>> onGetProductsCatalogListener) {
        apiCustomersService.getSalesForceToken((connected, message) -> {
            if (connected) {
                Basket basket = Basket.load();
                Customer customer = Customer.load();
                callback = serviceGenerator.createService(ProductsCatalogService.class, customer.getBearerToken(), true).getBannersMisListas(basket != null ? basket.getcCustomerGroups() : "");
                callback.enqueue(new Callback<ArrayList<Banners>>() {
                    @Override
                    public void onResponse(Call<ArrayList<Banners>> call, Response<ArrayList<Banners>> response) {
                        // Success requires a 2xx status and a non-null body; everything else gets
                        // the connectivity message.
                        if (response.isSuccessful() && response.body() != null) {
                            onGetProductsCatalogListener.onSuccess(response.body());
                        } else {
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<Banners>> call, Throwable t) {
                        if (callback != null && !callback.isCanceled())
                            onGetProductsCatalogListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                // When the token fetch reports no connection, its message goes to the listener and
                // no request is built.
                onGetProductsCatalogListener.onError(message);
            }
        });
    }

}
