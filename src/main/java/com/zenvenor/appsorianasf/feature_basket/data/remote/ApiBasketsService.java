/*
 * Wraps the remote basket endpoints and keeps the locally stored basket in step with the server.
 * Nearly every operation first runs ApiCustomersService.getSalesForceToken, then loads the stored
 * Customer, builds a BasketsService with that customer's bearer token, enqueues one call and
 * reports through a listener. Successful basket responses are mostly written back with
 * Basket.save(), and later operations read the basket id from Basket.load(). Operations that need
 * a basket fall back to getBasketMild, getBasket or createBasket when none is stored. Each enqueue
 * assigns the inherited callback field, which the onFailure handlers check to drop cancelled calls
 * silently.
 */
package com.zenvenor.appsorianasf.feature_basket.data.remote;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddNoteToItemRequest;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.CreateBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.TransferBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.uxcam.UXCam;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uses serviceGenerator, context, callback and getResponseError from ApiBaseService. Callers get
 * results only through the listener passed to each method, on whatever thread Retrofit delivers
 * its callbacks.
 */
public class ApiBasketsService extends ApiBaseService {

    /**
     * Handed to the superclass constructor as this service's base path segment.
     */
    private static final String BASE_URL = "Basket";

    /**
     * One instance serves two roles: it supplies the token step run before each request, and it
     * turns unsuccessful responses into error text through getResponseError.
     */
    private ApiCustomersService apiCustomersService;
    /**
     * Written by getBasket while it walks the customer's addresses. It holds the last selected
     * address found there.
     */
    private CustomerAddress customerAddress;

    /**
     * The customers service is created here, so token handling is ready before any basket method
     * runs.
     */
    public ApiBasketsService() {
        super(BASE_URL);
        this.apiCustomersService = new ApiCustomersService();
    }

    /**
     * Returns the stored basket when there is one. Otherwise it asks the server to create a basket
     * for the customer's store, postal code and customer number, with channel "mobile" and the
     * loyalty card. getBasket and getBasketMild call Basket.delete() before calling this method,
     * so in those cases the network path always runs.
     */
    public void createBasket(OnGetResponseListener<Basket> onGetBasketListener) {
        // A stored basket ends the method here, and no token or network call follows.
        Basket fromMemory = Basket.load();
        if (fromMemory != null) {
            onGetBasketListener.onSuccess(fromMemory);
            return;
        }
        Basket fromPref = Basket.load();
        if (fromPref != null) {
            onGetBasketListener.onSuccess(fromPref);
            return;
        }

        // The request is built only after the token step reports success. On failure, its message
        // goes straight to the listener.
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            // The customer is loaded inside the token callback, so the bearer token read below is
            // the one current after the token step.
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            // The default is an empty string, so the request always carries a loyalty value even
            // when no loyalty account is stored.
            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            // The store id is sent twice: once as a call parameter and once inside the
            // CreateBasketRequest body, together with the "mobile" channel.
            callback = basketsService.createBasket(customer.getCustomerId(), customer.getIdTienda(), customer.getPostalCode(), customer.getCustomerNo(), new CreateBasketRequest(customer.getIdTienda(), "mobile"), loyaltyCard);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    // A 2xx reply with no body is treated as an error, and the server text comes
                    // from getResponseError.
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    // save() must run before getTipoUsuario, because getTipoUsuario reads the
                    // basket back through Basket.load(). With the order swapped, it would compare
                    // against the previously stored basket or none.
                    response.body().showMessages();
                    response.body().save();
                    getTipoUsuario();
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    // A cancelled call ends here without notifying the listener. The check reads
                    // the shared callback field, which holds the most recently enqueued call of
                    // this service.
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    // A transport failure that was not cancelled reports a fixed connectivity
                    // message instead of server text.
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Fetches checkout configuration preferences for the customer type and the stored basket.
     * Unlike the basket calls, the result is passed to the listener without being saved locally.
     */
    public void getSubstitutePreferences(OnGetResponseListener<CheckoutConfigPreferences> onGetSubstitutePreferencesListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetSubstitutePreferencesListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            // The customer type goes to the endpoint as the literal "guest" or "registered".
            String customerType = customer.isGuest() ? "guest" : "registered";
            Basket basket = Basket.load();
            // With no stored basket, an empty basket id is sent instead of null.
            String basketId = basket == null ? "" : basket.getBasketId();

            callback = basketsService.getSubstitutePreferences(customerType, basketId);

            callback.enqueue(new Callback<CheckoutConfigPreferences>() {
                @Override
                public void onResponse(Call<CheckoutConfigPreferences> call, Response<CheckoutConfigPreferences> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetSubstitutePreferencesListener.onError(errorMessage);
                        return;
                    }

                    // The preferences are handed over as received. Nothing in local storage
                    // changes on this path.
                    onGetSubstitutePreferencesListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<CheckoutConfigPreferences> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetSubstitutePreferencesListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Copies the basket's user type into the stored registered customer when the two differ, and
     * sets it as a UXCam user property. Guests, a missing customer and a missing basket leave
     * everything unchanged. Example: customer type "A" and basket type "B" leads to setting "B"
     * and saving; "B" and "B" does nothing.
     */
    public void getTipoUsuario() {
        Customer customer = Customer.load();
        Basket basket = Basket.load();

        if (customer != null && basket != null) {
            if (!customer.isGuest()) {
                // A null or empty customer value always triggers the copy. Otherwise the copy runs
                // only when the string differs from the basket's value.
                if (customer.getTipoUsuario() == null || customer.getTipoUsuario().isEmpty() || !customer.getTipoUsuario().equals(basket.getTipoUsuario())) {
                    UXCam.setUserProperty("tipo de usuario", basket.getTipoUsuario());
                    customer.setTipoUsuario(basket.getTipoUsuario());
                    customer.save();
                }
            }
        }
    }

    /**
     * Fetches the server basket for the customer. Before the request, it records the selected
     * delivery address on the customer. A 204 reply or a telefonia basket leads to discarding the
     * stored basket and creating a fresh one through createBasket. Any other valid basket is
     * shown, saved and used to sync the user type.
     */
    public void getBasket(OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();

            // For each selected address, the customer gets that address id as default delivery
            // home and is saved. If several are selected, the last one leaves its id in place.
            for (int i = 0; i < customer.getAddresses().size(); i++) {
                if (customer.getAddresses().get(i).isSelected()) {
                    customerAddress = customer.getAddresses().get(i);
                    // An address without an id still causes customer.save() below, only without
                    // changing the default delivery home.
                    if (customerAddress != null && customerAddress.getAddressId() != null) {
                        customer.setC_defaultDeliveryHome(customerAddress.getAddressId());
                    }

                    customer.save();
                }
            }

            // With no customer id, the method stops before any basket request and reports the same
            // connectivity message used for transport failures.
            if (customer.getCustomerId() == null || customer.getCustomerId().isEmpty()) {
                String errorMessageCustomer = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                onGetBasketListener.onError(errorMessageCustomer);
                return;
            }
            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            // A null temporary store id is sent as an empty string.
            String TempStoreIdNoEsp = "";
            if (customer.getTempStoreIdNoEsp() != null) {
                TempStoreIdNoEsp = customer.getTempStoreIdNoEsp();
            }

            // An empty id is sent when nothing is stored, leaving the server to resolve the basket
            // from the customer parameters.
            String basketId = "";
            Basket basket = Basket.load();
            if (basket != null) {
                basketId = basket.getBasketId();
            }
            callback = basketsService.getBasket(customer.getCustomerId(), customer.getIdTienda(), customer.getPostalCode(), loyaltyCard, TempStoreIdNoEsp, customer.isGuest(), basketId);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    // A 2xx reply whose basket has no id counts as a failure, just like a missing
                    // body or a non-2xx code.
                    if (!response.isSuccessful() || response.body() == null || response.body().getBasketId() == null) {
                        // 204 is handled before error extraction. Basket.delete() must come first,
                        // because createBasket returns any stored basket without calling the
                        // server.
                        if (response.code() == 204) {
                            Basket.delete();
                            createBasket(onGetBasketListener);
                            return;
                        }

                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }

                    // A basket flagged as telefonia is not saved or returned. The listener instead
                    // receives whatever createBasket produces after the local copy is deleted.
                    if (response.body().itsTelefonia){
                        Basket.delete();
                        createBasket(onGetBasketListener);
                    } else {
                        response.body().showMessages();
                        response.body().save();
                        getTipoUsuario();
                        onGetBasketListener.onSuccess(response.body());
                    }
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Like getBasket, but without updating the customer's delivery address first. The temporary
     * store id is sent only for guests. The add and update flows use it to obtain a basket when
     * none is stored, and it follows the same 204 and telefonia rules, ending in createBasket.
     */
    public void getBasketMild(OnGetResponseListener<Basket> onGetBasketListener) {

        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();

            // An empty customer id stops the call before any request, with the generic
            // connectivity message.
            if (customer.getCustomerId() == null || customer.getCustomerId().isEmpty()) {
                String errorMessageCustomer = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                onGetBasketListener.onError(errorMessageCustomer);
                return;
            }
            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            String TempStoreIdNoEsp = "";
            if (customer.getTempStoreIdNoEsp() != null) {
                TempStoreIdNoEsp = customer.getTempStoreIdNoEsp();
            }

            // Registered customers send an empty temporary store id. Only guests forward the
            // stored value.
            String tempStoreIdNoEspGuest = "";

            if (customer.isGuest()) {
                tempStoreIdNoEspGuest = TempStoreIdNoEsp;
            }

            String basketId = "";
            Basket basket = Basket.load();
            if (basket != null) {
                basketId = basket.getBasketId();
            }

            // This endpoint takes the guest temporary store id before the loyalty card, the
            // reverse of the argument order in getBasket.
            callback = basketsService.getBasketMild(customer.getCustomerId(), customer.getIdTienda(), customer.getPostalCode(), tempStoreIdNoEspGuest, loyaltyCard, customer.isGuest(), basketId);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    // Same acceptance rule as getBasket: a body without a basket id counts as
                    // failure.
                    if (!response.isSuccessful() || response.body() == null || response.body().getBasketId() == null) {
                        // After a 204 the stored basket is removed first, so createBasket makes a
                        // real create request instead of returning the stale copy.
                        if (response.code() == 204) {
                            Basket.delete();
                            createBasket(onGetBasketListener);
                            return;
                        }

                        String errorMessageBasket = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessageBasket);
                        return;
                    }

                    // A telefonia basket is replaced by a newly created one, and the listener gets
                    // that replacement.
                    if (response.body().isItsTelefonia()){
                        Basket.delete();
                        createBasket(onGetBasketListener);
                    } else {
                        response.body().showMessages();
                        response.body().save();
                        getTipoUsuario();
                        onGetBasketListener.onSuccess(response.body());
                    }
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessageBasket = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessageBasket);
                }
            });
        });
    }

    /**
     * Result contract for deleteCustomerBasket. A successful deletion calls onDeleteCustomerBasket
     * and a failure calls onError, with the error text. A cancelled call calls neither.
     */
    public interface OnDeleteCustomerBasket{
        void onDeleteCustomerBasket();
        void onError(String errorMessage);
    }

    /**
     * Both branches end in transferBasket, so the listener's onSuccess receives an empty string
     * when the transfer succeeds, and onError receives server or connectivity text otherwise.
     */
    public void deleteBasketAndTransferBasket(TransferBasketRequest transferBasketRequest, boolean isLoginView, OnGetResponseListener<String> onTransferBasketListener) {
        if (!isLoginView){
            transferBasket(transferBasketRequest, onTransferBasketListener);
        } else {
            // On the login view the current basket is fetched and deleted before the transfer. The
            // transfer runs whether the deletion succeeds or fails. If getBasketMild itself fails,
            // its error is passed to onTransferBasketListener.
            getBasketMild(new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket response){
                    // getBasketMild has just saved or created a basket, so deleteCustomerBasket,
                    // which reads the basket id from Basket.load(), finds one in place.
                    deleteCustomerBasket(new OnDeleteCustomerBasket() {
                        @Override
                        public void onDeleteCustomerBasket() {
                            transferBasket(transferBasketRequest, onTransferBasketListener);
                        }

                        @Override
                        public void onError(String errorMessage){
                            transferBasket(transferBasketRequest, onTransferBasketListener);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage){
                    onTransferBasketListener.onError(errorMessage);
                }
            });
        }
    }

    /**
     * Sends the transfer request and manages three local flags. transfer_basket_sf is reset to
     * false on any response and on non-cancelled failures. show_checkout_sf and
     * token_hora_expiracion are written only after a successful transfer. Success is reported with
     * an empty string.
     */
    private void transferBasket(TransferBasketRequest transferBasketRequest, OnGetResponseListener<String> onTransferBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onTransferBasketListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            callback = basketsService.transferBasket(transferBasketRequest);

            callback.enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // The flag is reset before the status check, so error responses clear it too.
                    Local.save("transfer_basket_sf", false);
                    if (!response.isSuccessful()) {
                        // Error text comes from the inherited getResponseError, not the customers
                        // service used elsewhere in this class.
                        String errorMessage = getResponseError(response);
                        onTransferBasketListener.onError(errorMessage);
                        return;
                    }

                    // These writes happen only on a 2xx response, after transfer_basket_sf was
                    // already set to false.
                    Local.save("show_checkout_sf", true);
                    Local.save("token_hora_expiracion", 0);

                    onTransferBasketListener.onSuccess("");
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A cancelled call returns before the flag reset, so transfer_basket_sf keeps
                    // its earlier value in that case.
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    Local.save("transfer_basket_sf", false);
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onTransferBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * The token result is not checked here. addItemToBasketRequest runs the token step again and
     * reports its failure. When no basket is stored, getBasketMild supplies one first, which can
     * create a new basket.
     */
    public void addItemToBasket(ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            // The stored basket, or the one getBasketMild yields, provides the basket id for the
            // add request.
            Basket currentBasket = Basket.load();

            if (currentBasket == null) {
                getBasketMild(new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        addItemToBasketRequest(basket, addItemToCartRequest, onGetBasketListener);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        onGetBasketListener.onError(errorMessage);
                    }
                });
            } else {
                addItemToBasketRequest(currentBasket, addItemToCartRequest, onGetBasketListener);
            }
        });
    }

    /**
     * Same flow as the plain overload, but after a successful add it also tells the given activity
     * to refresh its product view.
     */
    public void addItemToBasket(ArrayList<AddItemToCartRequest> addItemToCartRequest, BottomNavigationActivity bottomNavigationActivity, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            Basket currentBasket = Basket.load();

            if (currentBasket == null) {
                getBasketMild(new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        addItemToBasketRequest(bottomNavigationActivity, basket, addItemToCartRequest, onGetBasketListener);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        onGetBasketListener.onError(errorMessage);
                    }
                });
            } else {
                addItemToBasketRequest(bottomNavigationActivity, currentBasket, addItemToCartRequest, onGetBasketListener);
            }
        });
    }

    /**
     * Uses the same basket lookup as addItemToBasket but sends the items to the telefonia
     * endpoint.
     */
    public void addItemToBasketTelefonia(ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            Basket currentBasket = Basket.load();

            if (currentBasket == null) {
                getBasketMild(new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        addItemToBasketRequestTelefonia(basket, addItemToCartRequest, onGetBasketListener);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        onGetBasketListener.onError(errorMessage);
                    }
                });
            } else {
                addItemToBasketRequestTelefonia(currentBasket, addItemToCartRequest, onGetBasketListener);
            }
        });
    }

    /**
     * Posts items to the telefonia endpoint with the customer's preferred store, its loyalty card,
     * the platform literal and customer number. The reply keeps the given basket's configuration
     * preferences when it lacks its own, marks its first item digital, and is saved. A 409 is
     * reported as the bare string "409".
     */
    private void addItemToBasketRequestTelefonia(Basket currentBasket, ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            // The loyalty card comes from the customer object here, not from
            // LoyaltyAccountResponse as in the other requests.
            callback = basketsService.telefoniaItems(currentBasket.getBasketId(), customer.getPreferredStoreId(), customer.getLoyaltyCard(), "Android", "30.0.5", customer.getCustomerNo(), addItemToCartRequest);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // A conflict reaches the listener as the literal "409" instead of a
                        // message, so a conflict can be told apart from other errors by that value
                        // alone.
                        if (response.code() == 409) {
                            String errorMessageConflict = "409";
                            onGetBasketListener.onError(errorMessageConflict);
                            return;
                        }


                        String errorMessage = apiCustomersService.getResponseError(response);

                        // One generic server message is swapped for an item-unavailable message.
                        // All other server texts pass through unchanged.
                        if (errorMessage.contains("Ocurrió un error vuelve a intentarlo")) {
                            errorMessage = "Por ahora el artículo no se encuentra disponible";
                        }
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    // Guest and user preferences missing from the reply are copied from the basket
                    // passed in. This happens before saving, so the stored basket keeps them.
                    if (response.body().getConfigPreferencesGuest() == null && currentBasket.getConfigPreferencesGuest() != null) {
                        response.body().setConfigPreferencesGuest(currentBasket.getConfigPreferencesGuest());
                    }
                    if (response.body().getConfigPreferencesUser() == null && currentBasket.getConfigPreferencesUser() != null) {
                        response.body().setConfigPreferencesUser(currentBasket.getConfigPreferencesUser());
                    }
                    // Only the element at index 0 is marked digital.
                    if (response.body().getProductItems() != null) {
                        response.body().getProductItems().get(0).setDigital(true);
                    }
                    // Substitutes are saved before the basket itself. Both writes happen even when
                    // the reply carries an error message.
                    response.body().saveSustitutos();
                    response.body().save();
                    // A reply with an error message is still stored locally. The listener then
                    // gets the first message's text instead of the basket.
                    if (response.body().hasErrorMessage()) {
                        onGetBasketListener.onError(response.body().getMessages().get(0).getMessage());
                        return;
                    }
                    // The analytics event is logged only when the add succeeded without basket
                    // error messages.
                    UXCam.logEvent("Añadir a carrito");

                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Adds items through the mild endpoint using the given basket's id, store id and postal code.
     * Any response sets addItem true and updateItem false. The saved reply may take user
     * preferences from the stored basket, and errors inside the returned basket are reported
     * through onError after saving.
     */
    private void addItemToBasketRequest(Basket currentBasket, ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            callback = basketsService.addItemToBasketMild(currentBasket.getBasketId(), addItemToCartRequest, customer.getIdTienda(), customer.getPostalCode());

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    // These flags are written before the status check, so error responses also set
                    // them. A transport failure leaves them unchanged.
                    Local.save("addItem", true);
                    Local.save("updateItem", false);
                    if (!response.isSuccessful() || response.body() == null) {
                        // Conflicts are reported as the literal "409", matching the telefonia
                        // path.
                        if (response.code() == 409) {
                            String errorMessageConflict = "409";
                            onGetBasketListener.onError(errorMessageConflict);
                            return;
                        }

                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    // When the response's user preferences are missing or lack a WhatsApp preference,
                    // the user preferences are replaced from the stored basket. This happens before
                    // save() below, so the saved copy carries them.
                    if (response.body().getConfigPreferencesUser() == null || response.body().getConfigPreferencesUser().getWhatsAppPreference() == null){
                        response.body().setConfigPreferencesUser(Basket.load().getConfigPreferencesUser());
                    }
                    response.body().save();
                    // The basket was already saved above, so an error reported here still leaves
                    // the server's version stored locally.
                    if (response.body().hasErrorMessage()) {
                        onGetBasketListener.onError(response.body().getMessages().get(0).getMessage());
                        return;
                    }
                    UXCam.logEvent("Añadir a carrito");

                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Identical to the other addItemToBasketRequest, except that a successful add also triggers
     * the activity's product update listener.
     */
    private void addItemToBasketRequest(BottomNavigationActivity bottomNavigationActivity, Basket currentBasket, ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            callback = basketsService.addItemToBasketMild(currentBasket.getBasketId(), addItemToCartRequest, customer.getIdTienda(), customer.getPostalCode());

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    Local.save("addItem", true);
                    Local.save("updateItem", false);
                    if (!response.isSuccessful() || response.body() == null) {
                        if (response.code() == 409) {
                            String errorMessageConflict = "409";
                            onGetBasketListener.onError(errorMessageConflict);
                            return;
                        }

                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    // The same preference rule as the other add request: a reply without a user
                    // WhatsApp preference takes the stored basket's user preferences before
                    // saving.
                    if (response.body().getConfigPreferencesUser() == null || response.body().getConfigPreferencesUser().getWhatsAppPreference() == null){
                        response.body().setConfigPreferencesUser(Basket.load().getConfigPreferencesUser());
                    }
                    response.body().save();
                    // On this path the activity is not notified; the notification below runs only
                    // on success.
                    if (response.body().hasErrorMessage()) {
                        onGetBasketListener.onError(response.body().getMessages().get(0).getMessage());
                        return;
                    }
                    UXCam.logEvent("Añadir a carrito");

                    onGetBasketListener.onSuccess(response.body());

                    // The activity hook runs after onSuccess and only when both the activity and
                    // its listener are non-null.
                    if (bottomNavigationActivity != null && bottomNavigationActivity.onUpdateProductListener != null){
                        bottomNavigationActivity.onUpdateProductListener.updateProduct();
                    }
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Updates quantities using a basket from storage or from getBasketMild. The request method
     * retries once through the Original variant if the transport fails.
     */
    public void updateItemFromBasket(ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            // The token result is not checked here. The request method checks its own token step.
            Basket currentBasket = Basket.load();

            if (currentBasket == null) {
                getBasketMild(new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        updateItemFromBasketRequest(basket, addItemToCartRequest, onGetBasketListener);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        onGetBasketListener.onError(errorMessage);
                    }
                });
            } else {
                updateItemFromBasketRequest(currentBasket, addItemToCartRequest, onGetBasketListener);
            }
        });
    }

    /**
     * Like updateItemFromBasket, but with no stored basket it uses the full getBasket, which also
     * updates the selected delivery address, and goes straight to the variant without retry.
     */
    public void updateItemFromBasketOriginal(ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            Basket currentBasket = Basket.load();

            if (currentBasket == null) {
                getBasket(new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        updateItemFromBasketRequestOriginal(basket, addItemToCartRequest, onGetBasketListener);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        onGetBasketListener.onError(errorMessage);
                    }
                });
            } else {
                updateItemFromBasketRequestOriginal(currentBasket, addItemToCartRequest, onGetBasketListener);
            }
        });
    }

    /**
     * Sends item updates for a basket that has items. An empty basket turns the call into
     * addItemToBasket with the same request list. Any response sets updateItem true and addItem
     * false. A non-cancelled transport failure retries once through
     * updateItemFromBasketRequestOriginal.
     */
    private void updateItemFromBasketRequest(Basket currentBasket, ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            // An empty basket has nothing to update, so the items are added instead through the
            // public add flow, which runs its own token and basket lookup.
            if (currentBasket.isEmpty()) {
                addItemToBasket(addItemToCartRequest, onGetBasketListener);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            // Basket id, customer id and loyalty card go along with the item list. The store and
            // postal code used by the add request are not sent here.
            callback = basketsService.updateItemsFromBasket(addItemToCartRequest, currentBasket.getBasketId(), customer.getCustomerId(), loyaltyCard);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    // The flags mirror the add path, so the stored pair reflects whichever request
                    // answered last.
                    Local.save("updateItem", true);
                    Local.save("addItem", false);
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    response.body().save();
                    if (response.body().hasErrorMessage()) {
                        onGetBasketListener.onError(response.body().getMessages().get(0).getMessage());
                        return;
                    }
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }

                    // The retry sends the same request to the same endpoint once more, without
                    // touching the flags. Its own failure ends the chain.
                    updateItemFromBasketRequestOriginal(currentBasket, addItemToCartRequest, onGetBasketListener);
                }
            });
        });
    }

    /**
     * Same update request as updateItemFromBasketRequest, without the addItem/updateItem flags and
     * without a further retry. Its transport failure reports "CanceladoPeticion" instead of the
     * connectivity message.
     */
    private void updateItemFromBasketRequestOriginal(Basket currentBasket, ArrayList<AddItemToCartRequest> addItemToCartRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }

            // As in the other update request, an empty basket sends the items through
            // addItemToBasket.
            if (currentBasket.isEmpty()) {
                addItemToBasket(addItemToCartRequest, onGetBasketListener);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            callback = basketsService.updateItemsFromBasket(addItemToCartRequest, currentBasket.getBasketId(), customer.getCustomerId(), loyaltyCard);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    response.body().save();
                    if (response.body().hasErrorMessage()) {
                        onGetBasketListener.onError(response.body().getMessages().get(0).getMessage());
                        return;
                    }
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }

                    // This literal replaces the connectivity message used by the other failure
                    // handlers, so listeners see a distinct value when the retry also fails.
                    String errorMessage = "CanceladoPeticion";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Removes one product item. With no stored basket it fails at once, without a token request.
     * The mild endpoint is tried first, and a non-cancelled transport failure falls back to
     * deleteItemFromBasketOriginal.
     */
    public void deleteItemFromBasket(String productItemId, OnGetResponseListener<Basket> onGetBasketListener) {
        // The basket is read before the token step, and the token callback uses this captured copy
        // for the basket id.
        Basket currentBasket = Basket.load();
        if (currentBasket == null) {
            onGetBasketListener.onError("No se pudo eliminar el artículo del carrito");
            return;
        }

        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            // The mild delete sends store id and postal code. The customer id and loyalty card are
            // left to the fallback request.
            callback = basketsService.deleteItemFromBasketMild(currentBasket.getBasketId(), customer.getIdTienda(), customer.getPostalCode(), productItemId);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    // Server messages are shown before the reply replaces the stored basket.
                    response.body().showMessages();
                    response.body().save();
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    // The fallback reloads the stored basket itself and sends the full parameter
                    // set. Its own transport failure reports the connectivity message.
                    deleteItemFromBasketOriginal(productItemId, onGetBasketListener);
                }
            });
        });
    }

    /**
     * Deletes an item through the endpoint that takes customer id, store, postal code, loyalty
     * card and basket id. A missing stored basket fails at once with a fixed message.
     */
    public void deleteItemFromBasketOriginal(String productItemId, OnGetResponseListener<Basket> onGetBasketListener) {
        Basket currentBasket = Basket.load();
        if (currentBasket == null) {
            onGetBasketListener.onError("No se pudo eliminar el artículo del carrito");
            return;
        }

        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            // The product item id comes second here, after the customer id, and the basket id
            // comes last.
            callback = basketsService.deleteItemFromBasket(customer.getCustomerId(), productItemId, customer.getIdTienda(), customer.getPostalCode(), loyaltyCard, currentBasket.getBasketId());

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    response.body().showMessages();
                    response.body().save();
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage2 = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage2);
                }
            });
        });
    }

    /**
     * Empties the customer's server basket. It reads the basket id from Basket.load() inside the
     * token callback, so a basket must be stored by then. Only a 2xx reply with body true counts
     * as success, and only then is the local basket deleted.
     */
    public void deleteCustomerBasket(OnDeleteCustomerBasket onDeleteCustomerBasket) {

        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onDeleteCustomerBasket.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            Basket basket = Basket.load();

            callback = basketsService.deleteCustomerBasket(basket.getBasketId(), customer.getCustomerId(), customer.getIdTienda());

            callback.enqueue(new Callback<Boolean>() {
                @Override
                public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                    // A false or missing body is treated like an HTTP error, and all three cases
                    // report the same fixed message.
                    if (!response.isSuccessful() || response.body() == null || !response.body()) {
                        String errorMessage = "No se pudo vaciar tu carrito";
                        onDeleteCustomerBasket.onError(errorMessage);
                        return;
                    }
                    // The local copy is removed only after the server confirms, so a following
                    // createBasket asks the server instead of returning the old basket.
                    Basket.delete();
                    onDeleteCustomerBasket.onDeleteCustomerBasket();
                }

                @Override
                public void onFailure(Call<Boolean> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onDeleteCustomerBasket.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Sends a note for one item. Everything the endpoint needs comes from the request object, so
     * no stored basket id is read here.
     */
    public void addNoteToItem(AddNoteToItemRequest addNoteToItemRequest, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            callback = basketsService.addNoteToItem(addNoteToItemRequest);

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    // Messages are shown and the returned basket saved before the listener sees
                    // it, as in the other edit calls.
                    response.body().showMessages();
                    response.body().save();
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Sends notes for several items in one request. The basket id is read from Basket.load() when
     * the request is built, so a basket must be stored.
     */
    public void addNotesToBasket(ArrayList<AddItemToCartRequest> addNotesToBasketRequests, OnGetResponseListener<Basket> onGetBasketListener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                onGetBasketListener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();

            BasketsService basketsService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            callback = basketsService.addNotesToBasket(addNotesToBasketRequests, Basket.load().getBasketId(), customer.getCustomerId());

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String errorMessage = apiCustomersService.getResponseError(response);
                        onGetBasketListener.onError(errorMessage);
                        return;
                    }
                    response.body().showMessages();
                    response.body().save();
                    onGetBasketListener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }
                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    onGetBasketListener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Applies a coupon to the stored basket. A reply basket that is empty is rejected as an
     * invalid coupon without being saved. Otherwise the reply is shown and saved. If it carries an
     * error message, onError receives an empty string; otherwise onSuccess receives the basket.
     */
    public void validateCoupon(Coupon coupon, OnGetResponseListener<Basket> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }

            Customer customer = Customer.load();
            BasketsService basketService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);
            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            // The basket id is read from Basket.load() here, so a basket must be stored by the
            // time the token step succeeds.
            callback = basketService.validateCoupon(coupon, Basket.load().getBasketId(), customer.getCustomerId(), customer.getIdTienda(), loyaltyCard, customer.isGuest());

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String htmlError = apiCustomersService.getResponseError(response);
                        listener.onError(htmlError);
                        return;
                    }

                    // This check comes before save(), so an invalid coupon leaves the previously
                    // stored basket untouched.
                    if (response.body().isEmpty()) {
                        listener.onError("El cupón no es válido");
                        return;
                    }
                    response.body().showMessages();
                    response.body().save();

                    // The messages were already shown above, so the error is reported with an
                    // empty string instead of repeating their text.
                    if (response.body().hasErrorMessage()){
                        listener.onError("");
                    } else {
                        listener.onSuccess(response.body());
                    }

                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }

                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    listener.onError(errorMessage);
                }
            });
        });
    }

    /**
     * Removes a coupon from the stored basket and stores the server's updated basket. The coupon
     * is identified by its item id when present, or by its code otherwise.
     */
    public void deleteCoupon(Coupon coupon, OnGetResponseListener<Basket> listener) {
        apiCustomersService.getSalesForceToken((isSuccess, errorMessage) -> {
            if (!isSuccess) {
                listener.onError(errorMessage);
                return;
            }
            Customer customer = Customer.load();
            BasketsService basketService = serviceGenerator.createService(BasketsService.class, customer.getBearerToken(), true);

            String loyaltyCard = "";
            if (LoyaltyAccountResponse.load(context) != null) {
                loyaltyCard = LoyaltyAccountResponse.load(context).getCard();
            }

            Basket basket = Basket.load();
            // Example: a couponItemId of null or "" with code "X" sends "X". A couponItemId "7"
            // sends "7" whatever the code.
            String couponItemId = coupon.getCouponItemId() != null && !coupon.getCouponItemId().isEmpty() ? coupon.getCouponItemId() : coupon.getCode();

            callback = basketService.deleteCoupon(couponItemId, basket.getBasketId(), customer.getCustomerId(), loyaltyCard, customer.isGuest());

            callback.enqueue(new Callback<Basket>() {
                @Override
                public void onResponse(Call<Basket> call, Response<Basket> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        String htmlError = apiCustomersService.getResponseError(response);
                        listener.onError(htmlError);
                        return;
                    }

                    // Unlike validateCoupon, basket error messages do not turn the result into an
                    // error; the saved basket always goes to onSuccess.
                    response.body().showMessages();
                    response.body().save();
                    listener.onSuccess(response.body());
                }

                @Override
                public void onFailure(Call<Basket> call, Throwable t) {
                    if (callback == null || callback.isCanceled()) {
                        return;
                    }

                    String errorMessage = "Problemas de conectividad. Por favor, intenta nuevamente m\u00e1s tarde.";
                    listener.onError(errorMessage);
                }
            });
        });
    }
}
