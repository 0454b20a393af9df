/*
 * Wraps the order, payment and tracking endpoints as asynchronous calls that report back through
 * an OnGetResponseListener. Every public method first calls ApiCustomersService.getSalesForceToken
 * and stops with the listener's onError if that step fails. Only after that step does it build a
 * Retrofit service (in most methods with the stored Customer's bearer token), assign the resulting
 * Call to the inherited callback field and enqueue it. A response generally becomes onSuccess when
 * it is successful and has a body, and onError otherwise; a few methods first map particular
 * status codes to special error strings. Because the callback field is shared, each new request
 * replaces the call that the field referenced before.
 */
package com.zenvenor.appsorianasf.feature_orders.data.remote;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.CheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PaymentFinalizedResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PaymentInfoRequest;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentRequest;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.CancelOrderRequest;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.OrderLimitResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state beyond its customer helper and the members inherited from ApiBaseService, such as
 * serviceGenerator, callback and context.
 */
public class ApiOrderService extends ApiBaseService {

    private static final String BASE_URL = "Order";
    /**
     * Supplies the token step that gates every request, and supplies the error text in
     * getOrderLimit.
     */
    private ApiCustomersService apiCustomersService;
    /**
     * Builds its own ApiCustomersService, so each instance of this class has a separate token
     * helper.
     */
    public ApiOrderService() {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    /**
     * Places an order from a basket, sending it through createOrder or createOrderAsGuest
     * depending on Customer.isGuest. Statuses 202 and 409 are reported as errors whose text starts
     * with the code, so callers can tell them apart from other failures.
     */
    public void createOrder(Basket request, OnGetResponseListener<OrderDetailResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            // Runs before createService here and in no other method of this class.
            serviceGenerator.createHTTPClientCreateOrder();
            // Customer and checkout state are read inside the token callback, so they reflect what
            // is stored once the token step has finished.
            Customer customer = Customer.load();
            CheckoutData checkoutData = CheckoutData.loadCheckout();
            OrderService service = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true);
            // Overwrites any temporal id the caller set with the one from the stored basket.
            request.setTemporalId(Basket.load().getTemporalId());
            if(!customer.isGuest()) {
                // The storeNoEsp header carries the customer's temporary store id only when it is
                // set and home delivery is not selected. For example, store id 123 with pickup
                // sends 123, while the same customer with home delivery sends an empty string.
                callback = service.createOrder(request, customer.getTempStoreIdNoEsp() != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "");
            } else {
                callback = service.createOrderAsGuest(request, customer.getTempStoreIdNoEsp() != null && !checkoutData.isHomeDeliverySelected() ? customer.getTempStoreIdNoEsp() : "");
            }
            callback.enqueue(new Callback<OrderDetailResponse>() {
                @Override
                public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                    // This check comes before isSuccessful because 202 is a 2xx code and would
                    // otherwise reach onSuccess. For example, deleted product names "Milk" produce
                    // onError("202Milk").
                    if (response.code() == 202) {
                        onGetResponseListener.onError("202" + response.body().getDeletedProductsName());
                        return;
                    } else if (response.code() == 409) {
                        onGetResponseListener.onError("409" + getResponseError(response));
                        return;
                    }
                    // A successful response with a null body also goes to onError.
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                    // Connectivity errors are reported only while the base class's
                    // callbackIsRunning check passes; otherwise the listener receives no callback
                    // at all.
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Fetches one page of the stored customer's orders filtered by status; start and count are
     * passed through unchanged as query parameters.
     */
    public void getOrders(String status, int start, int count, OnGetResponseListener<GetOrdersResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .getOrders(customer.getCustomerId(), status, start, count);
            callback.enqueue(new Callback<GetOrdersResponse>() {
                @Override
                public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        // Messages containing Socket, handshake or Canceled become the short code
                        // "socket". A null message or any other text gets the generic connectivity
                        // message.
                        if (t.getMessage() != null && (t.getMessage().contains("Socket") || t.getMessage().contains("handshake") || t.getMessage().contains("Canceled"))) {
                            onGetResponseListener.onError("socket");
                        } else {
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                }
            });
        });
    }

    /**
     * The query uses the id of the stored customer, which is loaded after the token step.
     */
    public void getActiveOrders(String customerId, OnGetResponseListener<GetOrdersResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .getActiveOrders(customer.getCustomerId());
            callback.enqueue(new Callback<GetOrdersResponse>() {
                @Override
                public void onResponse(Call<GetOrdersResponse> call, Response<GetOrdersResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<GetOrdersResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Loads the detail of one order; orderNo is sent as the orderId query parameter.
     */
    public void getOrder(String orderNo, OnGetResponseListener<OrderDetailResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .getOrder(orderNo);
            callback.enqueue(new Callback<OrderDetailResponse>() {
                @Override
                public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Starts a payment for the stored customer, sending the request as the body and the customer
     * id as a query parameter.
     */
    public void startPayment(StartPaymentRequest startPaymentRequest, OnGetResponseListener<StartPaymentResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            OrderService service = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true);
            new Gson().toJson(startPaymentRequest);
            callback = service.startPayment(startPaymentRequest, customer.getCustomerId());
            callback.enqueue(new Callback<StartPaymentResponse>() {
                @Override
                public void onResponse(Call<StartPaymentResponse> call, Response<StartPaymentResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<StartPaymentResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Asks for the payment result of an order. Before sending, it copies the stored basket's
     * temporal id into the request and sets isDigital from that basket (false when no basket is
     * stored). The retry counter intento is passed through unchanged.
     */
    public void getPaymentInfo(PaymentInfoRequest startPaymentRequest, String orderId, int intento, OnGetResponseListener<StartPaymentResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            BaseURL.get(context);
            Customer customer = Customer.load();
            Basket basket = Basket.load();
            if (basket != null) {
                startPaymentRequest.setTemporalId(basket.getTemporalId());
            }
            OrderService service = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true);
            // The stored error flag is sent once and then reset
            boolean continuarADetalleOrdenError = Local.getBool("continuarADetalleOrdenError");
            // The flag is cleared before the request is enqueued, so it is used up even if the
            // request then fails or never gets a response.
            Local.save("continuarADetalleOrdenError", false);
            callback = service.getPaymentInfo(startPaymentRequest, orderId, basket != null && basket.isDigital(), intento, continuarADetalleOrdenError);
            callback.enqueue(new Callback<StartPaymentResponse>() {
                @Override
                public void onResponse(Call<StartPaymentResponse> call, Response<StartPaymentResponse> response) {
                    // A 204 counts as successful but carries no body, so without this check it
                    // would fall through to getResponseError; instead the listener receives
                    // "reset_checkout_sf".
                    if (response.code() == 204) {
                        onGetResponseListener.onError("reset_checkout_sf");
                        return;
                    }
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<StartPaymentResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Marks a payment as finished through CheckoutService rather than OrderService, built with the
     * same bearer token.
     */
    public void paymentFinalized(String orderId, OnGetResponseListener<PaymentFinalizedResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            CheckoutService service = serviceGenerator.createService(CheckoutService.class, customer.getBearerToken(), true);
            if (customer.getcIdInterTienda() != null && !customer.getcIdInterTienda().isEmpty()) {
                customer.getcIdInterTienda();
            }
            callback = service.paymentFinalized(orderId);
            callback.enqueue(new Callback<PaymentFinalizedResponse>() {
                @Override
                public void onResponse(Call<PaymentFinalizedResponse> call, Response<PaymentFinalizedResponse> response) {
                    // A 202 is treated as a failure even when it has a body: for example, 200 with
                    // a body calls onSuccess, while 202 with a body calls onError.
                    if (response.isSuccessful() && response.body() != null && !(response.code() == 202)) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<PaymentFinalizedResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Fetches the list of cancellation reasons. The token step still gates this call, but no
     * customer is loaded and the service comes from the createService overload that takes no
     * bearer token.
     */
    public void getReasonsCancelation(OnGetResponseListener<ArrayList<String>> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            callback = serviceGenerator.createService(OrderService.class).getReasonsCancelation();
            callback.enqueue(new Callback<ArrayList<String>>() {
                @Override
                public void onResponse(Call<ArrayList<String>> call, Response<ArrayList<String>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<String>> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Sends the cancellation request as the body; a successful answer is a list of order details
     * rather than a single one.
     */
    public void cancelOrder(CancelOrderRequest cancelOrderRequest, OnGetResponseListener<ArrayList<OrderDetailResponse>> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .cancelOrder(cancelOrderRequest);
            callback.enqueue(new Callback<ArrayList<OrderDetailResponse>>() {
                @Override
                public void onResponse(Call<ArrayList<OrderDetailResponse>> call, Response<ArrayList<OrderDetailResponse>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<OrderDetailResponse>> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Updates an order's survey status through updateOrder, with both values sent as query
     * parameters.
     */
    public void updateOrderQualaroo(String orderId, String qualarooSurveyStatus, OnGetResponseListener<OrderDetailResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .updateOrder(orderId, qualarooSurveyStatus);
            callback.enqueue(new Callback<OrderDetailResponse>() {
                @Override
                public void onResponse(Call<OrderDetailResponse> call, Response<OrderDetailResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailResponse> call, Throwable t) {
                    if (callbackIsRunning()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Reads the order limit for the stored customer. Error text comes from
     * apiCustomersService.getResponseError rather than from the inherited method.
     */
    public void getOrderLimit(OnGetResponseListener<OrderLimitResponse> onGetResponseListener) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .getOrderLimit(customer.getCustomerId());
            callback.enqueue(new Callback<OrderLimitResponse>() {
                @Override
                public void onResponse(Call<OrderLimitResponse> call, Response<OrderLimitResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        String error = apiCustomersService.getResponseError(response);
                        onGetResponseListener.onError(error);
                    }
                }

                @Override
                public void onFailure(Call<OrderLimitResponse> call, Throwable t) {
                    // Tests the shared callback field directly instead of calling
                    // callbackIsRunning; the field holds the call most recently assigned by any
                    // method of this instance.
                    if (callback != null && !callback.isCanceled()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Fetches tracking for one shipment of an order. Unlike the other methods, the listener is the
     * first parameter here.
     */
    public void getOrderTracking(OnGetResponseListener<OrderTrackingResponse> onGetResponseListener, String orderNo, String shipment) {
        apiCustomersService.getSalesForceToken((success, error) -> {
            if (!success) {
                onGetResponseListener.onError(error);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(OrderService.class, customer.getBearerToken(), true)
                .getOrderTracking(orderNo, shipment);
            callback.enqueue(new Callback<OrderTrackingResponse>() {
                @Override
                public void onResponse(Call<OrderTrackingResponse> call, Response<OrderTrackingResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        onGetResponseListener.onSuccess(response.body());
                    } else {
                        onGetResponseListener.onError("");
                    }
                }

                @Override
                public void onFailure(Call<OrderTrackingResponse> call, Throwable t) {
                    // Uses the same direct check on the shared callback field as getOrderLimit.
                    if (callback != null && !callback.isCanceled()) {
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }
}
