/*
 * Retrofit interface declaring the order, payment and tracking endpoints that ApiOrderService
 * calls. Each method returns a Call that the caller enqueues, with arguments mapped to query
 * strings, request bodies or headers as annotated.
 */
package com.zenvenor.appsorianasf.feature_orders.data.remote;

import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PaymentInfoRequest;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentRequest;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.CancelOrderRequest;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.OrderLimitResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderService {

    @GET("Orders")
    Call<GetOrdersResponse> getOrders(@Query("customerId") String customerId, @Query("status") String status, @Query("start") int start, @Query("count") int count);

    @GET("Orders/GetActiveOrders")
    Call<GetOrdersResponse> getActiveOrders(@Query("customerId") String customerId);

    @GET("Orders/order")
    Call<OrderDetailResponse> getOrder(@Query("orderId") String orderId);

    @GET("Orders/Motivos")
    Call<ArrayList<String>> getReasonsCancelation();

    /**
     * customerId is sent as a query parameter alongside the body.
     */
    @POST("PaymentP/StartPayment")
    Call<StartPaymentResponse> startPayment(@Body StartPaymentRequest startPaymentRequest, @Query("customerId") String customerId);

    /**
     * The last argument is sent as a header, not a query parameter; ApiOrderService fills it from
     * a stored flag that it resets after reading.
     */
    @POST("Payment")
    Call<StartPaymentResponse> getPaymentInfo(@Body PaymentInfoRequest startPaymentRequest, @Query("orderId") String orderId, @Query("isDigital") boolean isDigital, @Query("intento") int intento, @Header("paymentProcessorConnectionError") boolean paymentProcessorConnectionError);

    /**
     * storeNoEsp is sent as a header.
     */
    @POST("Orders")
    Call<OrderDetailResponse> createOrder(@Body Basket basket, @Header("storeNoEsp") String storeNoEsp);

    /**
     * Declares the same HTTP method, path, body and header as createOrder.
     */
    @POST("Orders")
    Call<OrderDetailResponse> createOrderAsGuest(@Body Basket basket, @Header("storeNoEsp") String storeNoEsp);

    @POST("Orders/CancelledOrder")
    Call<ArrayList<OrderDetailResponse>> cancelOrder(@Body CancelOrderRequest cancelOrderRequest);

    /**
     * The only PATCH in this interface; both values go in the query string and there is no body.
     */
    @PATCH("Orders/UpdateOrder")
    Call<OrderDetailResponse> updateOrder(@Query("orderId") String orderId, @Query("qualarooSurveyStatus") String qualarooSurveyStatus);

    @GET("Orders/orderLimit")
    Call<OrderLimitResponse> getOrderLimit(@Query("customerId") String customerId);

    /**
     * Both values are passed as query parameters.
     */
    @GET("Tracking")
    Call<OrderTrackingResponse> getOrderTracking(@Query("orderNo") String orderNo, @Query("shipment") String shipment);
}
