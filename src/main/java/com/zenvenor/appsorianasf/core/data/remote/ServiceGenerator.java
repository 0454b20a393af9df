/*
 * Builds Retrofit service proxies for one base URL. The OkHttp client's authentication interceptor
 * is rebuilt from the stored Customer, the Basket customer groups and the loyalty account on each
 * createService or getBaseUrl call. The constructor prepares a logging-only client builder and a
 * Retrofit instance. The authenticated variants compare the new interceptor with the builder's
 * list and rebuild the client and Retrofit only when needed. createHTTPClientCreateOrder swaps in
 * a builder with longer timeouts, which takes effect at the next rebuild.
 */
package com.zenvenor.appsorianasf.core.data.remote;

import android.content.Context;
import android.text.TextUtils;

import com.zenvenor.appsorianasf.core.data.remote.utils.AuthenticationInterceptor;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All services share one OkHttpClient.Builder. A new authentication interceptor replaces the
 * previous one on the client for later services.
 */
public class ServiceGenerator {

    /**
     * Timeouts are in milliseconds: 30000 is 30 s each for connect, read and write; 180000 (3 min)
     * applies only after createHTTPClientCreateOrder.
     */
    private final long TIME_OUT = 30000;
    private final long TIME_OUT_CREATE_ORDER = 180000;
    public static final String FAILURE_MESSAGE = "Problemas de conectividad. Por favor, intenta nuevamente más tarde.";

    private OkHttpClient.Builder httpClient;

    private Retrofit.Builder builder;

    private Retrofit retrofit;

    private String API_BASE_URL;
    private Context context;
    private String deviceName;

    public ServiceGenerator(String baseURL, Context context, String deviceName) {
        API_BASE_URL = baseURL;
        this.context = context;
        this.deviceName = deviceName;
        buildClient();
    }

    private void buildClient() {
        // A base URL containing "https" anywhere gets the HTTP/1.1-only client; others get the
        // same client without a protocol list. The first Retrofit uses a default OkHttp client,
        // not httpClient, until an authenticated call sets it.
        httpClient = API_BASE_URL.contains("https") ? buildOkHttpClientWithHttps(TIME_OUT) : buildOkHttpClient(TIME_OUT);
        builder = new Retrofit.Builder()
                .baseUrl(API_BASE_URL)
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();
    }

    private OkHttpClient.Builder buildOkHttpClient(long timeOut) {
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor())
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS);
    }

    private OkHttpClient.Builder buildOkHttpClientWithHttps(long timeOut) {
        // Restricting the list to HTTP/1.1 keeps OkHttp from negotiating HTTP/2 on TLS
        // connections.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        return new OkHttpClient.Builder()
                .addInterceptor(httpLoggingInterceptor())
                .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                .protocols(protocols);
    }

    private HttpLoggingInterceptor httpLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE means the interceptor logs nothing; raising it shows request and response
        // traffic.
        loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    private void removeAuthenticationInterceptors() {
        // Removing through the iterator avoids a ConcurrentModificationException while walking the
        // builder's live interceptor list.
        Iterator<Interceptor> iterator = httpClient.interceptors().iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof AuthenticationInterceptor) {
                iterator.remove();
            }
        }
    }

    public <S> S createService(Class<S> serviceClass) {
        return createService(serviceClass, null, null);
    }

    /**
     * With both credentials non-empty, they become a Basic header value, for example "user" and
     * "pw" give "Basic dXNlcjpwdw=="; otherwise no token is passed. Both paths use isAuthorization
     * false.
     */
    public <S> S createService(Class<S> serviceClass, String username, String password) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            String authToken = Credentials.basic(username, password);
            return createService(serviceClass, authToken, false);
        }
        return createService(serviceClass, null, false);
    }

    public <S> S createService(Class<S> serviceClass, final String authToken, boolean isAuthorization) {

        Customer userCart = Customer.load();

        Basket basketCart = Basket.load();

        // Customer groups come from the stored basket, falling back to "" when no basket is stored
        // or it has no groups.
        String pref = basketCart == null ? "" : basketCart.getcCustomerGroups();

        if (pref == null)
            pref = "";

        AuthenticationInterceptor interceptor =
                new AuthenticationInterceptor(authToken, isAuthorization, userCart, this.deviceName,
                        pref, LoyaltyAccountResponse.load(null));

        // Only when no equal interceptor is present does it replace the previous one and the
        // client and Retrofit are rebuilt. Otherwise the current retrofit is reused.
        if (!httpClient.interceptors().contains(interceptor)) {
            removeAuthenticationInterceptors();
            httpClient.addInterceptor(interceptor);
            builder.client(httpClient.build());
            retrofit = builder.build();
        }
        return retrofit.create(serviceClass);
    }

    /**
     * Same interceptor handling as createService, but returns the Retrofit instance itself rather
     * than a service proxy.
     */
    public Retrofit getBaseUrl(final String authToken, boolean isAuthorization) {

        Customer userCart = Customer.load();

        Basket basketCart = Basket.load();

        String pref = basketCart == null ? "" : basketCart.getcCustomerGroups();

        if (pref == null)
            pref = "";

        AuthenticationInterceptor interceptor =
                new AuthenticationInterceptor(authToken, isAuthorization, userCart, this.deviceName, pref, LoyaltyAccountResponse.load(null));

        if (!httpClient.interceptors().contains(interceptor)) {
            removeAuthenticationInterceptors();
            httpClient.addInterceptor(interceptor);
            builder.client(httpClient.build());
            retrofit = builder.build();
        }
        return retrofit;
    }

    /**
     * The given customer replaces the stored one in the interceptor; basket groups and the loyalty
     * account still come from storage.
     */
    public <S> S createService(Class<S> serviceClass, final String authToken, boolean isAuthorization, Customer customerToken) {

        Basket basketCart = Basket.load();

        String pref = basketCart == null ? "" : basketCart.getcCustomerGroups();

        if (pref == null)
            pref = "";

        AuthenticationInterceptor interceptor =
                new AuthenticationInterceptor(authToken, isAuthorization, customerToken, this.deviceName, pref, LoyaltyAccountResponse.load(null));
        if (!httpClient.interceptors().contains(interceptor)) {
            removeAuthenticationInterceptors();
            httpClient.addInterceptor(interceptor);
            builder.client(httpClient.build());
            retrofit = builder.build();
        }
        return retrofit.create(serviceClass);
    }

    public void createHTTPClientCreateOrder() {
        // Only the builder is replaced; retrofit keeps its current client until a later
        // createService or getBaseUrl call rebuilds it. Nothing in this class restores TIME_OUT,
        // so all later services get the 180 s timeouts.
        httpClient = API_BASE_URL.contains("https") ? buildOkHttpClientWithHttps(TIME_OUT_CREATE_ORDER) : buildOkHttpClient(TIME_OUT_CREATE_ORDER);
    }

}
