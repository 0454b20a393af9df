// Stand-in for Google Places (the served 6.x does not resolve here): keeps the API key that
// autocomplete requires.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Places needs an API key");
        }
        Places.apiKey = apiKey;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
