/*
 * Sends Omonel card requests to the loyalty service behind the "Order" base. Both methods follow
 * the same steps: get a session token, load the customer for its bearer token, build the service
 * with that token, enqueue the call, then pass the outcome to the listener. The inherited callback
 * field holds the request in flight, and both methods share it, so starting one replaces the
 * other's reference. onFailure reads that field to stay silent once the request was cancelled.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.LoyaltyAccountService;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.UltimosMovimientosResponse;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPResponse;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.ultimos_movimientos.UltimosMovimientosRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Omonel card calls: its last moves, and linking a card by its NIP. Each call first gets a
 * session token.
 */
public class ApiTarjetaOmonelService extends ApiBaseService {
    private static final String BASE_URL = "Order";
    /**
     * Supplies the session token step for both methods and, when linking, the update of the saved
     * card.
     */
    private ApiCustomersService apiCustomersService = new ApiCustomersService();

    public ApiTarjetaOmonelService(Context context) {
        super(BASE_URL);
    }

    public void getLastLoyaltyMoves(UltimosMovimientosRequest request, final OnGetResponseListener<UltimosMovimientosResponse> listener) {
        // The request is built only inside this callback, because the bearer token read from the
        // loaded customer depends on the token step having succeeded. On failure, its message goes
        // to the listener and nothing is sent.
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(LoyaltyAccountService.class, customer.getBearerToken(), true).getLastLoyaltyMoves(request);
            callback.enqueue(new Callback<UltimosMovimientosResponse>() {
                @Override
                public void onResponse(Call<UltimosMovimientosResponse> call, Response<UltimosMovimientosResponse> response) {
                    // A success status with an empty body is treated as an error, so onSuccess
                    // always receives a non-null response.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<UltimosMovimientosResponse> call, Throwable t) {
                    // A cancelled call also ends here. The check keeps a cancellation from
                    // reporting the generic failure message.
                    if (callback != null && !callback.isCanceled()) {
                        listener.onError(FAILURE_MESSAGE);
                    }
                }
            });
        });
    }

    /**
     * Once the NIP checks out, the card's token and masked number are saved on the customer, here
     * and in the customer service, before the listener hears of the success.
     */
    public void vincularTarjetaOmonel(VerifyNIPRequest request, String paymentCardId, final OnGetResponseListener<VerifyNIPResponse> listener) {
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(LoyaltyAccountService.class, customer.getBearerToken(), true).vincularTarjetaOmonel(request, paymentCardId);
            callback.enqueue(new Callback<VerifyNIPResponse>() {
                @Override
                public void onResponse(Call<VerifyNIPResponse> call, Response<VerifyNIPResponse> response) {
                    // Three checks run in order: the HTTP result and body, then the body's own
                    // code and token, then the customer update. The first one that fails reports
                    // its error and stops the chain.
                    VerifyNIPResponse body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        listener.onError(getResponseError(response));
                        return;
                    }
                    if (!body.isSuccessful()) {
                        listener.onError(body.getErrorMessage());
                        return;
                    }
                    // The customer loaded before the call is changed and then sent, so onSuccess
                    // fires only after the update reports true. A failed update turns the whole
                    // call into an error, even though the NIP check passed.
                    customer.setOmonelCardToken(body.getTokenCard());
                    customer.setOmonelMaskedCard(body.getMaskCard());
                    apiCustomersService.updateCustomerOmonelCard(customer, (updated, message) -> {
                        if (updated) {
                            listener.onSuccess(body);
                        } else {
                            listener.onError(message);
                        }
                    });
                }

                @Override
                public void onFailure(Call<VerifyNIPResponse> call, Throwable t) {
                    if (callback != null && !callback.isCanceled()) {
                        listener.onError(FAILURE_MESSAGE);
                    }
                }
            });
        });
    }
}
