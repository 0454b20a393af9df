/*
 * Each method returns a Retrofit Call, with plain values sent as query parameters and request
 * objects as JSON bodies. Session calls (Guest, Login, Refresh, RefreshValidateStock) all answer a
 * Customer. Most account calls identify the customer by customerId, while deleteCustomer goes by
 * customerNo and updatePreferredStore sends both. Coupon paths start at "Coupons" rather than
 * "Customers", yet they stay relative to the same base URL. Address calls share one path and
 * differ only in HTTP method.
 */
package com.zenvenor.appsorianasf.feature_login.data.remote;

import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.Poblation;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.RootResponseValidateAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.ValidateAddressRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CouponsResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.UpdateShowBinesRequest;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingConfig;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.GoldenRecordRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.GoldenRecordResponse;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.UpdateCustomerPasswordRequest;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.UrlResponse;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.domain.model.CustomerGuestNo;
import com.zenvenor.appsorianasf.feature_login.domain.model.IntertiendaCPResponse;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.CustomerRegistrationRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.EmailVerificationResponse;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneCodeRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneValidationRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.SendCodeResponse;
import com.zenvenor.appsorianasf.feature_reset_password.data.dto.ResetPasswordRequest;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.domain.model.CustomerOmonelRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCustomerRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of the customer service: session tokens, account data, phone codes,
 * addresses and coupons. Paths are relative to the "Customer" base URL. The session token comes
 * back in the Authorization response header.
 */
public interface CustomersService {

    /** Sent with Basic credentials: this is the login. */
    @GET("Customers/Login")
    Call<Customer> getCustomer(@Query("email") String email);

    @POST("Customers/Guest")
    Call<Customer> getGuestToken();

    /**
     * The refresh token travels in the query string under refresh_token, not in a body.
     */
    @POST("Customers/Refresh")
    Call<Customer> refreshToken(@Query("refresh_token") String refreshToken);

    /**
     * This is the same refresh as refreshToken, plus store, postal code and the validateStock
     * flag; Retrofit writes the boolean as "true" or "false".
     */
    @POST("Customers/RefreshValidateStock")
    Call<Customer> refreshTokenValidateStock(@Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("validateStock") boolean validateStock, @Query("refresh_token") String refreshToken);

    /**
     * This call takes no parameters and answers a Boolean.
     */
    @POST("Customers/Logout")
    Call<Boolean> logout();

    /**
     * The registration form goes as a JSON body, and the answer is parsed as a Customer.
     */
    @POST("Customers")
    Call<Customer> registerCustomer(@Body CustomerRegistrationRequest customerRegistrationRequest);

    /**
     * This is the first leg of social login; its UrlResponse carries the codeVerifier that
     * getExternalProvider must send back.
     */
    @GET("Customers/SocialLogin")
    Call<UrlResponse> getURLSocialLogin(@Query("hint") String hint);

    /**
     * This is the second leg: the code from the provider's return, plus the codeVerifier kept from
     * getURLSocialLogin.
     */
    @GET("Customers/ExternalProvider")
    Call<Customer> getExternalProvider(@Query("code") String code, @Query("codeVerifier") String codeVerifier);

    @GET("Customers/VerifiedUser")
    Call<EmailVerificationResponse> verifiedUser(@Query("token") String token, @Query("email") String email);

    /**
     * verifiedUser takes a token together with an email, and both calls answer an
     * EmailVerificationResponse.
     */
    @POST("Customers/VerificationEmail")
    Call<EmailVerificationResponse> sendVerificationEmail(@Query("customerId") String customerId, @Query("email") String email);

    @PATCH("Customers/ShowBines")
    Call<Customer> updateCustomerShowBines(@Query("customerId") String customerId, @Body UpdateShowBinesRequest updateShowBinesRequest);

    /**
     * updateCustomer, updateCustomerFalabella and updateCustomerRestricted share one signature and
     * body type; only the path tells them apart.
     */
    @PATCH("Customers/Customer")
    Call<Customer> updateCustomer(@Query("customerId") String customerId, @Body Customer customer);

    @PATCH("Customers/Falabella")
    Call<Customer> updateCustomerFalabella(@Query("customerId") String customerId, @Body Customer customer);

    @PATCH("Customers/Restricted")
    Call<Customer> updateCustomerRestricted(@Query("customerId") String customerId, @Body Customer customer);

    /**
     * Here the body comes before customerId; Retrofit binds by annotation, so the order only
     * matters to callers.
     */
    @PATCH("Customers/ZenvenorYa")
    Call<Customer> patchCustomerZenvenorYa(@Body ZenvenorYaCustomerRequest zenvenorYaCustomerRequest, @Query("customerId") String customerId);

    /**
     * hasLoyaltyAccount is sent as "true" or "false" in the query next to customerId, with the
     * card data in the body.
     */
    @PATCH("Customers/Omonel")
    Call<Customer> updateCustomerOmonelCard(@Body CustomerOmonelRequest customerOmonelRequest, @Query("customerId") String customerId, @Query("hasLoyaltyAccount") boolean hasLoyaltyAccount);

    /**
     * This call sends both customer keys, customerNo and customerId, and both store keys,
     * interTiendaId and storeId.
     */
    @PATCH("Customers/PreferredStore")
    Call<Customer> updatePreferredStore(@Query("customerNo") String customerNo, @Query("interTiendaId") String interTiendaId, @Query("customerId") String customerId, @Query("storeId") String storeId, @Query("postalCode") String postalCode);

    @PATCH("Customers/DeliveryOption")
    Call<Customer> updateDeliveryOption(@Body UpdateDeliveryOptionRequest updateDeliveryOptionRequest, @Query("customerId") String customerId);

    /**
     * Deletion goes by customerNo, not customerId, and answers a Boolean.
     */
    @DELETE("Customers/Customer")
    Call<Boolean> deleteCustomer(@Query("customerNo") String customerNo);

    /**
     * The Java parameter idInterTienda is sent under the query key "id".
     */
    @GET("Customers/InterTiendaCP")
    Call<IntertiendaCPResponse> getPostalCodeInterTienda(@Query("id") String idInterTienda);

    /**
     * Call<Void>: there is no body to read, so only the HTTP status tells the outcome.
     */
    @PATCH("Customers/Password")
    Call<Void> updateCustomerPassword(@Query("customerId") String customerId, @Body UpdateCustomerPasswordRequest updateCustomerPasswordRequest);

    /**
     * A whole Customer goes as the body, and the answer is Void; resetPassword takes its own
     * ResetPasswordRequest and answers a Customer.
     */
    @POST("Customers/PasswordResetToken")
    Call<Void> getResetPasswordToken(@Body Customer customer);

    @POST("Customers/PasswordReset")
    Call<Customer> resetPassword(@Body ResetPasswordRequest resetPasswordRequest);

    @GET("Customers/GuestCustomerNo")
    Call<CustomerGuestNo> getGuestCustomerNo(@Query("customerId") String customerId);

    /**
     * generateCode and reSend post the same PhoneCodeRequest; validateCode takes a
     * PhoneValidationRequest and adds customerId in the query.
     */
    @POST("Customers/PhoneCode")
    Call<SendCodeResponse> generateCode(@Body PhoneCodeRequest phoneCodeRequest);

    @POST("Customers/PhoneCode/Validate")
    Call<SendCodeResponse> validateCode(@Query("customerId") String customerId, @Body PhoneValidationRequest phoneValidationRequest);

    @POST("Customers/PhoneCode/Resend")
    Call<SendCodeResponse> reSend(@Body PhoneCodeRequest phoneCodeRequest);

    @POST("Customers/GoldenRecord")
    Call<GoldenRecordResponse> getGoldenRecordUser(@Body GoldenRecordRequest goldenRecordRequest);

    /**
     * getBillingConfig and getBillingHelp both parse their answer into BillingConfig.
     */
    @GET("Customers/BillingConfig")
    Call<BillingConfig> getBillingConfig();

    @GET("Customers/BillingHelp")
    Call<BillingConfig> getBillingHelp();

    /**
     * Both values go as query strings, with no body and a Void answer.
     */
    @POST("Customers/FingerPrint")
    Call<Void> logFingerPrint(@Query("statusCode") String statusCode, @Query("description") String description);

    @GET("Coupons")
    Call<CouponsResponse> getCustomerCoupons(@Query("customerId") String customerId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("loyaltyCard") String loyaltyCard, @Query("temporalId") String temporalId);

    @GET("Coupons/Marketec")
    Call<CouponsResponse> getCouponsMarketec(@Query("loyaltyCard") String loyaltyCard, @Query("temporalId") String temporalId, @Query("filter") String filter, @Query("email") String email);

    /**
     * Enable sends only id, loyaltyCard and email; the Disable call below adds customerId, storeId
     * and postalCode.
     */
    @POST("Coupons/Marketec/Enable")
    Call<CouponsResponse> habilitarCupon(@Query("id") String id, @Query("loyaltyCard") String loyaltyCard, @Query("email") String email);

    @POST("Coupons/Marketec/Disable")
    Call<CouponsResponse> deshabilitarCupon(@Query("id") String id, @Query("loyaltyCard") String loyaltyCard, @Query("customerId") String customerId, @Query("storeId") String storeId, @Query("postalCode") String postalCode, @Query("email") String email);

    /**
     * The same "Customers/Addresses" path serves create (POST), update (PATCH), remove (DELETE)
     * and list (GET); the HTTP method selects the action.
     */
    @POST("Customers/Addresses")
    Call<CustomerAddress> createCustomerAddress(@Query("customerId") String customerId, @Body CustomerAddress customerAddress);

    @PATCH("Customers/Addresses")
    Call<Boolean> updateCustomerAddress(@Body CustomerAddress customerAddress, @Query("customerId") String customerId);

    @DELETE("Customers/Addresses")
    Call<Boolean> removeCustomerAddress(@Query("customerId") String customerId, @Query("addressId") String addressId);

    @GET("Customers/Addresses")
    Call<ArrayList<CustomerAddress>> getCustomerAddresses(@Query("customerId") String customerId);

    /**
     * The query key is the upper-case "CP".
     */
    @GET("Customers/Poblation")
    Call<Poblation> getPoblation(@Query("CP") String CP);

    /**
     * The address to check goes as the body, with customerId in the query.
     */
    @POST("Customers/Addresses/Validate")
    Call<RootResponseValidateAddress> validateAddress(@Body ValidateAddressRequest validateAddressRequest, @Query("customerId") String customerId);
}
