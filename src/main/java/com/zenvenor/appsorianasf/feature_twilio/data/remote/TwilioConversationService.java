/*
 * Declares the Retrofit endpoints for order conversations. Each method returns an unsent Call that
 * the caller must enqueue or execute. Paths are relative to the base URL of the Retrofit instance
 * that builds the proxy, except in changeStatusOrder, whose target comes from its url argument at
 * call time. conversations/CheckStatus is reached both by POST with a body and by GET with an
 * OrderNo query.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.remote;

import com.zenvenor.appsorianasf.feature_twilio.data.models.ChangeOrderStatusRequest;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ChangeOrderStatusResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinRequest;
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrdenStatusResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrdenesListRequest;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrderState;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TwilioConversationService {
    @POST("conversations/join")
    Call<JoinResponse> joinConversation(
            @Body JoinRequest requestBody
    );

    @POST("conversations/CheckStatus")
    Call<OrdenStatusResponse> checkStatusOrdenes(
            @Body OrdenesListRequest requestBody
    );

    /**
     * The user id is sent as the identity query parameter; Retrofit leaves out a query parameter
     * whose value is null.
     */
    @GET("conversations/getToken")
    Call<String> getTokenById(
            @Query("identity") String idUsuario
    );

    @POST
    Call<ChangeOrderStatusResponse> changeStatusOrder(
            @Body ChangeOrderStatusRequest requestBody,
            @Url String url
    );

    @GET("conversations/CheckStatus")
    Call<OrderState> getOrderState(
            @Query("OrderNo") String orderNo
    );
}
