/*
 * Retrofit interface whose methods each return a Call for the caller to run; every POST sends a
 * request body with the customer id as a query and the store as the storeNoEsp header, while
 * paymentFinalized needs only the order id.
 */
package com.zenvenor.appsorianasf.feature_checkout.data.remote;

import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.GetTimeSlotsRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.RateTicketRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.SplitShipmentRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.TimeSlotsResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PaymentFinalizedResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the checkout service, relative to the "Basket" base URL. storeNoEsp carries the
 * pickup store, or "" for home delivery.
 */
public interface CheckoutService {

    /**
     * The only call that also sends the loyalty card, and it answers with a whole Basket rather
     * than a split.
     */
    @POST("Checkout/ValidateStock")
    Call<Basket> validateStock(@Body SplitShipmentRequest splitShipmentRequest, @Query("customerId") String customerId, @Query("loyaltyCard") String loyaltyCardId, @Header("storeNoEsp") String storeId);

    /**
     * Its response carries the main groups that RateTicketRequest copies into its body, so the
     * split comes before rating.
     */
    @POST("Checkout/SplitShipment")
    Call<SplitShipmentResponse> splitShipment(@Body SplitShipmentRequest splitShipmentRequest, @Query("customerId") String customerId, @Header("storeNoEsp") String storeId);

    /**
     * Time slots are asked for per shipment, with the pickup flag inside the body.
     */
    @POST("Checkout/TimeSlots")
    Call<TimeSlotsResponse> getTimeSlots(@Body GetTimeSlotsRequest getTimeSlotsRequest, @Query("customerId") String customerId, @Header("storeNoEsp") String storeId);

    /**
     * Both rate calls take the same body and return the same type; they differ only in path.
     */
    @POST("Checkout/RateTicket")
    Call<RateTicketResponse> rateTicket(@Body RateTicketRequest rateTicketRequest, @Query("customerId") String customerId, @Header("storeNoEsp") String storeId);

    @POST("Checkout/RateTicketPromosDuales")
    Call<RateTicketResponse> rateTicketPromosDuales(@Body RateTicketRequest rateTicketRequest, @Query("customerId") String customerId, @Header("storeNoEsp") String storeId);

    /**
     * The only call with a shipmentId query, checking coverage for one shipment and answering with
     * a split response.
     */
    @POST("Checkout/CoverageNonGrocery")
    Call<SplitShipmentResponse> validarCoberturaNonGrocery(@Body SplitShipmentRequest splitShipmentRequest, @Query("customerId") String customerId, @Query("shipmentId") String shipmentId, @Header("storeNoEsp") String storeId);

    /**
     * 202 means the payment is still being processed.
     */
    @GET("Checkout/PaymentFinalized")
    Call<PaymentFinalizedResponse> paymentFinalized(@Query("orderId") String orderId);
}
