/*
 * Wraps the wallet endpoints of ZenvenorYaService (balances, last movements, and linking a digital
 * or physical card) behind OnGetResponseListener callbacks. Every public call first asks
 * apiCustomersService for a token through getSalesForceToken. It then builds a Retrofit service
 * with the stored customer's bearer token and enqueues the request in the inherited callback
 * field, which each call overwrites. On success, both link calls copy the request's personal data
 * onto the customer, and updateCustomer then fetches a token again and patches the customer with
 * the returned card token and mask before success is reported. Non-2xx error bodies are parsed
 * with Gson to recover a server message.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.LinkZenvenorYaResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaMovementsRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaMovementsResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiZenvenorYaService extends ApiBaseService {
    private static final String BASE_URL = "Order";
    /**
     * One shared instance serves both the token requests and the customer patch in updateCustomer.
     */
    ApiCustomersService apiCustomersService = new ApiCustomersService();
    public ApiZenvenorYaService(Context context){
        super(BASE_URL);
    }

    /**
     * Reports success only when the server answers with responseCode "00"; any other outcome
     * reaches the listener as onError with a message.
     */
    public void getBalancesZenvenorYa(ZenvenorYaRequest request, final OnGetResponseListener<LoyaltyAccountResponse> onZenvenorYaBalancesListener){
        // If the token request fails, its message goes straight to the listener and no balance
        // request is sent.
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if(!isSuccessful){
                onZenvenorYaBalancesListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            // The bearer token is read from the customer loaded just above, after the token step
            // has had its chance to refresh it.
            callback = serviceGenerator.createService(ZenvenorYaService.class, customer.getBearerToken(), true).getBalances(request);
            callback.enqueue(new Callback<LoyaltyAccountResponse>() {
                @Override
                public void onResponse(Call<LoyaltyAccountResponse> call, Response<LoyaltyAccountResponse> response) {
                    LoyaltyAccountResponse responseBody = response.body();
                    // Example: HTTP 200 with a body and code "00" saves and succeeds. HTTP 202
                    // skips this block, and because Retrofit gives no errorBody for a successful
                    // status, the generic retry message is sent.
                    if(response.isSuccessful() && responseBody != null && response.code() != 202){
                        // A 2xx reply can still carry a business error, which is signalled by any
                        // responseCode other than "00".
                        if(!response.body().getResponseCode().equals("00")) {
                            onZenvenorYaBalancesListener.onError(responseBody.getErrorMessage());
                            return;
                        }
                        if(response.isSuccessful()){
                            // The customer is reloaded here; if none is stored, a generic error is
                            // reported and the body is not saved.
                            if (Customer.load() == null){
                                onZenvenorYaBalancesListener.onError("Ocurrió un error");
                                return;
                            }
                            // save runs before onSuccess, so whatever it stores is already in
                            // place when the listener runs.
                            responseBody.save(context);
                            onZenvenorYaBalancesListener.onSuccess(responseBody);
                            return;
                        }
                        onZenvenorYaBalancesListener.onError(responseBody.getErrorMessage());
                        return;
                    }
                    // Covers non-2xx replies and empty bodies: the error body is parsed, and if
                    // that yields null the fixed retry text is used.
                    LoyaltyAccountResponse errorZenvenorYa = getResponseErrorZenvenorYa(response);
                    String errorMessage = errorZenvenorYa != null ? errorZenvenorYa.getErrorMessage() : "Ocurrió un error vuelve a intentarlo";
                    onZenvenorYaBalancesListener.onError(errorMessage);
                }

                @Override
                public void onFailure(Call<LoyaltyAccountResponse> call, Throwable t) {
                    // A cancelled call ends silently: the listener gets neither onSuccess nor
                    // onError.
                    if (!call.isCanceled()) {
                        onZenvenorYaBalancesListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * loyaltyAccount and flujo are passed through unchanged to the link endpoint.
     */
    public void linkZenvenorYaCard(LinkZenvenorYaRequest request,String loyaltyAccount, String flujo, final OnGetResponseListener<LinkZenvenorYaResponse> onZenvenorYaLinkedListener){
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if(!isSuccessful){
                onZenvenorYaLinkedListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(ZenvenorYaService.class, customer.getBearerToken(), true).linkZenvenorYaCard(request,loyaltyAccount,flujo);
            callback.enqueue(new Callback<LinkZenvenorYaResponse>() {
                @Override
                public void onResponse(Call<LinkZenvenorYaResponse> call, Response<LinkZenvenorYaResponse> response) {
                    LinkZenvenorYaResponse linkZenvenorYaResponse = response.body();
                    // A 2xx reply with an error message is checked first, so the customer is left
                    // untouched in that case.
                    if(response.isSuccessful() && linkZenvenorYaResponse != null && linkZenvenorYaResponse.hasErrorMessage()){
                        onZenvenorYaLinkedListener.onError(linkZenvenorYaResponse.getErrorMessage());
                        return;
                    }
                    if(response.isSuccessful() && linkZenvenorYaResponse != null){
                        // These setters change the in-memory Customer captured above; nothing is
                        // sent to the server until updateCustomer patches it.
                        customer.setC_birthdate(request.getBirthDate());
                        customer.setC_syCp(request.getPostalCode());
                        customer.setC_syName(request.getName());
                        customer.setC_syEmail(request.getEmail());
                        customer.setC_syPhone(request.getPhone());
                        customer.setC_pLastName(request.getFatherName());
                        customer.setC_mLastName(request.getMotherName());
                        customer.setC_hasZenvenorYa(true); //KEY FOR ZENVENOR YA
                        // Success is not reported here; updateCustomer decides the final outcome
                        // after its own token request and patch.
                        updateCustomer(customer,linkZenvenorYaResponse,onZenvenorYaLinkedListener);
                        return;
                    }
                    LinkZenvenorYaResponse errorZenvenorYa = getResponseErrorZenvenorYaLink(response);
                    // Example: an error body with responseCode "10" sends the literal string "10"
                    // to onError instead of a message. Any other code sends the body's
                    // errorMessage. A missing body or a null code falls back to the retry text.
                    String errorMessage = (errorZenvenorYa != null && errorZenvenorYa.getResponseCode() != null)?
                            (errorZenvenorYa.getResponseCode().equals("10"))?errorZenvenorYa.getResponseCode()
                                    :errorZenvenorYa.getErrorMessage():"Ocurrió un error vuelve a intentarlo";

                    onZenvenorYaLinkedListener.onError(errorMessage);
                }

                @Override
                public void onFailure(Call<LinkZenvenorYaResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        onZenvenorYaLinkedListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Unlike the other calls, this one does not parse error bodies.
     */
    public void getLastMovements(ZenvenorYaMovementsRequest request, final OnGetResponseListener<ZenvenorYaMovementsResponse> onZenvenorYaMovements){
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if(!isSuccessful){
                onZenvenorYaMovements.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(ZenvenorYaService.class, customer.getBearerToken(), true).getLastMovements(request);
            callback.enqueue(new Callback<ZenvenorYaMovementsResponse>() {
                @Override
                public void onResponse(Call<ZenvenorYaMovementsResponse> call, Response<ZenvenorYaMovementsResponse> response) {
                    // Any non-2xx status or empty body is reported as onError with an empty
                    // string.
                    if(response.body() != null && response.isSuccessful()){
                        onZenvenorYaMovements.onSuccess(response.body());
                        return;
                    }
                    onZenvenorYaMovements.onError("");
                }

                @Override
                public void onFailure(Call<ZenvenorYaMovementsResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        onZenvenorYaMovements.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * This follows the same flow as linkZenvenorYaCard but uses the physical-card endpoint with
     * caseForUpdate.
     */
    public void linkPhysicalZenvenorYa(LinkZenvenorYaRequest request,String loyaltyAccount, String caseForUpdate, final OnGetResponseListener<LinkZenvenorYaResponse> onZenvenorYaPhysicalLinked){
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if(!isSuccessful){
                onZenvenorYaPhysicalLinked.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            // caseForUpdate takes the place of flujo as the third argument to the physical-card
            // endpoint.
            callback = serviceGenerator.createService(ZenvenorYaService.class, customer.getBearerToken(), true).linkPhysicalZenvenorYaCard(request,loyaltyAccount,caseForUpdate);
            callback.enqueue(new Callback<LinkZenvenorYaResponse>() {
                @Override
                public void onResponse(Call<LinkZenvenorYaResponse> call, Response<LinkZenvenorYaResponse> response) {
                    LinkZenvenorYaResponse physicalZenvenorYaResponse = response.body();
                    // An error message in a 2xx body wins over the success path, exactly as in the
                    // digital link flow.
                    if(response.isSuccessful() && physicalZenvenorYaResponse != null && physicalZenvenorYaResponse.hasErrorMessage()){
                        onZenvenorYaPhysicalLinked.onError(physicalZenvenorYaResponse.getErrorMessage());
                        return;
                    }
                    if(response.isSuccessful() && physicalZenvenorYaResponse != null){
                        customer.setC_birthdate(request.getBirthDate());
                        customer.setC_syCp(request.getPostalCode());
                        customer.setC_syName(request.getName());
                        customer.setC_syEmail(request.getEmail());
                        customer.setC_syPhone(request.getPhone());
                        customer.setC_pLastName(request.getFatherName());
                        customer.setC_mLastName(request.getMotherName());
                        customer.setC_hasZenvenorYa(true); //KEY FOR ZENVENOR YA
                        // The listener hears success only after the patch inside updateCustomer
                        // succeeds.
                        updateCustomer(customer,physicalZenvenorYaResponse,onZenvenorYaPhysicalLinked);
                        return;
                    }
                    LinkZenvenorYaResponse errorZenvenorYa = getResponseErrorZenvenorYaLink(response);
                    String errorMessage = (errorZenvenorYa != null && errorZenvenorYa.getResponseCode() != null)?
                            (errorZenvenorYa.getResponseCode().equals("10"))?errorZenvenorYa.getResponseCode()
                                    :errorZenvenorYa.getErrorMessage():"Ocurrió un error vuelve a intentarlo";

                    onZenvenorYaPhysicalLinked.onError(errorMessage);
                }

                @Override
                public void onFailure(Call<LinkZenvenorYaResponse> call, Throwable t) {
                    if (!call.isCanceled()) {
                        onZenvenorYaPhysicalLinked.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                }
            });
        });
    }

    /**
     * Requests a token a second time, writes the card token and mask from the link response onto
     * the customer, and patches it. On success the listener receives the original link response,
     * not the patch result. On failure it receives whichever error came first, either from the
     * token step or from the patch.
     */
    private void updateCustomer(Customer customerUpdateRequest, LinkZenvenorYaResponse linkZenvenorYaResponse, final OnGetResponseListener<LinkZenvenorYaResponse> onLoyaltyAccountResponseListener) {
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if(!isSuccessful){
                onLoyaltyAccountResponseListener.onError(errorMessage);
                return;
            }
            // The card data must be set before the patch call so that it is included in what
            // patchCustomerZenvenorYa sends.
            customerUpdateRequest.setLoyaltyCardToken(linkZenvenorYaResponse.getTokenCard());
            customerUpdateRequest.setLoyaltyMaskedCard(linkZenvenorYaResponse.getMaskCard());
            apiCustomersService.patchCustomerZenvenorYa(customerUpdateRequest, (isSuccessful1, errorMessage1) -> {
                if (isSuccessful1) {
                    onLoyaltyAccountResponseListener.onSuccess(linkZenvenorYaResponse);
                } else {
                    onLoyaltyAccountResponseListener.onError(errorMessage1);
                }
            });
        });
    }

    /**
     * Returns null when the response has no error body; any read or parse exception is swallowed
     * and also yields null, so callers must supply their own fallback message.
     */
    public LoyaltyAccountResponse getResponseErrorZenvenorYa(Response response) {
        LoyaltyAccountResponse responseError = null;
        if (response.errorBody() == null) {
            return null;
        }
        try {
            Gson gson = new GsonBuilder().create();
            // errorBody().string() consumes the stream, so the same error body cannot be read a
            // second time.
            responseError = gson.fromJson(response.errorBody().string(), LoyaltyAccountResponse.class);
        } catch (Exception ignored) {}
        return responseError;
    }

    /**
     * This applies the same parsing rules as getResponseErrorZenvenorYa, but targets the link
     * response type.
     */
    public LinkZenvenorYaResponse getResponseErrorZenvenorYaLink(Response response) {
        LinkZenvenorYaResponse responseError = null;
        if (response.errorBody() == null) {
            return null;
        }
        try {
            Gson gson = new GsonBuilder().create();
            responseError = gson.fromJson(response.errorBody().string(), LinkZenvenorYaResponse.class);
        } catch (Exception ignored) {}
        return responseError;
    }
}
