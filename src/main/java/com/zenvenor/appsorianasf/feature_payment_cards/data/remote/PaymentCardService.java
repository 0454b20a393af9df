/*
 * Declares five calls: the card list is read by query parameter; adding, removing and the CVV
 * update send their request object as the body; the capture context takes no arguments.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.data.remote;

import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.RemoveCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.UpdatePaymentCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the customer's saved cards, relative to the "Customer" base URL. Cards are
 * keyed by the customer number.
 */
public interface PaymentCardService {

    /**
     * The customer number goes out as the customerNo query parameter.
     */
    @GET("PaymentCards")
    Call<GetCardListResponseV3> getCardList(@Query("customerNo") String customerNo);

    @POST("PaymentCards")
    Call<PaymentCard> addPaymentCard(@Body AddCardRequest addCardRequest);

    /**
     * Remove and UpdateCvv answer with the card list type, not with a single card.
     */
    @POST("PaymentCards/Remove")
    Call<GetCardListResponseV3> removeCard(@Body RemoveCardRequest removeCardRequest);

    @POST("PaymentCards/UpdateCvv")
    Call<GetCardListResponseV3> updateCVVCard(@Body UpdatePaymentCardRequest updatePaymentCardRequest);

    @GET("PaymentCards/CaptureContext")
    Call<CaptureContextResponse> getCaptureContext();
}
