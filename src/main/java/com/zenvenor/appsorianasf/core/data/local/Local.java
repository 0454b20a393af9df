package com.zenvenor.appsorianasf.core.data.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;

/**
 * The app's key-value store: one SharedPreferences file behind static calls. It takes the
 * application context from FacebookSdk, which is initialised before the Application starts, so no
 * caller has to set it up. A missing text reads as "", a missing flag as false, a missing number
 * as 0. Whole numbers are kept as longs, so a key saved as int can be read as long and back.
 */
public class Local {

    private static final String PREFERENCES_NAME = "zenvenor_local";

    private static SharedPreferences preferences() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        String value = preferences().getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean getBool(String key) {
        return preferences().getBoolean(key, false);
    }

    public static int getInt(String key) {
        return (int) preferences().getLong(key, 0);
    }

    public static long getLong(String key) {
        return preferences().getLong(key, 0);
    }

    public static void save(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void save(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void save(String key, int value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void save(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        preferences().edit().remove(key).apply();
    }

    public static void removeAll() {
        preferences().edit().clear().apply();
    }
}
