// Stand-in for the Bazaarvoice Android SDK (not served here): the SDK entry point. It sends
// nothing to a vendor host; reviews and questions live in this instance's in-memory store.
package com.bazaarvoice.bvandroidsdk;

import android.content.Context;

import okhttp3.OkHttpClient;

public class BVSDK {
    private static volatile BVSDK instance;

    final BazaarEnvironment environment;
    final BVLogLevel logLevel;
    final ConversationsStore store = new ConversationsStore();

    private BVSDK(BazaarEnvironment environment, BVLogLevel logLevel) {
        this.environment = environment;
        this.logLevel = logLevel;
    }

    public static Builder builder(Context context, BazaarEnvironment environment) {
        return new Builder(environment);
    }

    public static BVSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BVSDK.builder(...).build() must be called first");
        }
        return instance;
    }

    public static class Builder {
        private final BazaarEnvironment environment;
        private BVLogLevel logLevel;

        private Builder(BazaarEnvironment environment) {
            this.environment = environment;
        }

        public Builder logLevel(BVLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** Accepted as the SDK does; the stand-in makes no network call, so the client stays unused. */
        public Builder okHttpClient(OkHttpClient okHttpClient) {
            return this;
        }

        public BVSDK build() {
            instance = new BVSDK(environment, logLevel);
            return instance;
        }
    }
}
