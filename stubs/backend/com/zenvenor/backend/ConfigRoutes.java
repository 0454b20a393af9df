// Part of the backend stand-in: the app's remote config (versions, mode, maintenance and expiry
// switches, environments pointing at this server) and the crash log.
package com.zenvenor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class ConfigRoutes implements Routes {

    /** Switches a test or an operator can set: the app shows its status screen while either is on. */
    public static final class State {
        public boolean expired;
        public boolean mantenimiento;
        public final List<JsonObject> crashes = new ArrayList<>();
    }

    public static State state(Store store) {
        return store.area("config", State::new);
    }

    @Override
    public void register(Router router, Store store) {
        router.post("/config/GetConfig", request -> {
            JsonObject asked = request.json();
            JsonObject config = store.seed("config").deepCopy();
            State state = state(store);
            config.addProperty("Platform", asked.has("Platform") ? asked.get("Platform").getAsString() : "android");
            config.addProperty("Expired", state.expired || olderThanMinimum(asked, config));
            config.addProperty("Mantenimiento", state.mantenimiento);
            for (JsonElement ambiente : config.getAsJsonArray("Ambientes")) {
                ambiente.getAsJsonObject().addProperty("Valor", store.baseUrl());
            }
            return config;
        });
        router.post("/Crash/LogCrash", request -> {
            state(store).crashes.add(request.json());
            return Reply.empty(204);
        });
    }

    /** An app older than the minimum version is told its version expired. */
    private static boolean olderThanMinimum(JsonObject asked, JsonObject config) {
        if (!asked.has("Version")) {
            return false;
        }
        return compare(asked.get("Version").getAsString(), config.get("Vermin").getAsString()) < 0;
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
