/*
 * Calls the checkout endpoints of the basket service: stock validation, shipment splitting, time
 * slots, two ticket-rating calls and validarCoberturaNonGrocery. Every method first asks
 * ApiCustomersService for a token. Only after that succeeds does it load the stored customer,
 * build a CheckoutService with the customer's bearer token, and send the request with a store id
 * derived from the saved checkout data. Each request is kept in the inherited callback field, so a
 * newer call replaces the one that cancellation checks look at. Each result reaches the caller's
 * listener at most once, as success or as an error message.
 */
package com.zenvenor.appsorianasf.feature_checkout.data.remote;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.GetTimeSlotsRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.RateTicketRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.SplitShipmentRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.TimeSlotsResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCheckoutService extends ApiBaseService {

    private final static String BASE_URL = "Basket";
    /**
     * Created once per service instance and reused for the token step of every request.
     */
    private ApiCustomersService apiCustomersService;

    public ApiCheckoutService() {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    public void validateStock(SplitShipmentRequest validateStockRequest,
                              String customerId,
                              OnGetResponseListener<Basket> onValidateStockListener) {
        // A failed token step ends the call here with the token service's own message, and no
        // request is sent.
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                onValidateStockListener.onError(errorMessage);
                return;
            }

            // The customer is read only after the token step succeeds, so the bearer token used is
            // whatever is stored at that moment.
            Customer customer = Customer.load();
            CheckoutService checkoutService = serviceGenerator.createService(CheckoutService.class,
                    customer.getBearerToken(), true);

            LoyaltyAccountResponse loyaltyAccountRes = LoyaltyAccountResponse.load(context);
            // A missing account, a missing card or an empty card number all result in an empty
            // string being sent.
            String loyaltyCardId =
                    (loyaltyAccountRes != null && loyaltyAccountRes.getCard() != null && !loyaltyAccountRes.getCard().isEmpty()) ?
                            loyaltyAccountRes.getCard() :
                            "";

            CheckoutData checkoutData = CheckoutData.loadCheckout();
            // The temporary store id is sent only for a saved checkout without home delivery; with
            // home delivery, no saved checkout or no temporary store, an empty string is sent. For
            // example, a pickup order saved with a temporary store sends that store's id, while
            // the same customer choosing home delivery sends an empty string.
            String storeId = customer.getTempStoreIdNoEsp() != null && checkoutData != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "";
            // Assigning the shared callback field replaces any earlier request's reference, so
            // later cancellation checks apply to this call.
            callback = checkoutService.validateStock(validateStockRequest, customerId, loyaltyCardId, storeId);
            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(@NonNull Call<Basket> call, @NonNull Response<Basket> response) {
                    // Non-2xx replies are turned into a message by the inherited getResponseError.
                    if (!response.isSuccessful()) {
                        onValidateStockListener.onError(getResponseError(response));
                        return;
                    }

                    // Unlike the other methods, a basket that is present but empty counts as a
                    // failure and produces the generic connectivity message.
                    if (response.body() != null && !response.body().isEmpty()) {
                        onValidateStockListener.onSuccess(response.body());
                        return;
                    }

                    onValidateStockListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }

                @Override
                public void onFailure(@NonNull Call<Basket> call, @NonNull Throwable t) {
                    // A failure on a cancelled request, or after the field has been cleared, is
                    // dropped without calling the listener, so cancelling does not show an error.
                    if (callback == null || callback.isCanceled()) return;
                    onValidateStockListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            });
        });
    }

    /**
     * Sends the split request with the customer id and the store id; unlike validateStock, no
     * loyalty card is involved.
     */
    public void splitShipment(SplitShipmentRequest splitShipmentRequest,
                              String customerId,
                              OnGetResponseListener<SplitShipmentResponse> onSplitShipmentListener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                onSplitShipmentListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CheckoutService checkoutService = serviceGenerator.createService(CheckoutService.class,
                    customer.getBearerToken(), true);

            CheckoutData checkoutData = CheckoutData.loadCheckout();
            String storeId = customer.getTempStoreIdNoEsp() != null && checkoutData != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "";
            callback = checkoutService.splitShipment(splitShipmentRequest, customerId, storeId);
            callback.enqueue(new Callback<SplitShipmentResponse>() {

                @Override
                public void onResponse(@NonNull Call<SplitShipmentResponse> call, @NonNull Response<SplitShipmentResponse> response) {
                    if (!response.isSuccessful()) {
                        onSplitShipmentListener.onError(getResponseError(response));
                        return;
                    }

                    // A successful reply with no body is reported as the generic connectivity
                    // error instead of being passed on as null.
                    if (response.body() == null) {
                        onSplitShipmentListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        return;
                    }

                    onSplitShipmentListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(@NonNull Call<SplitShipmentResponse> call, @NonNull Throwable t) {
                    // The error is reported only when the inherited callbackIsRunning check
                    // passes; otherwise the failure is dropped silently.
                    if (callbackIsRunning()) {
                        onSplitShipmentListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Fetches time slots for the given customer. Error handling matches splitShipment.
     */
    public void getTimeSlots(GetTimeSlotsRequest timeSlotsRequest,
                              String customerId,
                              OnGetResponseListener<TimeSlotsResponse> onGetTimeSlotsListener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                onGetTimeSlotsListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CheckoutService checkoutService = serviceGenerator.createService(CheckoutService.class,
                    customer.getBearerToken(), true);
            // Same store id rule as validateStock: empty unless there is a saved checkout without
            // home delivery and a temporary store.
            CheckoutData checkoutData = CheckoutData.loadCheckout();
            String storeId = customer.getTempStoreIdNoEsp() != null && checkoutData != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "";
            // The request object and the customer id are passed through unchanged; this class adds
            // only the store id.
            callback = checkoutService.getTimeSlots(timeSlotsRequest, customerId, storeId);
            callback.enqueue(new Callback<TimeSlotsResponse>() {

                @Override
                public void onResponse(@NonNull Call<TimeSlotsResponse> call, @NonNull Response<TimeSlotsResponse> response) {
                    if (!response.isSuccessful()) {
                        onGetTimeSlotsListener.onError(getResponseError(response));
                        return;
                    }

                    if (response.body() == null) {
                        onGetTimeSlotsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        return;
                    }

                    onGetTimeSlotsListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(@NonNull Call<TimeSlotsResponse> call, @NonNull Throwable t) {
                    if (callbackIsRunning()) {
                        onGetTimeSlotsListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Rates the ticket for the given customer. Error handling matches splitShipment.
     */
    public void rateTicket(RateTicketRequest rateTicketRequest,
                           String customerId,
                           OnGetResponseListener<RateTicketResponse> onGetResponseListener) {

        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                onGetResponseListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CheckoutService checkoutService = serviceGenerator.createService(CheckoutService.class,
                    customer.getBearerToken(), true);

            CheckoutData checkoutData = CheckoutData.loadCheckout();
            String storeId = customer.getTempStoreIdNoEsp() != null && checkoutData != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "";
            // rateTicket and rateTicketPromosDuales share the request and response types and
            // differ only in the CheckoutService endpoint they call.
            callback = checkoutService.rateTicket(rateTicketRequest, customerId, storeId);
            callback.enqueue(new Callback<RateTicketResponse>() {

                @Override
                public void onResponse(@NonNull Call<RateTicketResponse> call, @NonNull Response<RateTicketResponse> response) {
                    if (!response.isSuccessful()) {
                        onGetResponseListener.onError(getResponseError(response));
                        return;
                    }

                    if (response.body() == null) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        return;
                    }

                    // On success the parsed response is passed on as is; this class does not
                    // inspect its content.
                    onGetResponseListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(@NonNull Call<RateTicketResponse> call, @NonNull Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Same flow and error handling as rateTicket, but it calls
     * CheckoutService.rateTicketPromosDuales, so the same RateTicketRequest can be sent to either
     * method.
     */
    public void rateTicketPromosDuales(RateTicketRequest rateTicketRequest,
                           String customerId,
                           OnGetResponseListener<RateTicketResponse> onGetResponseListener) {

        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                onGetResponseListener.onError(errorMessage);
                return;
            }

            // A new CheckoutService is built for every request, so each request carries the bearer
            // token loaded just before it.
            Customer customer = Customer.load();
            CheckoutService checkoutService = serviceGenerator.createService(CheckoutService.class,
                    customer.getBearerToken(), true);
            CheckoutData checkoutData = CheckoutData.loadCheckout();
            String storeId = customer.getTempStoreIdNoEsp() != null && checkoutData != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "";
            callback = checkoutService.rateTicketPromosDuales(rateTicketRequest, customerId, storeId);
            callback.enqueue(new Callback<RateTicketResponse>() {

                @Override
                public void onResponse(@NonNull Call<RateTicketResponse> call, @NonNull Response<RateTicketResponse> response) {
                    if (!response.isSuccessful()) {
                        onGetResponseListener.onError(getResponseError(response));
                        return;
                    }

                    if (response.body() == null) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        return;
                    }

                    onGetResponseListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(@NonNull Call<RateTicketResponse> call, @NonNull Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Same flow as splitShipment, with shipmentId passed through unchanged. Results go to
     * OnGetValidateSplit.onResponse instead of onSuccess.
     */
    public void validarCoberturaNonGrocery(SplitShipmentRequest splitShipmentRequest, String customerId, String shipmentId, ApiStoresService.OnGetValidateSplit interfaceListener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                // Token failures and reply failures both go to interfaceListener.onError, so the
                // caller cannot tell them apart from the callback alone.
                interfaceListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            CheckoutService checkoutService = serviceGenerator.createService(CheckoutService.class,
                    customer.getBearerToken(), true);
            CheckoutData checkoutData = CheckoutData.loadCheckout();
            String storeId = customer.getTempStoreIdNoEsp() != null && checkoutData != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "";
            // shipmentId is the only extra parameter; the store id rule is the same as in the
            // other methods.
            callback = checkoutService.validarCoberturaNonGrocery(splitShipmentRequest, customerId, shipmentId, storeId);
            callback.enqueue(new Callback<SplitShipmentResponse>() {

                @Override
                public void onResponse(@NonNull Call<SplitShipmentResponse> call, @NonNull Response<SplitShipmentResponse> response) {
                    if (!response.isSuccessful()) {
                        interfaceListener.onError(getResponseError(response));
                        return;
                    }

                    if (response.body() == null) {
                        interfaceListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        return;
                    }

                    interfaceListener.onResponse(response.body());
                }

                @Override
                public void onFailure(@NonNull Call<SplitShipmentResponse> call, @NonNull Throwable t) {
                    if (callbackIsRunning()) {
                        interfaceListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

}
