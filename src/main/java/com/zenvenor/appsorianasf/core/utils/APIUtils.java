/*
 * Builds an OkHttp client for network calls and picks its setup from the configured base URL.
 * httpClient checks whether that URL contains "https" and calls one of two builders. Both builders
 * apply the same 15-second read, connect and write timeouts, and the HTTPS builder also limits the
 * protocol list. Each call builds a new client.
 */
package com.zenvenor.appsorianasf.core.utils;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class APIUtils {

    /**
     * Timeout in milliseconds (15,000 ms = 15 s), shared by all three timeouts in both builders.
     */
    private static final long TIME_OUT = 15_000L;

    public static OkHttpClient httpClient(Context context) {
        // This is a substring test, so any URL that contains "https" anywhere takes the HTTPS
        // builder, not only URLs with an https scheme.
        if (BaseURL.get(context).contains("https")) {
            return buildClientWithHttps();
        } else {
            return buildClient();
        }
    }

    private static OkHttpClient buildClient() {
        return new OkHttpClient.Builder()
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .build();
    }

    private static OkHttpClient buildClientWithHttps() {
        // The list holds only HTTP/1.1, so the client never negotiates HTTP/2. OkHttp requires
        // HTTP/1.1 to be in this list unless prior-knowledge HTTP/2 is used alone.
        List<Protocol> protocolList = new ArrayList<>();
        protocolList.add(Protocol.HTTP_1_1);

        return new OkHttpClient.Builder()
                .readTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .protocols(protocolList)
                .build();
    }
}
