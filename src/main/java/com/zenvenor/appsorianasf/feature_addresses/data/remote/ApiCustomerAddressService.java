/*
 * Sends the stored customer's address requests to the remote service and turns each outcome into a
 * listener callback. Five of the six public methods first run
 * ApiCustomersService.getSalesForceToken and build their request only inside its callback, so the
 * network call starts after that step reports success; validateAddress skips it. Each request
 * reads the stored Customer for its bearer token and id, builds a CustomersService through the
 * inherited serviceGenerator, keeps the pending call in the inherited callback field and enqueues
 * it. Error text for unsuccessful HTTP responses comes from getResponseError, and transport
 * failures map to one fixed connectivity message.
 */
package com.zenvenor.appsorianasf.feature_addresses.data.remote;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.Poblation;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.RootResponseValidateAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.ValidateAddressRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.data.remote.CustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One ApiCustomersService instance serves both the token step and error-text extraction. The
 * callback field each method writes is not declared here, so it is inherited, and it holds only
 * the most recently started call because every method overwrites it.
 */
public class ApiCustomerAddressService extends ApiBaseService {

    /**
     * Passed to the ApiBaseService constructor as this service's base value.
     */
    private static final String BASE_URL = "Customer";
    private ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiCustomerAddressService() {
        super(BASE_URL);
    }

    /**
     * Used by update and remove, whose endpoints return only a Boolean, so success carries no
     * payload.
     */
    public interface OnCustomerAddressSimpleResponseListener {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Creates an address for the stored customer. On success the listener receives the server's
     * response body rather than the argument passed in.
     */
    public void createCustomerAddress(CustomerAddress customerAddress, final OnGetResponseListener<CustomerAddress> onCustomerAddressResponseListener) {
        // The token step must finish first, because Customer.load() below runs only after it
        // succeeds. On failure its message goes straight to onError and no address request is
        // made.
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if(!isSuccess) {
                onCustomerAddressResponseListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            // Every token-gated request here passes true as the third argument, while
            // validateAddress passes false.
            CustomersService customersService = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true);
            this.callback = customersService.createCustomerAddress(customer.getCustomerId(), customerAddress);
            this.callback.enqueue(new Callback<CustomerAddress>() {
                @Override
                public void onResponse(Call<CustomerAddress> callback, Response<CustomerAddress> response) {
                    // A 2xx status with no body is treated as an error and routed through
                    // getResponseError.
                    if (response.isSuccessful() && response.body() != null) {
                        onCustomerAddressResponseListener.onSuccess(response.body());
                    } else {
                        String responseError = apiCustomersService.getResponseError(response);
                        onCustomerAddressResponseListener.onError(responseError);
                    }
                }

                @Override
                public void onFailure(Call<CustomerAddress> callback, Throwable t) {
                    // A canceled call reports nothing, so the listener gets no callback in that
                    // case. Any other failure, such as no network, yields the fixed connectivity
                    // message.
                    if(callback == null) return;
                    if (!callback.isCanceled())
                        onCustomerAddressResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Updates an address of the stored customer and reports plain success or error, with no
     * payload.
     */
    public void updateCustomerAddress(CustomerAddress customerAddress, final OnCustomerAddressSimpleResponseListener onCustomerAddressResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if(!isSuccess) {
                onCustomerAddressResponseListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CustomersService customersService = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true);
            this.callback = customersService.updateCustomerAddress(customerAddress, customer.getCustomerId());
            this.callback.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> callback, Response<Boolean> response) {
                    // Success needs the Boolean body to be true. body() is checked for null before
                    // it is unboxed, so a 2xx reply with body false, or with no body, goes to the
                    // error branch and getResponseError.
                    if (response.isSuccessful() && response.body() != null && response.body()) {
                        onCustomerAddressResponseListener.onSuccess();
                    } else {
                        String responseError = apiCustomersService.getResponseError(response);
                        onCustomerAddressResponseListener.onError(responseError);
                    }
                }

                @Override
                public void onFailure(Call<Boolean> callback, Throwable t) {
                    if(callback == null) return;
                    if (!callback.isCanceled())
                        onCustomerAddressResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Deletes the address with the given id for the stored customer. It uses the same token step
     * and the same Boolean success rule as updateCustomerAddress.
     */
    public void removeCustomerAddress(String addressId, final OnCustomerAddressSimpleResponseListener onCustomerAddressResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if(!isSuccess) {
                onCustomerAddressResponseListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CustomersService customersService = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true);
            this.callback = customersService.removeCustomerAddress(customer.getCustomerId(), addressId);
            this.callback.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> callback, Response<Boolean> response) {
                    if (response.isSuccessful() && response.body() != null && response.body()) {
                        onCustomerAddressResponseListener.onSuccess();
                    } else {
                        String responseError = apiCustomersService.getResponseError(response);
                        onCustomerAddressResponseListener.onError(responseError);
                    }
                }

                @Override
                public void onFailure(Call<Boolean> callback, Throwable t) {
                    if(callback == null) return;
                    if (!callback.isCanceled())
                        onCustomerAddressResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Fetches all addresses of the stored customer. An empty list in a 2xx body still counts as
     * success; only a missing body is an error.
     */
    public void getCustomerAddresses(final OnGetResponseListener<ArrayList<CustomerAddress>> onGetCustomerAddressesListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if(!isSuccess) {
                onGetCustomerAddressesListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CustomersService customersService = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true);
            this.callback = customersService.getCustomerAddresses(customer.getCustomerId());
            this.callback.enqueue(new Callback<ArrayList<CustomerAddress>>() {
                @Override
                public void onResponse(Call<ArrayList<CustomerAddress>> callback, Response<ArrayList<CustomerAddress>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetCustomerAddressesListener.onSuccess(response.body());
                    } else {
                        String responseError = apiCustomersService.getResponseError(response);
                        onGetCustomerAddressesListener.onError(responseError);
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<CustomerAddress>> callback, Throwable t) {
                    if(callback == null) return;
                    if (!callback.isCanceled())
                        onGetCustomerAddressesListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Looks up a Poblation for the given CP. The stored Customer supplies only the bearer token
     * here; its id is not sent.
     */
    public void getPoblation(String CP, final OnGetResponseListener<Poblation> onGetPoblationListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if(!isSuccess) {
                onGetPoblationListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CustomersService customersService = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true);
            this.callback = customersService.getPoblation(CP);
            this.callback.enqueue(new Callback<Poblation>() {
                @Override
                public void onResponse(Call<Poblation> callback, Response<Poblation> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetPoblationListener.onSuccess(response.body());
                    } else {
                        String responseError = apiCustomersService.getResponseError(response);
                        onGetPoblationListener.onError(responseError);
                    }
                }

                @Override
                public void onFailure(Call<Poblation> callback, Throwable t) {
                    if(callback == null) return;
                    if (!callback.isCanceled())
                        onGetPoblationListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        });
    }

    /**
     * Unlike the other methods, this one does not run the token step. It uses whatever bearer
     * token the stored Customer already holds and builds the service with false as the third
     * argument.
     */
    public void validateAddress(ValidateAddressRequest validateAddressRequest, final OnGetResponseListener<RootResponseValidateAddress> onValidateAddressListener) {
        Customer customer = Customer.load();
        CustomersService customersService = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), false);
        this.callback = customersService.validateAddress(validateAddressRequest,customer.getCustomerId());
        this.callback.enqueue(new Callback<RootResponseValidateAddress>() {
            @Override
            public void onResponse(Call<RootResponseValidateAddress> callback, Response<RootResponseValidateAddress> response) {
                // Success requires the body, its value and value.result all to be non-null. A 2xx
                // reply without result is reported through getResponseError, the same way as an
                // HTTP error.
                if (response.isSuccessful() && response.body() != null && response.body().value != null && response.body().value.result != null) {
                    onValidateAddressListener.onSuccess(response.body());
                } else {
                    String responseError = apiCustomersService.getResponseError(response);
                    onValidateAddressListener.onError(responseError);
                }
            }

            @Override
            public void onFailure(Call<RootResponseValidateAddress> callback, Throwable t) {
                if(callback == null) return;
                if (!callback.isCanceled())
                    onValidateAddressListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
            }
        });
    }
}
