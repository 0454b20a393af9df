/*
 * Client for the backend's customer endpoints. It builds Retrofit calls through the inherited
 * serviceGenerator, runs them with enqueue and reports each outcome to a listener, not through a
 * return value. Session state is shared through storage rather than fields. There is the stored
 * Customer, a separate temporal Customer used while the stored one is a guest, and Local keys
 * holding the token's two expiry times. Most authenticated operations first run the session check
 * in getSalesForceToken, which may fetch a guest token, refresh, or log in again before the real
 * request goes out. The social login needs getURLSocialLogin to run before getExternalProvider,
 * because the second call reads the code verifier that the first one saves.
 */
package com.zenvenor.appsorianasf.feature_login.data.remote;

import android.widget.Toast;

import com.singular.sdk.Singular;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CouponsResponse;
import com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting.LogRequestDeviceFingerprint;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingConfig;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.GoldenRecordResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.UpdateCustomerPasswordRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.UrlResponse;
import com.zenvenor.appsorianasf.feature_login.domain.model.AuthType;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.domain.model.CustomerGuestNo;
import com.zenvenor.appsorianasf.feature_login.domain.model.IntertiendaCPResponse;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_promociones_dirigidas.data.remote.ApiPromocionesDirigidasService;
import com.zenvenor.appsorianasf.feature_register.data.dto.CustomerRegistrationRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.EmailVerificationResponse;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneCodeRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneValidationRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.SendCodeResponse;
import com.zenvenor.appsorianasf.feature_reset_password.data.dto.ResetPasswordRequest;
import com.zenvenor.appsorianasf.feature_reset_password.data.dto.ResetPasswordTokenResponse;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCustomerRequest;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.domain.model.CustomerOmonelRequest;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on members inherited from ApiBaseService: serviceGenerator, the shared callback field,
 * context, getResponseError and callbackIsRunning. Each public method overwrites callback when it
 * starts a request, so the cancellation checks in the failure handlers look at whichever call was
 * assigned last.
 */
public class ApiCustomersService extends ApiBaseService {

    //utilizamos la api de promociones para validar si se tiene una tarjeta de fidelizacion
    private ApiPromocionesDirigidasService apiPromocionesDirigidasService = new ApiPromocionesDirigidasService(context);

    /**
     * Handed to the base constructor as the service's base path.
     */
    private static final String BASE_URL = "Customer";
    /**
     * Shared by the update and phone-code methods. Each sets it before sending and the update
     * callbacks read it back to decide whether the merged response goes to the temporal record or
     * the normal stored customer.
     */
    Boolean isTemp = false;

    /**
     * Holds the customer loaded by updatePreferredStore so that its response callback can restore
     * the previously stored store, postal code and delivery values.
     */
    private Customer customer;

    public ApiCustomersService() {
        super(BASE_URL);
    }

    /**
     * Iniciar sesion
     *
     * @param email
     * @param password
     * @param checkLoyalty
     * @param onRefreshTokenListener
     */
    public void login(String email, String password, boolean checkLoyalty, OnRefreshTokenListener onRefreshTokenListener) {
        // Credentials are given to the service factory and the email goes in the request. The
        // outcome is settled by status code: a 202 carrying an error message, a 401, any other 2xx
        // with a body, or anything else.
        callback = serviceGenerator.createService(CustomersService.class, email, password).getCustomer(email);
        callback.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                // A 202 with an error message is a refusal even though Retrofit counts it as
                // successful, so it must be checked before isSuccessful below.
                if (response.code() == 202 && response.body() != null && response.body().hasErrorMessage()) {
                    Customer local = Customer.load();
                    // A stored guest simply gets the server's message. For a registered session,
                    // only a message that contains "contraseña" ends the session through doLogout,
                    // which swaps in a guest token. Any other message is passed on as it is.
                    if (local != null && local.isGuest()) {
                        onRefreshTokenListener.onRefreshToken(false, response.body().getErrorMessage().getMessage());
                    } else if (!response.body().getErrorMessage().getMessage().contains("contraseña")) {
                        onRefreshTokenListener.onRefreshToken(false, response.body().getErrorMessage().getMessage());
                    } else {
                        doLogout(onRefreshTokenListener);
                    }
                } else {
                    // A 401 gets a fixed wrong-credentials message instead of the server's error
                    // text.
                    if (response.code() == 401) {
                        onRefreshTokenListener.onRefreshToken(false, "El correo o la contraseña son incorrectos");
                    } else if (response.isSuccessful() && response.body() != null) {
                        // loginCorrect stores the session and notifies the listener first. The
                        // loyalty check below is fired afterwards and its outcome does not change
                        // what the listener was told.
                        loginCorrect(response, onRefreshTokenListener, password);
                        String loyalty = "";
                        if (response.body().getLoyaltyCard() != null) {
                            loyalty = response.body().getLoyaltyCard();
                        }
                        // An absent loyalty card is sent as an empty string rather than null.
                        if (checkLoyalty) {
                            isLoginLoyaltyAccount(loyalty, response.body().getCustomerId());
                        }
                    } else {
                        onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                    }
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                // A connectivity failure is reported only while the shared callback is set and not
                // cancelled, so cancelling through the base class keeps this message from reaching
                // the listener.
                if (callback != null && !callback.isCanceled()) {
                    onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }
        });
    }

    /**
     * Ends a rejected registered session. It calls logout, shows the closed-session toast once,
     * clears local variables, and then obtains a fresh guest token. If that token arrives the
     * listener gets success, so callers go on as a guest. Any failure along the way gives the
     * wrong-credentials message.
     */
    private void doLogout(OnRefreshTokenListener onRefreshTokenListener) {
        logout(new OnGetResponseListener<Boolean>() {

            @Override
            public void onSuccess(Boolean response) {
                if (!response) return;

                // The toast and the clearing run only while the "AlreadyShowWrongPassword" flag is
                // unset, so repeated rejections do not repeat them.
                if(!Local.getBool("AlreadyShowWrongPassword")){
                    Toast.makeText(context, "Tu sesión se ha cerrado, vuelve a iniciar sesión.", Toast.LENGTH_LONG).show();
                    Utils.removeLocalVariables(context);
                    // The flag is written after removeLocalVariables, so whatever that call
                    // clears, the flag is still present afterward.
                    Local.save("AlreadyShowWrongPassword", true);
                }

                // The guest token replaces the rejected session. Success here means a usable guest
                // session, not a successful login.
                getGuestToken((isSuccess, error_message) -> {
                    if (isSuccess) {
                        onRefreshTokenListener.onRefreshToken(true, "");
                    } else {
                        onRefreshTokenListener.onRefreshToken(false, "El correo o la contraseña son incorrectos");
                    }
                });
            }

            @Override
            public void onError(String message) {
                // A logout failure also ends in the wrong-credentials message, and no guest token
                // is requested.
                onRefreshTokenListener.onRefreshToken(false, "El correo o la contraseña son incorrectos");
            }
        });
    }

    /**
     * Sends the loyalty card (possibly empty) and the customer id to the promotions service. Both
     * listener methods are empty, so neither success nor error has any effect on the login flow.
     */
    private void isLoginLoyaltyAccount(String loyaltyCard, String customerId) {
        apiPromocionesDirigidasService.isLoginLoyaltyAccount(loyaltyCard, customerId, new OnGetResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * Registrar
     *
     * @param customer
     * @param isExternalProvider
     * @param onRefreshTokenListener
     */
    public void signup(CustomerRegistrationRequest customer, boolean isExternalProvider, OnRefreshTokenListener onRefreshTokenListener) {
        // Registration is sent with a fresh guest token. If that token cannot be obtained, its
        // error message is passed straight to the listener and no registration request is made.
        getGuestToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer guest = Customer.load();
                // The bearer token comes from the guest record that getGuestToken has just saved.
                callback = serviceGenerator.createService(CustomersService.class, guest.getBearerToken(), true).registerCustomer(customer);
                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        // A 202 with an error message is checked first because Retrofit treats it
                        // as a success. A 202 with no message and a body falls through to
                        // registerCorrect.
                        if (response.code() == 202 && response.body() != null && response.body().hasErrorMessage()) {
                            onRefreshTokenListener.onRefreshToken(false, response.body().getErrorMessage().getMessage());
                        } else if (response.isSuccessful() && response.body() != null) {
                            registerCorrect(response, isExternalProvider, onRefreshTokenListener, customer.getPassword());
                        } else if (response.code() == 403) {
                            onRefreshTokenListener.onRefreshToken(false, String.valueOf(403));
                        } else if (response.code() == 204) {
                            onRefreshTokenListener.onRefreshToken(false, String.valueOf(403));
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Verficar sesion en sales force
     *
     * @param onRefreshTokenListener
     */
    public void getSalesForceToken(OnRefreshTokenListener onRefreshTokenListener) {
        // Chooses how to make sure a usable token is stored, in this order. No customer or no
        // customer id: fetch a guest token. No bearer token: refresh. Past the 29-day limit:
        // onFailureRefreshToken. Still within the 23-minute window: succeed with no network call.
        // Otherwise: refresh. For example, a token saved 10 minutes ago succeeds at once, one
        // saved 30 minutes ago is refreshed, and one saved 30 days ago triggers a new login or a
        // guest token.
        Customer customer = Customer.load();
        if (customer == null || customer.getCustomerId() == null) {
            getGuestToken(onRefreshTokenListener);
        } else if (customer.getBearerToken() == null) {
            refreshToken(onRefreshTokenListener);
        } else if (tokenClienteCumplioLimite()) {
            onFailureRefreshToken(customer, onRefreshTokenListener);
        } else if (tokenClienteEstaActualizado()) {
            onRefreshTokenListener.onRefreshToken(true, "");
        } else {
            refreshToken(onRefreshTokenListener);
        }
    }

    /**
     * Obtenemos un token de invitado
     *
     * @param onRefreshTokenListener
     */
    public void getGuestToken(OnRefreshTokenListener onRefreshTokenListener) {
        // Requests an anonymous session with no credentials. On success the returned customer,
        // carrying the Authorization header token, replaces the stored customer.
        callback = serviceGenerator.createService(CustomersService.class).getGuestToken();
        callback.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Customer guest = response.body();
                    // The token comes from the response header, not the body. "Bearer abc" becomes
                    // "abc", and if the header is missing the body's own bearer value is kept.
                    String token = response.headers().get("Authorization");
                    if (token != null) {
                        guest.setBearerToken(token.replace("Bearer ", ""));
                    }
                    // The analytics user id is switched to the guest's customer id.
                    Singular.setCustomUserId(guest.getCustomerId());
                    guest.save();
                    // Restarts both expiry clocks, 23 minutes for freshness and 29 days for the
                    // hard limit, measured from now.
                    saveHoraExpiracionTokenCliente();
                    onRefreshTokenListener.onRefreshToken(true, "");
                } else {
                    onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                if (callback != null && !callback.isCanceled()) {
                    onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }
        });
    }

    /**
     * Actualizamos el token
     *
     * @param onRefreshTokenListener
     */
    public void refreshToken(OnRefreshTokenListener onRefreshTokenListener) {
        // Sends the stored refresh token with the stored bearer token. refreshLogic handles the
        // result, and on 401 or 204 it falls back to re-authentication.
        Customer customer = Customer.load();
        callback = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true).refreshToken(customer.getRefresh_token());
        callback.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                refreshLogic(response, onRefreshTokenListener, customer);
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                if (callback != null && !callback.isCanceled()) {
                    onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }
        });
    }

    /**
     * Obtener URL de inicio de sesion social
     *
     * @param hint
     * @param onGetResponseListener
     */
    public void getURLSocialLogin(String hint, OnGetResponseListener<UrlResponse> onGetResponseListener) {
        // Sends the hint and gets back the social-login URL together with a code verifier.
        callback = serviceGenerator.createService(CustomersService.class).getURLSocialLogin(hint);
        callback.enqueue(new Callback<UrlResponse>() {
            @Override
            public void onResponse(Call<UrlResponse> call, Response<UrlResponse> response) {
                if(response.isSuccessful()) {
                    // Both values are saved for later. getExternalProvider reads "codeVerifier",
                    // so this call has to finish before that one is made.
                    Local.save("codeVerifier", response.body().getCodeVerifier());
                    Local.save("registerHint", hint);
                    onGetResponseListener.onSuccess(response.body());
                } else {
                    onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }

            @Override
            public void onFailure(Call<UrlResponse> call, Throwable t) {
                onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * Verificar sesion social
     *
     * @param code
     * @param onRefreshTokenListener
     */
    public void getExternalProvider(String code, OnRefreshTokenListener onRefreshTokenListener) {
        // Exchanges the social-login code together with the code verifier that getURLSocialLogin
        // saved. Without that earlier call the verifier read from Local is whatever was stored
        // before.
        callback = serviceGenerator.createService(CustomersService.class).getExternalProvider(code, Local.get("codeVerifier"));
        callback.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                if (response.isSuccessful()) {
                    // The customer is tagged with the client id "externalProvider" before it is
                    // stored. refreshLogic and the update methods copy this value forward when
                    // they replace the stored customer.
                    response.body().setClient_idExternalProvider("externalProvider");
                    String loyalty = "";
                    if (response.body().getLoyaltyCard() != null) {
                        loyalty = response.body().getLoyaltyCard();
                    }
                    isLoginLoyaltyAccount(loyalty, response.body().getCustomerId());
                    // An empty password is stored, since this session came from the external
                    // provider and not from a password.
                    loginCorrect(response, onRefreshTokenListener, "");
                } else {
                    onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * Verificar stock
     *
     * @param onRefreshTokenListener
     */
    public void refreshTokenValidateStock(OnRefreshTokenListener onRefreshTokenListener) {
        // Same refresh as refreshToken, but it also sends the preferred store, the preferred
        // postal code and a true flag. Because refreshLogic handles the result, success replaces
        // the stored customer in the same way.
        Customer customer = Customer.load();
        callback = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true)
                .refreshTokenValidateStock(customer.getPreferredStoreId(), customer.getPreferredPostalCode(), true, customer.getRefresh_token());
        callback.enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                refreshLogic(response, onRefreshTokenListener, customer);
            }

            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                if (callback != null && !callback.isCanceled()) {
                    onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }
        });
    }

    /**
     * The server's customer does not carry some values that only exist on the device. The
     * password, login, default home-delivery setting and external-provider client id are copied
     * over from the previously stored customer. The selected address is then searched again, and
     * the header token is applied before saving, so the stored record keeps everything a later
     * re-login needs.
     */
    private void refreshLogic(Response<Customer> response, OnRefreshTokenListener onRefreshTokenListener, Customer staticCustomer) {
        if (response.isSuccessful() && response.body() != null) {
            Customer obtained = response.body();
            obtained.setPassword(staticCustomer.getPassword());
            obtained.setLogin(staticCustomer.getLogin());
            obtained.setC_defaultDeliveryHome(staticCustomer.getC_defaultDeliveryHome());
            obtained.searchSelectedAdddress();
            obtained.setClient_idExternalProvider(staticCustomer.getClient_idExternalProvider());
            // The "Bearer " prefix is stripped just as in getGuestToken. If the header is missing,
            // the body's token is kept.
            String token = response.headers().get("Authorization");
            if (token != null) {
                obtained.setBearerToken(token.replace("Bearer ", ""));
            }
            obtained.save();
            // Every successful refresh moves both expiry times forward from now.
            saveHoraExpiracionTokenCliente();
            onRefreshTokenListener.onRefreshToken(true, "");

        } else if (response.code() == 401) {
            // A 401 means the refresh token was rejected. onFailureRefreshToken then either logs
            // in again with the stored credentials or falls back to a guest or to doLogout.
            onFailureRefreshToken(staticCustomer, onRefreshTokenListener);
        } else if (response.code() == 204) {
            // A 204 is a 2xx with a null body in Retrofit, so it skips the first branch and is
            // handled here the same way as a 401.
            onFailureRefreshToken(staticCustomer, onRefreshTokenListener);
        } else {
            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
        }
    }

    /**
     * Cerrar sesion
     *
     * @param onGetResponseListener
     */
    public void logout(OnGetResponseListener<Boolean> onGetResponseListener) {
        // Sent with no bearer token. Any HTTP response, whatever its status, counts as a
        // successful logout.
        callback = serviceGenerator.createService(CustomersService.class).logout();
        callback.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                onGetResponseListener.onSuccess(true);
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                // Transport failures are reported only while the base class says the callback is
                // still running.
                if (callbackIsRunning()) {
                    onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                }
            }
        });
    }

    /**
     * Re-authenticates after a refresh failure or the 29-day limit. A null customer, or one whose
     * auth type is not REGISTERED (compared ignoring case), gets a guest token. A registered
     * external-provider session is ended through doLogout. Any other registered customer is logged
     * in again with the stored email and password.
     */
    public void onFailureRefreshToken(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        if (customer == null || !customer.getAuthType().equalsIgnoreCase(AuthType.REGISTERED)) {
            getGuestToken(onRefreshTokenListener);
        } else {
            if (customer.isExternalProvider()) {
                doLogout(onRefreshTokenListener);
            } else {
                // checkLoyalty is true, so a successful re-login also fires the loyalty check. If
                // the server's reply mentions the password, login ends in doLogout.
                login(customer.getEmail(), customer.getPassword(), true, onRefreshTokenListener);
            }

        }
    }

    /**
     * Runs the session check and then verifies the given token against the customer's email. The
     * listener's success flag is the server's value field, so a 200 whose value is false is
     * reported as failure with an empty message.
     */
    public void verifiedUser(Customer customer, String toke, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                // The bearer token and customer come from the argument, not from the record the
                // session check may just have refreshed.
                callback = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true, customer).verifiedUser(toke, customer.getEmail());
                callback.enqueue(new Callback<EmailVerificationResponse>() {
                    @Override
                    public void onResponse(Call<EmailVerificationResponse> call, Response<EmailVerificationResponse> response) {
                        if (response.code() == 200 && response.body() != null) {
                            onRefreshTokenListener.onRefreshToken(response.body().isValue(), "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, "No se pudo validar el código de confirmación");
                        }
                    }

                    @Override
                    public void onFailure(Call<EmailVerificationResponse> call, Throwable t) {
                        onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Sends the stored customer's show-bines update after the session check. The body is passed on
     * as it is, so a 2xx with no body reaches onSuccess as null.
     */
    public void updateCustomerShowBines(OnGetResponseListener<Customer> customer) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer old = Customer.load();
                serviceGenerator.createService(CustomersService.class, old.getBearerToken(), true)
                        .updateCustomerShowBines(old.getCustomerId(), old.updateShowBinesRequest())
                        .enqueue(new Callback<Customer>() {
                            @Override
                            public void onResponse(Call<Customer> call, Response<Customer> response) {
                                if (response.isSuccessful()) {
                                    customer.onSuccess(response.body());
                                } else {
                                    customer.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                                }
                            }

                            @Override
                            public void onFailure(Call<Customer> call, Throwable t) {
                                customer.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                            }
                        });
            } else {
                customer.onError(error_message);
            }
        });
    }

    /**
     * Sends no session check and uses the argument's own bearer token. Success is reported only
     * when the body exists and its value is true, whatever the HTTP status.
     */
    public void sendVerificationMail(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        callback = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true, customer)
                .sendVerificationEmail(customer.getCustomerId(), customer.getEmail());
        callback.enqueue(new Callback<EmailVerificationResponse>() {
            @Override
            public void onResponse(Call<EmailVerificationResponse> call, Response<EmailVerificationResponse> response) {
                boolean isValue = response.body() != null && response.body().isValue();
                onRefreshTokenListener.onRefreshToken(isValue, isValue ? "" : "No se pudo reenviar el código de confirmación");
            }

            @Override
            public void onFailure(Call<EmailVerificationResponse> call, Throwable t) {
                onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * Updates profile fields after the session check. The record that is sent and later
     * overwritten is the stored customer, or the temporal customer when the stored one is a guest.
     * isTemp records which of the two it was, so the response goes back to the same store.
     */
    public void updateCustomer(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if(isSuccess){
                Customer customerLocal = null;
                // Customer.load() is called again after the session check, so it sees any token
                // that check has just saved.
                if (!Customer.load().getAuthType().equals(AuthType.GUEST)) {
                    customerLocal = Customer.load();
                    isTemp = false;
                } else {
                    customerLocal = Customer.loadTemporal();
                    isTemp = true;
                }
                // Kept in a final local so the response callback can copy the local-only values
                // from the exact record that was sent.
                final Customer fantomLocal = customerLocal;

                CustomersService service = serviceGenerator.createService(CustomersService.class, fantomLocal.getBearerToken(), true);

                // Name, loyalty card, infographic flags, first name and phone come from the
                // argument. Email, last name and login come from the local record, so they cannot
                // be changed by this call. Null strings are sent as "", and the home phone fills
                // both phone slots.
                Customer request = new Customer(
                        customer.getFatherName() != null ? customer.getFatherName() : "",
                        customer.getLoyaltyCardToken() != null ? customer.getLoyaltyCardToken() : "",
                        customer.getLoyaltyMaskedCard() != null ? customer.getLoyaltyMaskedCard() : "",
                        customer.getMotherName() != null ? customer.getMotherName() : "",
                        customer.getShowInfographicCheckoutCvv(),
                        customer.getShowInfographicCheckoutAddCard(),
                        customer.getShowInfographicPaymentMethods(),
                        fantomLocal.getEmail() != null ? fantomLocal.getEmail() : "",
                        customer.getFirstName() != null ? customer.getFirstName() : "",
                        fantomLocal.getLastName() != null ? fantomLocal.getLastName() : "",
                        fantomLocal.getLogin() != null ? fantomLocal.getLogin() : "",
                        customer.getPhoneHome() != null ? customer.getPhoneHome() : "",
                        customer.getPhoneHome() != null ? customer.getPhoneHome() : ""
                );
                // The request asks the server not to show error messages for this update.
                request.setC_showErrorMessage(false);

                callback = service.updateCustomer(fantomLocal.getCustomerId(), request);

                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Customer customerResponse = response.body();
                            // The server's reply is missing login, external client id, password,
                            // tokens and the verified flag. These are copied from the record that
                            // was sent, so saving the reply does not lose the session.
                            customerResponse.setLogin(fantomLocal.getLogin());
                            customerResponse.setClient_idExternalProvider(fantomLocal.getClient_idExternalProvider());
                            customerResponse.setPassword(fantomLocal.getPassword());
                            customerResponse.setBearerToken(fantomLocal.getBearerToken());
                            customerResponse.setVerified(fantomLocal.isVerified());
                            customerResponse.setRefresh_token(fantomLocal.getRefresh_token());
                            // The write goes to the same store the record was read from: the
                            // temporal record for guests, the normal stored customer otherwise.
                            if (isTemp) {
                                Customer.saveTemporal(customerResponse);
                            } else {
                                customerResponse.save();
                            }
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Sends the argument customer as it is to a separate update endpoint, using the stored
     * customer's id and token. The reply is merged and saved in the same way as in updateCustomer.
     */
    public void updateCustomerFalabella(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if(isSuccess){
                Customer customerLocal = Customer.load();

                callback = serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true)
                        .updateCustomerFalabella(customerLocal.getCustomerId(), customer);
                // isTemp is set to false after the call is built, so the callback writes the reply
                // to the normal stored customer.
                isTemp = false;

                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Customer customerResponse = response.body();
                            customerResponse.setLogin(customerLocal.getLogin());
                            customerResponse.setClient_idExternalProvider(customerLocal.getClient_idExternalProvider());
                            customerResponse.setPassword(customerLocal.getPassword());
                            customerResponse.setBearerToken(customerLocal.getBearerToken());
                            customerResponse.setVerified(customerLocal.isVerified());
                            customerResponse.setRefresh_token(customerLocal.getRefresh_token());
                            if (isTemp) {
                                Customer.saveTemporal(customerResponse);
                            } else {
                                customerResponse.save();
                            }
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Same store selection, merge and save as updateCustomer. The body here is a request object
     * built from the argument customer's own fields, including its customer id and number, with a
     * final true flag.
     */
    public void patchCustomerZenvenorYa(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if(isSuccess){
                Customer customerLocal = null;
                if (!Customer.load().getAuthType().equals(AuthType.GUEST)) {
                    customerLocal = Customer.load();
                    isTemp = false;
                } else {
                    customerLocal = Customer.loadTemporal();
                    isTemp = true;
                }
                final Customer fantomLocal = customerLocal;

                CustomersService service = serviceGenerator.createService(CustomersService.class, fantomLocal.getBearerToken(), true);

                //se debe cambiar el formato de fecha a guiones y dos digitos en los dias o meses,
                // ejemplo: 8/1/2000 a 2000-08-01
                if (customer.getC_birthdate() != null && !customer.getC_birthdate().isEmpty()) {
                    // Only values of at most 10 characters that contain a slash are converted.
                    // Values already in dash form pass through unchanged, and a null or empty
                    // birthdate is sent as null.
                    if (customer.getC_birthdate().length() <= 10 && customer.getC_birthdate().contains("/")) {
                        customer.setC_birthdate(setBirthdateFormat(customer.getC_birthdate()));
                    }
                } else {
                    customer.setC_birthdate(null);
                }

                // Argument order follows the request constructor: birthdate, postal code, name,
                // email, phone, the two last names, customer id and number, loyalty token and
                // mask, then true.
                ZenvenorYaCustomerRequest zenvenorYaCustomerRequest = new ZenvenorYaCustomerRequest(
                        customer.getC_birthdate(),
                        customer.getPostalCode(),
                        customer.getC_syName(),
                        customer.getEmail(),
                        customer.getC_syPhone(),
                        customer.getC_pLastName(),
                        customer.getC_mLastName(),
                        customer.getCustomerId(),
                        customer.getCustomerNo(),
                        customer.getLoyaltyCardToken(),
                        customer.getLoyaltyMaskedCard(),
                        true
                );
                customer.setC_showErrorMessage(false);
                callback = service.patchCustomerZenvenorYa(zenvenorYaCustomerRequest, fantomLocal.getCustomerId());

                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Customer customerResponse = response.body();
                            customerResponse.setLogin(fantomLocal.getLogin());
                            customerResponse.setClient_idExternalProvider(fantomLocal.getClient_idExternalProvider());
                            customerResponse.setPassword(fantomLocal.getPassword());
                            customerResponse.setBearerToken(fantomLocal.getBearerToken());
                            customerResponse.setVerified(fantomLocal.isVerified());
                            customerResponse.setRefresh_token(fantomLocal.getRefresh_token());
                            if (isTemp) {
                                Customer.saveTemporal(customerResponse);
                            } else {
                                customerResponse.save();
                            }
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    //método para formatear la fecha que introduce el usuario para registarse,
    // ejemplo: 7/1/2003 a 2003-07-01
    private String setBirthdateFormat(String birthdate) {
        // Splits on slashes into a fixed-size list whose elements can be replaced. Trace for
        // "7/1/2003": the parts are "7", "1", "2003"; the first two become "07" and "01"; the
        // result is "2003-07-01". Parts of 10 or more keep their original text. A part that is not
        // an integer makes parseInt throw NumberFormatException, and fewer than three parts makes
        // the get calls below throw IndexOutOfBoundsException. Neither is caught here.
        List<String> dates = Arrays.asList(birthdate.split("/"));//se separa por /

        for (int i = 0; i < dates.size(); i++) {
            String wordValue = dates.get(i);// se obtiene el valor numerico de cada parte
            int wordSize = Integer.parseInt(wordValue);

            // Only values below 10 are padded, and they are rebuilt from the parsed number, so
            // "07" stays "07" and "7" becomes "07".
            if (wordSize < 10) {//si es menor a diez entra
                dates.set(i, "0" + wordSize);//se antepone un 0
            }
        }

        //se arma la fecha como parte2-parte0-parte1
        String newBirthday =
                dates.get(2) + "-" +
                        dates.get(0) + "-" +
                        dates.get(1);
        // The third part comes first, then the first and second, joined by dashes.
        return newBirthday;
    }

    /**
     * Identical to updateCustomer, including the request fields and the temporal or stored choice,
     * but sent to the restricted update endpoint.
     */
    public void updateCustomerRestricted(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if(isSuccess){
                Customer customerLocal = null;
                if (!Customer.load().getAuthType().equals(AuthType.GUEST)) {
                    customerLocal = Customer.load();
                    isTemp = false;
                } else {
                    customerLocal = Customer.loadTemporal();
                    isTemp = true;
                }
                final Customer fantomLocal = customerLocal;

                CustomersService service = serviceGenerator.createService(CustomersService.class, fantomLocal.getBearerToken(), true);

                Customer request = new Customer(
                        customer.getFatherName() != null ? customer.getFatherName() : "",
                        customer.getLoyaltyCardToken() != null ? customer.getLoyaltyCardToken() : "",
                        customer.getLoyaltyMaskedCard() != null ? customer.getLoyaltyMaskedCard() : "",
                        customer.getMotherName() != null ? customer.getMotherName() : "",
                        customer.getShowInfographicCheckoutCvv(),
                        customer.getShowInfographicCheckoutAddCard(),
                        customer.getShowInfographicPaymentMethods(),
                        fantomLocal.getEmail() != null ? fantomLocal.getEmail() : "",
                        customer.getFirstName() != null ? customer.getFirstName() : "",
                        fantomLocal.getLastName() != null ? fantomLocal.getLastName() : "",
                        fantomLocal.getLogin() != null ? fantomLocal.getLogin() : "",
                        customer.getPhoneHome() != null ? customer.getPhoneHome() : "",
                        customer.getPhoneHome() != null ? customer.getPhoneHome() : ""
                );
                request.setC_showErrorMessage(false);

                callback = service.updateCustomerRestricted(fantomLocal.getCustomerId(), request);

                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            Customer customerResponse = response.body();
                            customerResponse.setLogin(fantomLocal.getLogin());
                            customerResponse.setClient_idExternalProvider(fantomLocal.getClient_idExternalProvider());
                            customerResponse.setPassword(fantomLocal.getPassword());
                            customerResponse.setBearerToken(fantomLocal.getBearerToken());
                            customerResponse.setVerified(fantomLocal.isVerified());
                            customerResponse.setRefresh_token(fantomLocal.getRefresh_token());
                            if (isTemp) {
                                Customer.saveTemporal(customerResponse);
                            } else {
                                customerResponse.save();
                            }
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * After the session check, sends the argument's card token and masked card, its customer id
     * and its haveLoyaltyAccount flag.
     */
    public void updateCustomerOmonelCard(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer old = Customer.load();
                // The bearer token comes from the stored customer, while the customer id comes
                // from the argument.
                callback = serviceGenerator.createService(CustomersService.class, old.getBearerToken(), true)
                        .updateCustomerOmonelCard(
                                new CustomerOmonelRequest(customer.getOmonelCardToken(), customer.getOmonelMaskedCard()),
                                customer.getCustomerId() , customer.haveLoyaltyAccount());

                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // On success only the two card fields of the stored customer are
                            // changed and saved. The server's reply body is not stored.
                            old.setOmonelCardToken(customer.getOmonelCardToken());
                            old.setOmonelMaskedCard(customer.getOmonelMaskedCard());
                            old.save();
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Deletes the account identified by the stored customer number, after the session check.
     */
    public void deleteCustomer(OnGetResponseListener<Boolean> onGetResponseListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer old = Customer.load();
                callback = serviceGenerator.createService(CustomersService.class, old.getBearerToken(), true)
                        .deleteCustomer(old.getCustomerNo());
                callback.enqueue(new Callback<Boolean>() {
                    @Override
                    public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                        // Only a 204 counts as deleted. Any other status, including 200, is
                        // reported as a connectivity error.
                        if (response.code() == 204) {
                            onGetResponseListener.onSuccess(true);
                        } else {
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<Boolean> call, Throwable t) {
                        if (callbackIsRunning()) {
                            onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onGetResponseListener.onError(error_message);
            }
        });
    }

    /**
     * Sends the argument's store, postal code, customer id and number after the session check. On
     * 202 the argument is reset to the previously stored values; on 200 it takes the server's
     * values. In both cases the argument is what gets saved.
     */
    public void updatePreferredStore(Customer customer, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                // The record is held in a field so the callback can read the values that were
                // stored before the change.
                this.customer = Customer.load();
                // The inter-store id is sent only for pick-up with a non-null id. Otherwise an
                // empty string is sent.
                callback = serviceGenerator.createService(CustomersService.class, this.customer.getBearerToken(), true)
                        .updatePreferredStore(customer.getCustomerNo(),
                                customer.isPickUp() && customer.getcIdInterTienda() != null?
                                        customer.getcIdInterTienda() : "",
                                customer.getCustomerId(), customer.getIdTienda(), customer.getPostalCode());
                callback.enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.code() == 401) {
                            onRefreshTokenListener.onRefreshToken(false, "");
                        }
                        // A 202 means the change was refused. Store id, postal code and default
                        // delivery go back to the previously stored values before saving, and the
                        // listener gets failure with the server's message or a generic error.
                        if (response.code() == 202) {
                            customer.setIdTienda(ApiCustomersService.this.customer.getIdTienda());
                            customer.setPostalCode(ApiCustomersService.this.customer.getPostalCode());
                            // The previous temporary store and postal values are restored only
                            // when the 202 reply carries both of them as non-empty. Otherwise all
                            // three inter-store fields are cleared.
                            if(response.body() != null && response.body().getTempStoreIdNoEsp() != null
                                    && !response.body().getTempStoreIdNoEsp().isEmpty()
                                    && response.body().getTempPostalCodeNoEsp() != null
                                    && !response.body().getTempPostalCodeNoEsp().isEmpty()){
                                customer.setcIdInterTienda(ApiCustomersService.this.customer.getIdTienda());
                                customer.setTempStoreIdNoEsp(ApiCustomersService.this.customer.getTempStoreIdNoEsp());
                                customer.setTempPostalCodeNoEsp(ApiCustomersService.this.customer.getTempPostalCodeNoEsp());
                            }else {
                                customer.setTempStoreIdNoEsp(null);
                                customer.setcIdInterTienda(null);
                                customer.setTempPostalCodeNoEsp(null);
                            }
                            customer.setC_defaultDeliveryHome(ApiCustomersService.this.customer.getC_defaultDeliveryHome());
                            customer.save();


                            onRefreshTokenListener.onRefreshToken(false, response.body() != null && response.body().hasErrorMessage()
                                    ? response.body().getErrorMessage().getMessage() : getResponseError(response));
                        } else if (response.code() == 200 && response.isSuccessful() && response.body() != null) {

                            // The postal code always comes from the reply. The temporary postal
                            // code is kept only when the reply has a non-empty one, otherwise it
                            // is cleared.
                            if(response.body().getTempPostalCodeNoEsp() != null && !response.body().getTempPostalCodeNoEsp().isEmpty()){
                                customer.setTempPostalCodeNoEsp(response.body().getTempPostalCodeNoEsp());
                                customer.setPostalCode(response.body().getPostalCode());
                            }else{
                                customer.setTempPostalCodeNoEsp(null);
                                customer.setPostalCode(response.body().getPostalCode());
                            }

                            // With a non-empty temporary store id, the inter-store id is set to
                            // the reply's store id. Without one, both inter-store fields are
                            // cleared. The main store id is taken from the reply in both cases.
                            if(response.body().getTempStoreIdNoEsp() != null && !response.body().getTempStoreIdNoEsp().isEmpty()){
                                customer.setcIdInterTienda(response.body().getIdTienda());
                                customer.setTempStoreIdNoEsp(response.body().getTempStoreIdNoEsp());
                                customer.setIdTienda(response.body().getIdTienda());
                            }else {
                                customer.setTempStoreIdNoEsp(null);
                                customer.setcIdInterTienda(null);
                                customer.setIdTienda(response.body().getIdTienda());
                            }
                            customer.setTempStoreFormat(response.body().getTempStoreFormat());
                            customer.save();

                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Sends no session check. It asks for the postal code of the stored customer's inter-store id
     * using the stored bearer token.
     */
    public void getPostalCodeInterTienda(OnGetResponseListener<IntertiendaCPResponse> onGetResponseListener) {
        Customer customer = Customer.load();
        callback = serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true)
                .getPostalCodeInterTienda(customer.getcIdInterTienda());
        callback.enqueue(new Callback<IntertiendaCPResponse>() {
            @Override
            public void onResponse(Call<IntertiendaCPResponse> call, Response<IntertiendaCPResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    onGetResponseListener.onSuccess(response.body());
                } else {
                    // Failures are reported with an empty message, so callers cannot tell a server
                    // error from a connectivity failure.
                    onGetResponseListener.onError("");
                }
            }

            @Override
            public void onFailure(Call<IntertiendaCPResponse> call, Throwable t) {
                if (callback != null && !callback.isCanceled()) {
                    onGetResponseListener.onError("");
                }
            }
        });
    }

    /**
     * Sends the current and new passwords after the session check.
     */
    public void updateCustomerPassword(String currentPassword, String newPassword, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer customer = Customer.load();
                serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true)
                        .updateCustomerPassword(
                                customer.getCustomerId(),
                                new UpdateCustomerPasswordRequest(currentPassword, newPassword)
                        ).enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful()) {
                            // The new password is stored because onFailureRefreshToken logs in
                            // again with the stored password. Without this, the next forced
                            // re-login would send the old one.
                            customer.setPassword(newPassword);
                            customer.save();
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * Needs no token. It sends a customer built only from the email.
     */
    public void getResetPasswordToken(String email, OnGetResponseListener<ResetPasswordTokenResponse> onGetResetPasswordToken) {
        serviceGenerator.createService(CustomersService.class).getResetPasswordToken(new Customer(email)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Any 2xx, 204 included, counts as success. The response has no body, so the
                // result object is built locally from the email and an expiry time saved through
                // context.
                if (response.isSuccessful() || response.code() == 204) {
                    ResetPasswordTokenResponse resetPasswordResponse = new ResetPasswordTokenResponse();
                    resetPasswordResponse.setLogin(email);
                    resetPasswordResponse.saveExpirationTime(context);
                    onGetResetPasswordToken.onSuccess(resetPasswordResponse);
                } else {
                    onGetResetPasswordToken.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                onGetResetPasswordToken.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * Needs no token. A 202 with an error message is a refusal and is checked before the generic
     * 2xx success.
     */
    public void resetPassword(ResetPasswordRequest resetPasswordRequest, OnRefreshTokenListener onRefreshTokenListener) {
        serviceGenerator.createService(CustomersService.class).resetPassword(resetPasswordRequest).enqueue(new Callback<Customer>() {
            @Override
            public void onResponse(Call<Customer> call, Response<Customer> response) {
                // A 204 is already a 2xx, so it also lands in the success branch below.
                if (response.code() == 202 && response.body() != null && response.body().hasErrorMessage()) {
                    onRefreshTokenListener.onRefreshToken(false, response.body().getErrorMessage().getMessage());
                } else if (response.isSuccessful() || response.code() == 204) {
                    onRefreshTokenListener.onRefreshToken(true, "");
                } else {
                    onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                }
            }
            @Override
            public void onFailure(Call<Customer> call, Throwable t) {
                onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    /**
     * After the session check, fetches the guest customer number for the stored customer id and
     * saves it.
     */
    public void getGuestCustomerNo(OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer customer = Customer.load();
                serviceGenerator.createService(CustomersService.class, customer.getBearerToken(), true)
                        .getGuestCustomerNo(customer.getCustomerId()).enqueue(new Callback<CustomerGuestNo>() {
                    @Override
                    public void onResponse(Call<CustomerGuestNo> call, Response<CustomerGuestNo> response) {
                        if (response.isSuccessful()) {
                            // Any 2xx counts as success, and the body is read without a null
                            // check.
                            customer.setCustomerNo(response.body().getGuestCustomerNo());
                            customer.save();
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else if (response.code()==404) {
                            // On 404 a fixed customer number is stored and the listener still gets
                            // success, so callers continue as though a number had been found.
                            customer.setCustomerNo("APP_85858585");
                            customer.save();
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }

                    @Override
                    public void onFailure(Call<CustomerGuestNo> call, Throwable t) {
                        onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    /**
     * After the session check, sends the delivery option for the stored customer. On success
     * nothing is written locally; only the listener is told.
     */
    public void updateDeliveryOption(UpdateDeliveryOptionRequest request, OnRefreshTokenListener onRefreshTokenListener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer customerLocal = Customer.load();
                serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true)
                        .updateDeliveryOption(request, customerLocal.getCustomerId()).enqueue(new Callback<Customer>() {
                    @Override
                    public void onResponse(Call<Customer> call, Response<Customer> response) {
                        if (response.isSuccessful()) {
                            onRefreshTokenListener.onRefreshToken(true, "");
                        } else {
                            onRefreshTokenListener.onRefreshToken(false, getResponseError(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Customer> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            onRefreshTokenListener.onRefreshToken(false, "Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                onRefreshTokenListener.onRefreshToken(false, error_message);
            }
        });
    }

    public void getCustomerCoupons(String format, OnGetResponseListener<CouponsResponse> listener) {

        //Verificando el Login antes de consultar
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                //Proceso normal para obtener cupones

                Customer customerLocal = Customer.load();
                // Sends the stored customer id, preferred store, postal code and loyalty card (""
                // when null), plus the basket's temporal id or "" when there is no basket.
                CustomersService couponsService = serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true);
                Basket basket = Basket.load();
                String loyaltyCard = "";
                if (customerLocal.getLoyaltyCard() != null) {
                    loyaltyCard = customerLocal.getLoyaltyCard();
                }
                callback = couponsService.getCustomerCoupons(customerLocal.getCustomerId(), customerLocal.getPreferredStoreId(),
                        customerLocal.getPostalCode(), loyaltyCard, basket != null ? basket.getTemporalId() : "");
                callback.enqueue(new Callback<CouponsResponse>() {
                    @Override
                    public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.onSuccess(response.body());
                        } else {
                            String error = getResponseError(response);
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponsResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            listener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                listener.onError(error_message);
            }
        });
    }

    // Método para obtener cupones marketec
    public void getCouponsMarketec(String filter, OnGetResponseListener<CouponsResponse> listener) {
        //Verificando el Login y si es valido para consultar Marketec
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                // Filters coupons by loyalty card, email and the filter argument. Absent card or
                // email is sent as "".
                Customer customerLocal = Customer.load();
                Basket basket = Basket.load();
                CustomersService couponsService = serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true);
                String loyaltyCard = "";
                String email = "";
                if (customerLocal.getLoyaltyCard() != null) {
                    loyaltyCard = customerLocal.getLoyaltyCard();
                }
                if (customerLocal.getEmail() != null && !customerLocal.getEmail().isEmpty()) {
                    email = customerLocal.getEmail();
                }
                /*
                    Variable temporalId
                    Customer Guest
                    temporalId
                 */
                String temporalId = "";
                // The basket's temporal id is sent only for a guest with a stored basket.
                // Registered customers always send "".
                if (customerLocal.isGuest() && basket != null) {
                    temporalId = basket.getTemporalId();
                }
                callback = couponsService.getCouponsMarketec(loyaltyCard, temporalId, filter, email);
                callback.enqueue(new Callback<CouponsResponse>() {
                    @Override
                    public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
                        // A reply with no data list counts as an error even when the HTTP status
                        // is 2xx.
                        if (response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                            listener.onSuccess(response.body());
                        } else {
                            String error = getResponseError(response);
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponsResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            listener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                listener.onError(error_message);
            }
        });
    }

    // Método para habilitar cupón Marketec
    public void habilitarCoupon(String id, OnGetResponseListener<CouponsResponse> listener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer cus = Customer.load();
                // Enables the coupon with the given id. Null or empty loyalty card and email are
                // both sent as "".
                callback = serviceGenerator.createService(CustomersService.class, cus.getBearerToken(), true)
                        .habilitarCupon(id, cus.getLoyaltyCard() != null && !cus.getLoyaltyCard().isEmpty() ? cus.getLoyaltyCard() : "", cus.getEmail() != null && !cus.getEmail().isEmpty() ? cus.getEmail() : "");
                callback.enqueue(new Callback<CouponsResponse>() {
                    @Override
                    public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.onSuccess(response.body());
                        } else {
                            String error = getResponseError(response);
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponsResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            listener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                listener.onError(error_message);
            }
        });
    }

    // Método para deshabilitar cupón Marketec
    public void deshabilitarCoupon(String id, OnGetResponseListener<CouponsResponse> listener) {
        getSalesForceToken((isSuccess, error_message) -> {
            if (isSuccess) {
                Customer cus = Customer.load();
                CustomersService couponsService = serviceGenerator.createService(CustomersService.class, cus.getBearerToken(), true);
                String loyaltyCard = "";
                // A null or empty loyalty card is sent as "".
                if (cus.getLoyaltyCard() == null || cus.getLoyaltyCard().isEmpty()) {
                    loyaltyCard = "";
                } else {
                    loyaltyCard = cus.getLoyaltyCard();
                }
                String email = cus.getEmail() != null && !cus.getEmail().isEmpty() ? cus.getEmail() : "";
                // Unlike enabling, disabling also sends the customer id, store id and postal code.
                callback = couponsService.deshabilitarCupon(id, loyaltyCard, cus.getCustomerId(), cus.getIdTienda(), cus.getPostalCode(), email);
                callback.enqueue(new Callback<CouponsResponse>() {
                    @Override
                    public void onResponse(Call<CouponsResponse> call, Response<CouponsResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            listener.onSuccess(response.body());
                        } else {
                            String error = getResponseError(response);
                            listener.onError(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<CouponsResponse> call, Throwable t) {
                        if (callback != null && !callback.isCanceled()) {
                            listener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
                        }
                    }
                });
            } else {
                listener.onError(error_message);
            }
        });
    }

    /**
     * Shared by password login and social login. The server's customer, completed with local
     * values, becomes the stored session, and the listener hears success only after the save.
     */
    private void loginCorrect(Response<Customer> response, OnRefreshTokenListener onRefreshTokenListener, String password) {
        Customer customer = response.body();
        // The inter-store id is set to the store id only when the reply reports an inter-store.
        // Otherwise it is cleared to null.
        customer.setcIdInterTienda(response.body().hasIntertienda() ? response.body().getIdTienda() : null);
        customer.setPassword(password);
        String token = response.headers().get("Authorization");
        if (token != null) {
            customer.setBearerToken(token.replace("Bearer ", ""));
        }
        customer.save();
        saveHoraExpiracionTokenCliente();
        Singular.setCustomUserId(customer.getCustomerId());
        // Sets the analytics user id and records a "Login" event. Registration and guest tokens
        // set only the user id.
        Singular.event("Login");
        // The stored "stringsHistorial" entry is removed on each login.
        Local.remove("stringsHistorial");
        onRefreshTokenListener.onRefreshToken(true, "");
    }

    /**
     * Completes a registration with the password and the header token.
     */
    private void registerCorrect(Response<Customer> response, boolean isExternalProvider, OnRefreshTokenListener onRefreshTokenListener, String password) {
        Customer customerGet = response.body();
        customerGet.setPassword(password);
        String token = response.headers().get("Authorization");
        if (token != null) {
            customerGet.setBearerToken(token.replace("Bearer ", ""));
        }
        // External-provider registrations become the stored session at once. Other registrations
        // go to the temporal record, so the stored customer, which is the guest used for signup,
        // stays in place.
        if (isExternalProvider) {
            customerGet.save();
        } else {
            Customer.saveTemporal(customerGet);
        }

        Local.remove("stringsHistorial");
        // The "loginReciente" flag is set and the expiry clocks restart, whichever store was used.
        Local.save("loginReciente", true);
        saveHoraExpiracionTokenCliente();
        Singular.setCustomUserId(customerGet.getCustomerId());
        onRefreshTokenListener.onRefreshToken(true, "");
    }

    /**
     * True only before the stored 23-minute mark. A read that throws leaves -1, which gives false.
     */
    private boolean tokenClienteEstaActualizado() {
        long now = new Date().getTime();
        long horaExpiracionTokenCliente = -1;
        try {
            horaExpiracionTokenCliente = Local.getLong("token_hora_expiracion");
        } catch (Exception e) {
        }
        return now < horaExpiracionTokenCliente && horaExpiracionTokenCliente != -1;
    }

    /**
     * True only after the stored 29-day mark. A read that throws leaves -1, which gives false, so
     * a missing limit never forces re-authentication.
     */
    private boolean tokenClienteCumplioLimite() {
        long now = new Date().getTime();
        long horaExpiracionTokenCliente = -1;
        try {
            horaExpiracionTokenCliente = Local.getLong("token_hora_expiracion_limite");
        } catch (Exception e) {
        }
        return now > horaExpiracionTokenCliente && horaExpiracionTokenCliente != -1;
    }

    private void saveHoraExpiracionTokenCliente() {
        long ONE_MINUTE_IN_MILLIS = 60000;
        int MINUTES_TOKEN_EXPIRATION = 23;
        // 60000 ms × 23 = 1,380,000 ms, so the freshness mark is 23 minutes from now.
        Local.save("token_hora_expiracion", new Date().getTime() + (ONE_MINUTE_IN_MILLIS * MINUTES_TOKEN_EXPIRATION));
        saveHoraExpiracionLimiteTokenCliente();
    }

    private void saveHoraExpiracionLimiteTokenCliente() {
        int DAYS_TOKEN_COMPLETE_EXPIRATION = 29;
        // TimeUnit gives 29 × 86,400,000 = 2,505,600,000 ms, so the hard limit is 29 days from
        // now.
        long time = TimeUnit.DAYS.toMillis(DAYS_TOKEN_COMPLETE_EXPIRATION);
        Local.save("token_hora_expiracion_limite", new Date().getTime() + time);
    }

    /**
     * Asks the server to send a phone code. It uses the temporal customer when there is no stored
     * customer or the stored one is a guest, and sends that record's token and the record itself
     * to the service factory.
     */
    public void generateCode(PhoneCodeRequest phoneCodeRequest, OnCodeGeneratedListener onCodeGeneratedListener) {
        Customer customerLocal = Customer.load();
        if (customerLocal == null || customerLocal.getAuthType().equals(AuthType.GUEST)) {
            customerLocal = Customer.loadTemporal();
            isTemp = true;
        } else {
            isTemp = false;
        }
        serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true, customerLocal)
                .generateCode(phoneCodeRequest).enqueue(new Callback<SendCodeResponse>() {
                    @Override
                    public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
                        // Verificar si la respuesta fue exitosa
                        if (response.code() != 200) {
                            // For non-200 replies the error is read from the error body's "status"
                            // field. Any exception is caught and its text passed on instead, for
                            // example a null error body on a 201 or JSON with no "status".
                            try {
                                String error = response.errorBody().string();
                                JSONObject jsonObject = new JSONObject(error);

                                //Le enviamos al listener, la respuesta y el error capturado
                                onCodeGeneratedListener.OnCodeGeneratedListener(response.body(), jsonObject.getString("status"));
                            } catch (Exception e) {
                                onCodeGeneratedListener.OnCodeGeneratedListener(response.body(), "" + e);
                            }
                        } else {
                            //Verificamos si mode es production o development
                            if (!ConfigZenvenor.inProductionMode(context)) {
                                // The code is shown in a toast only when the configuration is not
                                // in production mode.
                                if (response.body() != null) {
                                    Toast.makeText(context, "Codigo de verificacion de mensaje: " + response.body().getVerification_code(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            //Le enviamos el listener el response exitoso
                            onCodeGeneratedListener.OnCodeGeneratedListener(response.body(), "");
                        }
                    }

                    @Override
                    public void onFailure(Call<SendCodeResponse> call, Throwable t) {
                        //Devolvemos onFailure al listener
                        onCodeGeneratedListener.OnCodeGeneratedListener(null, t.getMessage());
                    }
                });
    }

    /**
     * Validates the code for the customer chosen by the same temporal-or-stored rule as
     * generateCode.
     */
    public void validateCode(PhoneValidationRequest phoneValidationRequest, OnCodeValidationListener onCodeValidationListener) {
        Customer customerLocal = Customer.load();
        if (customerLocal == null || customerLocal.getAuthType().equals(AuthType.GUEST)) {
            customerLocal = Customer.loadTemporal();
            isTemp = true;
        } else {
            isTemp = false;
        }

        serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true, customerLocal)
                .validateCode(customerLocal.getCustomerId(), phoneValidationRequest).enqueue(new Callback<SendCodeResponse>() {
                    @Override
                    public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
                        if (response.body() == null) {
                            onCodeValidationListener.OnCodeValidationListener(null, "ErrorValidacion");
                        } else {
                            SendCodeResponse sendCodeResponse = response.body();

                            // Success depends on the exact message text. Any other message, even
                            // on a 2xx, gives "ErrorValidacion" with the body attached. A null
                            // body gives null with "ErrorValidacion".
                            if (sendCodeResponse.getMessage().equals("Éxito, Usuario Verificado")) {
                                onCodeValidationListener.OnCodeValidationListener(sendCodeResponse, "");
                            } else {
                                onCodeValidationListener.OnCodeValidationListener(sendCodeResponse, "ErrorValidacion");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SendCodeResponse> call, Throwable t) {
                        //Devolvemos onFailure al listener
                        onCodeValidationListener.OnCodeValidationListener(null, t.getMessage());
                    }
                });
    }

    /**
     * Resends the code using the same temporal-or-stored customer choice. A null body is reported
     * as "responseNulo".
     */
    public void resendCode(PhoneCodeRequest phoneCodeRequest, OnCodeResendListener onCodeResendListener) {
        Customer customerLocal = Customer.load();
        if (customerLocal == null || customerLocal.getAuthType().equals(AuthType.GUEST)) {
            customerLocal = Customer.loadTemporal();
            isTemp = true;
        } else {
            isTemp = false;
        }

        callback = serviceGenerator.createService(CustomersService.class, customerLocal.getBearerToken(), true, customerLocal)
                .reSend(phoneCodeRequest);
        callback.enqueue(new Callback<SendCodeResponse>() {
            @Override
            public void onResponse(Call<SendCodeResponse> call, Response<SendCodeResponse> response) {
                if (response.body() == null) {
                    onCodeResendListener.OnCodeResendListener(null, "responseNulo");
                } else {
                    // Unlike generateCode, the debug toast here depends on the "manualMode" value
                    // in Local being "Development", not on the production-mode configuration.
                    if (Local.get("manualMode").equals("Development")) {
                        Toast.makeText(context, "Codigo de verificacion de mensaje: " + response.body().getVerification_code(), Toast.LENGTH_SHORT).show();
                    }

                    SendCodeResponse sendCodeResponse = response.body();

                    sendCodeResponse.getCode();
                    onCodeResendListener.OnCodeResendListener(sendCodeResponse, "");
                }
            }

            @Override
            public void onFailure(Call<SendCodeResponse> call, Throwable t) {
                onCodeResendListener.OnCodeResendListener(null, t.getMessage());
            }
        });
    }

    public void getGoldenRecordUser(OnGetResponseListener<GoldenRecordResponse> onResponseListener) {
        // Sent with no token. The request object comes from the stored customer.
        callback = serviceGenerator.createService(CustomersService.class).getGoldenRecordUser(Customer.load().getGoldenRecordRequest());
        callback.enqueue(new Callback<GoldenRecordResponse>() {
            @Override
            public void onResponse(Call<GoldenRecordResponse> call, Response<GoldenRecordResponse> response) {
                if (response.isSuccessful()) {
                    onResponseListener.onSuccess(response.body());
                } else {
                    onResponseListener.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<GoldenRecordResponse> call, Throwable t) {
                onResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    public void getBillingConfig(OnGetResponseListener<BillingConfig> onGetResponseListener) {
        callback = serviceGenerator.createService(CustomersService.class).getBillingConfig();
        callback.enqueue(new Callback<BillingConfig>() {
            @Override
            public void onResponse(Call<BillingConfig> call, Response<BillingConfig> response) {
                // A reply whose FAQ is null counts as an error even when the status is 2xx.
                if (response.isSuccessful() && response.body() != null && response.body().getBillingFAQ() != null) {
                    onGetResponseListener.onSuccess(response.body());
                } else {
                    onGetResponseListener.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<BillingConfig> call, Throwable t) {
                onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    public void getBillingHelp(OnGetResponseListener<BillingConfig> onGetResponseListener) {
        callback = serviceGenerator.createService(CustomersService.class).getBillingHelp();
        callback.enqueue(new Callback<BillingConfig>() {
            @Override
            public void onResponse(Call<BillingConfig> call, Response<BillingConfig> response) {
                // A reply for which hasInfo is false counts as an error even when the status is
                // 2xx.
                if (response.isSuccessful() && response.body() != null && response.body().hasInfo()) {
                    onGetResponseListener.onSuccess(response.body());
                } else {
                    onGetResponseListener.onError(getResponseError(response));
                }
            }

            @Override
            public void onFailure(Call<BillingConfig> call, Throwable t) {
                onGetResponseListener.onError("Problemas de conectividad. Por favor, intenta nuevamente más tarde.");
            }
        });
    }

    //Envía el estado fraude del dispositivo
    public void logFingerPrint(LogRequestDeviceFingerprint logRequestDeviceFingerprint) {
        // Sends the status code and description from the fingerprint log. Both callbacks are
        // empty, so neither the reply nor a failure has any effect.
        callback = serviceGenerator.createService(CustomersService.class).logFingerPrint(logRequestDeviceFingerprint.getStatusCode(), logRequestDeviceFingerprint.getDescription());
        callback.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

            }

            @Override
            public void onFailure(Call call, Throwable t) {

            }
        });
    }

    /**
     * Callback for session and update operations. On success the message is "". On failure it
     * holds a user-facing text, a server message, or a status such as "403".
     */
    public interface OnRefreshTokenListener {
        void onRefreshToken(boolean success, String message);
    }

    /**
     * Gets the response and an error string. The string is "" on success, or the server's status,
     * an exception text or a failure message.
     */
    public interface OnCodeGeneratedListener {
        void OnCodeGeneratedListener(SendCodeResponse response, String errorResponse);
    }

    /**
     * Gets the response and "" only when the exact verified message matched. Otherwise it gets
     * "ErrorValidacion" or a failure message.
     */
    public interface OnCodeValidationListener {
        void OnCodeValidationListener(SendCodeResponse response, String errorResponse);
    }

    /**
     * Gets the response and "" when a body arrived. Otherwise it gets null with "responseNulo" or
     * the failure message.
     */
    public interface OnCodeResendListener {
        void OnCodeResendListener(SendCodeResponse response, String errorResponse);
    }
}
