/*
 * Every call here is a POST with a JSON body, and only vincularTarjetaOmonel adds a query value,
 * paymentCardId. ApiLoyaltyAccount builds this interface with a bearer token and calls getSaldos
 * and verificarToken.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.data.remote;

import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.VerificarTokenRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.VerificarTokenResponse;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.UltimosMovimientosResponse;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip.VerifyNIPResponse;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.ultimos_movimientos.UltimosMovimientosRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the loyalty account (Omonel) service, relative to the "Order" base URL.
 */
public interface LoyaltyAccountService {

    /**
     * The body is a LoyaltyAccountRequest; the same type also carries the link-card action when
     * built by buildVincularReponerTarjeta.
     */
    @POST("LoyaltyAccount/Balances")
    Call<LoyaltyAccountResponse> getSaldos(@Body LoyaltyAccountRequest loyaltyAccountRequest);

    @POST("LoyaltyAccount/VerifyToken")
    Call<VerificarTokenResponse> verificarToken(@Body VerificarTokenRequest verificarTokenRequest);

    /**
     * The request and response types come from the Omonel card feature, not from this package.
     */
    @POST("LoyaltyAccount/LastMoves")
    Call<UltimosMovimientosResponse> getLastLoyaltyMoves(@Body UltimosMovimientosRequest ultimosMovimientosRequest);

    /**
     * This method posts to the VerifyNIP path: the NIP request goes as the body and paymentCardId
     * as a query value.
     */
    @POST("LoyaltyAccount/VerifyNIP")
    Call<VerifyNIPResponse> vincularTarjetaOmonel(@Body VerifyNIPRequest verifyNIPRequest, @Query("paymentCardId") String paymentCardId);
}
