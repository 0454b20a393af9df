/*
 * Retrofit interface for the Zenvenor YA loyalty endpoints: balances, card linking and last
 * movements. Every method is a POST with a request body and returns a Call that the caller must
 * execute or enqueue.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote;

import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaMovementsRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaMovementsResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the Zenvenor YA loyalty program, relative to the "Order" base URL.
 */
public interface ZenvenorYaService {

    @POST("ZenvenorYa/Balances")
    Call<LoyaltyAccountResponse> getBalances(@Body ZenvenorYaRequest zenvenorYaRequest);

    /**
     * loyaltyAccount and flujo go in the query string beside the body; Retrofit leaves out any
     * parameter whose value is null.
     */
    @POST("ZenvenorYa/LinkCard")
    Call<LinkZenvenorYaResponse> linkZenvenorYaCard(@Body LinkZenvenorYaRequest linkZenvenorYaRequest, @Query("loyaltyAccount") String loyaltyAccount, @Query("flujo") String flujo);

    /**
     * Same shape as linkZenvenorYaCard, but caseForUpdate is the second query parameter.
     */
    @POST("ZenvenorYa/LinkPhysicalCard")
    Call<LinkZenvenorYaResponse> linkPhysicalZenvenorYaCard(@Body LinkZenvenorYaRequest linkZenvenorYaRequest, @Query("loyaltyAccount") String loyaltyAccount, @Query("caseForUpdate") String caseForUpdate);

    /**
     * The movements request type differs from the one that getBalances takes.
     */
    @POST("ZenvenorYa/LastMovements")
    Call<ZenvenorYaMovementsResponse> getLastMovements(@Body ZenvenorYaMovementsRequest zenvenorYaMovementsRequest);
}
