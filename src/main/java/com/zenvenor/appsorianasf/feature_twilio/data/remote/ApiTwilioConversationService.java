/*
 * Calls the order chat endpoints of a REST backend through the TwilioConversationService Retrofit
 * interface. Each public method builds its request, stores the resulting Call in the inherited
 * callback field and enqueues it. Results arrive asynchronously: the OnGetResponseListener gets
 * onSuccess for a response in the 200–299 range with a body, and onError otherwise.
 * joinConversation and getTokenById read the locally saved Customer to fill in the caller's
 * identity. All methods share the single callback field, so starting a request replaces the
 * reference to the previous one.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationUser;
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinRequest;
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrdenStatusResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrdenesListRequest;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrderState;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiTwilioConversationService extends ApiBaseService {
        /**
         * Passed to the parent constructor, which decides how it is combined with the endpoint
         * paths.
         */
        private static final String BASE_URL = "Order";

        /**
         * Retrofit proxy created once per instance from the inherited serviceGenerator.
         */
        private final TwilioConversationService twilioConversationService;

        public ApiTwilioConversationService(final Context context) {
            super(BASE_URL);
            twilioConversationService = serviceGenerator.createService(TwilioConversationService.class);
        }

        public void joinConversation(String orderNo, final OnGetResponseListener<JoinResponse> onGetResponseListener) {
            Customer customer = Customer.load();
            // Builds the joining user from the saved customer's name, number and email, with an
            // empty string in the third position and the fixed string "CLIENTE".
            ConversationUser user = new ConversationUser(
                    customer.getFullName(),
                    customer.getCustomerNo(),
                    "",
                    "CLIENTE",
                    customer.getEmail()
            );

            JoinRequest requestBody = new JoinRequest(user, orderNo);
            String json = new Gson().toJson(requestBody);
            // Storing the call in the shared field lets the parent track it; callbackIsRunning in
            // onFailure below depends on it.
            callback = twilioConversationService.joinConversation(requestBody);

            callback.enqueue(new Callback<JoinResponse>() {
                @Override
                public void onResponse(Call<JoinResponse> call, Response<JoinResponse> response) {
                    // A success code with an empty body is reported as an error, so onSuccess
                    // never receives null.
                    if (response.isSuccessful() && response.body() != null)
                        onGetResponseListener.onSuccess(response.body());
                    else
                        onGetResponseListener.onError(getResponseError(response));
                }

                @Override
                public void onFailure(Call<JoinResponse> call, Throwable t) {
                    // A network failure reaches the listener only while callbackIsRunning is true;
                    // otherwise the listener gets no callback at all.
                    if (callbackIsRunning())
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });

        }

        public void checStatusOrdenes(OrdenesListRequest requestBody, final OnGetResponseListener<OrdenStatusResponse> onGetResponseListener) {
            // Sends requestBody unchanged by POST to conversations/CheckStatus.
            callback = twilioConversationService.checkStatusOrdenes(requestBody);

            callback.enqueue(new Callback<OrdenStatusResponse>() {
                @Override
                public void onResponse(Call<OrdenStatusResponse> call, Response<OrdenStatusResponse> response) {
                    if (response.isSuccessful() && response.body() != null)
                        onGetResponseListener.onSuccess(response.body());
                    else
                        onGetResponseListener.onError(getResponseError(response));
                }

                @Override
                public void onFailure(Call<OrdenStatusResponse> call, Throwable t) {
                    if (callbackIsRunning())
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });

        }

        public void getTokenById(final OnGetResponseListener<String> onGetResponseListener) {
            Customer customer = Customer.load();
            // The customer number is turned into text and sent as the identity query parameter.
            callback = twilioConversationService.getTokenById(String.valueOf(customer.getCustomerNo()));
            callback.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful() && response.body() != null)
                        onGetResponseListener.onSuccess(response.body());
                    else
                        onGetResponseListener.onError(getResponseError(response));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (callbackIsRunning())
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        }

        public void getOrderState(String orderNo, final OnGetResponseListener<OrderState> onGetResponseListener) {
            // Uses the same CheckStatus path as checStatusOrdenes, but by GET with the order
            // number as a query parameter.
            callback = twilioConversationService.getOrderState(orderNo);
            callback.enqueue(new Callback<OrderState>() {
                @Override
                public void onResponse(Call<OrderState> call, Response<OrderState> response) {
                    if (response.isSuccessful() && response.body() != null)
                        onGetResponseListener.onSuccess(response.body());
                    else
                        onGetResponseListener.onError(getResponseError(response));
                }

                @Override
                public void onFailure(Call<OrderState> call, Throwable t) {
                    if (callbackIsRunning())
                        onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.");
                }
            });
        }

    }
