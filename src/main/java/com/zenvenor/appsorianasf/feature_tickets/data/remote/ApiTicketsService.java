/*
 * Fetches one page of the customer's tickets. After the session token step, a request body is
 * built from the loaded customer's id and loyalty card, and start and count are sent as query
 * parameters. Every outcome reaches the listener through onSuccess or onError, except a failure
 * dropped by the running check.
 */
package com.zenvenor.appsorianasf.feature_tickets.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_tickets.data.remote.dto.TicketsRequest;
import com.zenvenor.appsorianasf.feature_tickets.data.remote.dto.TicketsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the customer's purchase tickets, a page at a time, after getting a session token.
 */
public class ApiTicketsService extends ApiBaseService {
    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiTicketsService(Context context) {
        super(BASE_URL_ORDEN);
    }

    /**
     * start is the offset of the first ticket to return and count is the page size.
     * MisTicketsFragment passes the number of tickets it already shows, with 10 as the count.
     */
    public void getTickets(int start, int count, final OnGetResponseListener<TicketsResponse> listener) {
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            // The body is rebuilt from the saved customer on each call, so each page reflects
            // whatever customer is saved at that moment.
            TicketsRequest request = new TicketsRequest();
            request.setClientId(customer.getCustomerId());
            request.setLoyaltyAccount(customer.getLoyaltyCard());
            callback = serviceGenerator.createService(TicketsService.class, customer.getBearerToken(), true)
                    .getTickets(request, start, count);
            callback.enqueue(new Callback<TicketsResponse>() {
                @Override
                public void onResponse(Call<TicketsResponse> call, Response<TicketsResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<TicketsResponse> call, Throwable t) {
                    // The failure is reported only while callbackIsRunning holds; otherwise the
                    // listener gets neither callback for this request.
                    if (callbackIsRunning()) {
                        listener.onError(FAILURE_MESSAGE);
                    }
                }
            });
        });
    }
}
