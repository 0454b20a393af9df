/*
 * Wraps PaymentCardService so that each card call is built only after
 * ApiCustomersService.getSalesForceToken reports success, then sent through the shared enqueue
 * helper. service() creates the Retrofit interface anew for each request, using the bearer token
 * from Customer.load() read at that moment. enqueue maps a response to exactly one of onSuccess or
 * onError. A failure is passed on only while callbackIsRunning() holds.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.data.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.RemoveCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.UpdatePaymentCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saved-card requests under the "Customer" base path. Every method first obtains a Salesforce
 * token; if that fails, the token error goes to the listener and no request is sent. HTTP errors
 * reach the listener through getResponseError, a missing body and connection failures as the
 * connectivity message.
 */
public class ApiPaymentCardService extends ApiBaseService {

    private static final String BASE_URL = "Customer";
    /**
     * Used only for the token step that precedes every request.
     */
    private ApiCustomersService apiCustomersService;

    public ApiPaymentCardService(Context context) {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    /**
     * The customer's cards, read by customer number.
     */
    public void getCardList(Customer customer, OnGetResponseListener<GetCardListResponseV3> listener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                listener.onError(errorMessage);
                return;
            }
            // Built inside the token callback, so service() reads the customer's bearer token only
            // after the token step succeeded.
            enqueue(service().getCardList(customer.getCustomerNo()), listener);
        });
    }

    /**
     * Saves a card; the listener receives the saved card with its token.
     */
    public void addPaymentCard(AddCardRequest addCardRequest, OnGetResponseListener<PaymentCard> listener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                listener.onError(errorMessage);
                return;
            }
            enqueue(service().addPaymentCard(addCardRequest), listener);
        });
    }

    /**
     * Removes the card named by the request's customer number and card token; the listener gets a
     * card list response.
     */
    public void removeCard(RemoveCardRequest removeCardRequest, OnGetResponseListener<GetCardListResponseV3> listener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                listener.onError(errorMessage);
                return;
            }
            enqueue(service().removeCard(removeCardRequest), listener);
        });
    }

    /**
     * Changes whether the card's CVV is kept, following the request's saveCvv flag; the answer is
     * a card list response.
     */
    public void updateCVVCard(UpdatePaymentCardRequest updatePaymentCardRequest, OnGetResponseListener<GetCardListResponseV3> listener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                listener.onError(errorMessage);
                return;
            }
            enqueue(service().updateCVVCard(updatePaymentCardRequest), listener);
        });
    }

    /**
     * A capture context for tokenizing one new card with CyberSource Flex.
     */
    public void getCaptureContext(OnGetResponseListener<CaptureContextResponse> listener) {
        apiCustomersService.getSalesForceToken((success, errorMessage) -> {
            if (!success) {
                listener.onError(errorMessage);
                return;
            }
            enqueue(service().getCaptureContext(), listener);
        });
    }

    /**
     * A new service instance per request, built with the bearer token of the customer as loaded at
     * that moment.
     */
    private PaymentCardService service() {
        return serviceGenerator.createService(PaymentCardService.class, Customer.load().getBearerToken(), true);
    }

    private <T> void enqueue(Call<T> call, OnGetResponseListener<T> listener) {
        // Only the most recent call is held in the inherited callback field, so a second request
        // replaces the first.
        callback = call;
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                // A non-2xx status goes to getResponseError before the body is looked at.
                if (!response.isSuccessful()) {
                    listener.onError(getResponseError(response));
                    return;
                }
                // A 2xx with no body, such as a 204, reaches the listener as FAILURE_MESSAGE, not
                // as a success.
                if (response.body() == null) {
                    listener.onError(FAILURE_MESSAGE);
                    return;
                }
                listener.onSuccess(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                // When callbackIsRunning() is false, a network failure calls neither listener
                // method.
                if (callbackIsRunning()) {
                    listener.onError(FAILURE_MESSAGE);
                }
            }
        });
    }
}
