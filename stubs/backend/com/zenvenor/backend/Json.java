// Part of the backend stand-in: the JSON codec the routes share.
package com.zenvenor.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class Json {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }
}
