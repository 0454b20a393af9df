/*
 * Calls the customer product-list endpoints: create, fetch and rename lists, delete a list, and
 * add, fetch or remove list items. Each public method first asks ApiCustomersService for a token
 * through getSalesForceToken and passes its error straight to the listener when that fails.
 * Otherwise it loads the stored Customer, builds a ProductListsService with the customer's bearer
 * token through the inherited serviceGenerator, keeps the Retrofit call in the inherited callback
 * field and enqueues it. Results go back through OnGetResponseListener or ISimpleProductLists, and
 * most failures report the same fixed Spanish connectivity message. callback is a single field, so
 * each new request replaces the reference that earlier requests' onFailure handlers check.
 */
package com.zenvenor.appsorianasf.feature_lists.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.UpdateNameProductListRequest;
import com.zenvenor.appsorianasf.feature_lists.domain.model.DetailList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductLists;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiProductListsService extends ApiBaseService {

    private static final String BASE_URL = "Customer";
    ApiCustomersService customerService;

    public ApiProductListsService(Context context) {
        super(BASE_URL);
        customerService = new ApiCustomersService();
    }

    /**
     * Listener for calls whose outcome is only success or failure, with no result object
     * delivered.
     */
    public interface ISimpleProductLists {
        void onResponse();

        void onError(String error);
    }

    /**
     * Creates a public list of type "shopping_list" whose name and description are both set to
     * productListName. On success the listener receives the ProductList the server returns.
     */
    public void createProductList(String productListName, OnGetResponseListener<ProductList> listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();

            ProductList productList = new ProductList();
            productList.setDescription(productListName);
            productList.setName(productListName);
            productList.setPublic(true);
            productList.setType("shopping_list");

            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);
            this.callback = productListsService.createCustomerProductList(customer.getCustomerId(), productList);

            this.callback.enqueue(new Callback<ProductList>() {
                @Override
                public void onResponse(Call<ProductList> call, Response<ProductList> response) {
                    // A reply with code Constants.ACCEPTED whose body carries an error message is
                    // reported with that message. The check runs first, so such a body never
                    // reaches onSuccess.
                    if (response.code() == Constants.ACCEPTED && response.body() != null && response.body().hasErrorMessage()) {
                        listener.onError( response.body().getErrorMessage().getMessage());
                        return;
                    }

                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        // Only this method builds the error text from the response through
                        // customerService.getResponseError. The others send the fixed connectivity
                        // message instead.
                        String error = customerService.getResponseError(response);
                        listener.onError(error);
                    }
                }

                @Override
                public void onFailure(Call<ProductList> call, Throwable t) {
                    // onFailure checks the shared callback field rather than its own call
                    // parameter. When that call was cancelled, nothing is reported to the
                    // listener.
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Fetches all of the customer's lists. A non-2xx code or an empty body gives the generic
     * connectivity message, not any text from the server.
     */
    public void getProductLists(OnGetResponseListener<ProductLists> listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);
            this.callback = productListsService.getCustomerProductLists(customer.getCustomerId());

            this.callback.enqueue(new Callback<ProductLists>() {
                @Override
                public void onResponse(Call<ProductLists> call, Response<ProductLists> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<ProductLists> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Deletes a whole list by ID and reports only success or failure through ISimpleProductLists.
     */
    public void deleteProductList(String productListId, ISimpleProductLists listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);
            this.callback = productListsService.deleteCustomerProductList(customer.getCustomerId(), productListId);

            this.callback.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    if (response.isSuccessful() && Boolean.TRUE.equals(response.body())) {
                        // The Boolean body must be true. A null or false body reports an error.
                        listener.onResponse();
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Adds one item. The endpoint takes a list, so the item is wrapped in a one-element ArrayList.
     * The store sent is customer.getIdTienda().
     */
    public void addItemToProductList(ListItemRequest productlist, String productListId, int cantidad, ISimpleProductLists listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);

            ArrayList<ListItemRequest> productListRequest = new ArrayList<>();
            productListRequest.add(productlist);
            this.callback = productListsService.addItemToProductList(customer.getCustomerId(), productListId, productListRequest, customer.getIdTienda());
            this.callback.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> call, Response<DetailList> response) {
                    // The returned DetailList is not passed on; the body only has to be non-null
                    // for the call to count as a success.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onResponse();
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<DetailList> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Sends the caller's list as it is, with no check for empty or duplicate entries, along with
     * the same store ID as the single-item add.
     */
    public void addItemsToProductList(ArrayList<ListItemRequest> productList, String productListId, ISimpleProductLists listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);

            this.callback = productListsService.addItemsToProductList(customer.getCustomerId(), productListId, productList, customer.getIdTienda());
            this.callback.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> call, Response<DetailList> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onResponse();
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<DetailList> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Removes one item and answers with the list's remaining items as a ProductResult, built from
     * the DetailList the server returns.
     */
    public void deleteItemFromProductList(String productListItemId, String productListId, OnGetResponseListener<ProductResult> listener) {

        customerService.getSalesForceToken((is_success, error) -> {

            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);

            this.callback = productListsService.deleteItemFromProductList(customer.getCustomerId(), productListId, productListItemId, customer.getIdTienda());
            this.callback.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> call, Response<DetailList> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        ProductResult productResult = new ProductResult();
                        // Total and limit are both the number of returned items. For example, 5
                        // remaining items give total 5 and limit 5, so the result is one complete
                        // page.
                        productResult.setTotal(response.body().getCustomerProductListItems().size());
                        productResult.setLimite(response.body().getCustomerProductListItems().size());
                        for (Product p : response.body().getCustomerProductListItems()) {
                            // Each returned Product is prepared with setDetalleListaProperties
                            // before the list is handed to the listener.
                            p.setDetalleListaProperties();
                        }
                        productResult.setProductos(response.body().getCustomerProductListItems());
                        listener.onSuccess(productResult);
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<DetailList> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    public void deleteItemsFromProductList(ArrayList<String> productListItemId, String productListId, OnGetResponseListener<ProductResult> listener) {

        customerService.getSalesForceToken((is_success, error) -> {

            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);

            // Turns the list's toString form into a comma-separated value. For example, [a1, b2,
            // c3] prints as "[a1, b2, c3]" and becomes "a1,b2,c3", and an empty list becomes "".
            // Spaces and brackets inside an ID are removed as well.
            String listItemsValue = productListItemId.toString().replace(" ", "").replace("[", "").replace("]", "");

            // This call sends customer.getPreferredStoreId() as the store, while the single-item
            // delete sends customer.getIdTienda().
            this.callback = productListsService.deleteItemsFromProductList(customer.getCustomerId(), productListId, listItemsValue, customer.getPreferredStoreId());
            this.callback.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> call, Response<DetailList> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        ProductResult productResult = new ProductResult();
                        productResult.setTotal(response.body().getCustomerProductListItems().size());
                        productResult.setLimite(response.body().getCustomerProductListItems().size());
                        for (Product p : response.body().getCustomerProductListItems()) {
                            p.setDetalleListaProperties();
                        }
                        productResult.setProductos(response.body().getCustomerProductListItems());
                        listener.onSuccess(productResult);
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<DetailList> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    public void getItemsFromProductList(String productListId, OnGetResponseListener<ProductResult> listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);

            // The store ID here comes from the static Customer.getIdTienda(context), using the
            // inherited context, and the customer's postal code is sent too. The result is shaped
            // like the delete responses, with total and limit equal to the item count.
            this.callback = productListsService.getItemsFromProductList(customer.getCustomerId(), productListId, Customer.getIdTienda(context), customer.getPostalCode());
            this.callback.enqueue(new Callback<DetailList>() {
                @Override
                public void onResponse(Call<DetailList> call, Response<DetailList> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        ProductResult productResult = new ProductResult();
                        productResult.setTotal(response.body().getCustomerProductListItems().size());
                        productResult.setLimite(response.body().getCustomerProductListItems().size());
                        for (Product p : response.body().getCustomerProductListItems()) {
                            p.setDetalleListaProperties();
                        }
                        productResult.setProductos(response.body().getCustomerProductListItems());
                        listener.onSuccess(productResult);
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<DetailList> call, Throwable t) {
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Renames a list. The list ID is read from the request object, which is also sent as the body.
     */
    public void updateNameFromProductList(UpdateNameProductListRequest updateNameProductListRequest, OnGetResponseListener<ProductResult> listener) {
        customerService.getSalesForceToken((is_success, error) -> {
            if (!is_success) {
                listener.onError(error);
                return;
            }

            Customer customer = Customer.load();
            ProductListsService productListsService = serviceGenerator.createService(ProductListsService.class, customer.getBearerToken(), true);

            // The path takes updateNameProductListRequest.getProductListId(), so that ID must be
            // set before calling.
            this.callback = productListsService.updateNameProductList(customer.getCustomerId(), updateNameProductListRequest.getProductListId(), customer.getIdTienda(), updateNameProductListRequest);
            this.callback.enqueue(new Callback<ProductResult>() {
                @Override
                public void onResponse(Call<ProductResult> call, Response<ProductResult> response) {

                    // Same error-first check as in createProductList, but here getErrorMessage()
                    // is passed to the listener directly, not through getMessage().
                    if (response.code() == Constants.ACCEPTED && response.body() != null && response.body().hasErrorMessage()) {
                        listener.onError(response.body().getErrorMessage());
                        return;
                    }

                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                    }
                }

                @Override
                public void onFailure(Call<ProductResult> call, Throwable t) {
                    // Like the other calls, a cancelled call reports nothing.
                    if (callback != null && !callback.isCanceled())
                        listener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

}
