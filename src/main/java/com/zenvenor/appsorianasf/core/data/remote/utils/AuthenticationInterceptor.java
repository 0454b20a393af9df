package com.zenvenor.appsorianasf.core.data.remote.utils;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session to every request: the token (as "Bearer" when it is an authorization token, as
 * given otherwise), the device, the customer's id and store, the basket's customer groups and the
 * loyalty card. Two interceptors with the same values are equal, so a client is rebuilt only when
 * the session changes.
 */
public class AuthenticationInterceptor implements Interceptor {

    private final String authToken;
    private final boolean isAuthorization;
    private final String customerId;
    private final String storeId;
    private final String deviceName;
    private final String customerGroups;
    private final String loyaltyCard;

    public AuthenticationInterceptor(String authToken, boolean isAuthorization, Customer customer, String deviceName,
                                     String customerGroups, LoyaltyAccountResponse loyaltyAccount) {
        this.authToken = authToken;
        this.isAuthorization = isAuthorization;
        this.customerId = customer == null ? null : customer.getCustomerId();
        this.storeId = customer == null ? null : customer.getPreferredStoreId();
        this.deviceName = deviceName;
        this.customerGroups = customerGroups;
        this.loyaltyCard = loyaltyAccount == null ? null : loyaltyAccount.getTokenCard();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (authToken != null && !authToken.isEmpty()) {
            builder.header("Authorization", isAuthorization ? "Bearer " + authToken : authToken);
        }
        header(builder, "DeviceName", deviceName);
        header(builder, "CustomerId", customerId);
        header(builder, "StoreId", storeId);
        header(builder, "CustomerGroups", customerGroups);
        header(builder, "LoyaltyCard", loyaltyCard);
        return chain.proceed(builder.build());
    }

    private static void header(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            // header values must be ASCII; a device name with accents is sent without them
            builder.header(name, value.replaceAll("[^\\x20-\\x7E]", ""));
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuthenticationInterceptor)) return false;
        AuthenticationInterceptor that = (AuthenticationInterceptor) o;
        return isAuthorization == that.isAuthorization
                && Objects.equals(authToken, that.authToken)
                && Objects.equals(customerId, that.customerId)
                && Objects.equals(storeId, that.storeId)
                && Objects.equals(deviceName, that.deviceName)
                && Objects.equals(customerGroups, that.customerGroups)
                && Objects.equals(loyaltyCard, that.loyaltyCard);
    }

    @Override
    public int hashCode() {
        return Objects.hash(authToken, isAuthorization, customerId, storeId, deviceName, customerGroups, loyaltyCard);
    }
}
