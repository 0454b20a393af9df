// Part of the backend stand-in: the chain's stores (seed/stores.json) with their states and towns,
// the postal codes the stand-in knows (state, city, neighbourhoods, centre), and the store searches
// the app makes (all, by postal code, near a point, by name, by state and town).
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class StoreRoutes implements Routes {

    /** How far (km) a search around a point or a postal code reaches. */
    static final double SEARCH_RADIUS_KM = 30;
    /** How far (km) from a store a customer can still pick up. */
    static final double PICKUP_RADIUS_KM = 50;

    public static final class State {
        final List<JsonObject> stores = new ArrayList<>();
        final JsonArray states;
        final JsonArray postalCodes;

        State(Store store) {
            states = store.seedArray("stores", "states");
            postalCodes = store.seedArray("stores", "postalCodes");
            for (JsonElement element : store.seedArray("stores", "stores")) {
                JsonObject s = element.getAsJsonObject();
                JsonObject estado = byInt(states, "idNumEstado", s.get("idNumEstado").getAsInt());
                JsonObject poblacion = byInt(estado.getAsJsonArray("poblaciones"), "idNumPoblacion", s.get("idNumPoblacion").getAsInt());
                s.addProperty("city", poblacion.get("nombre").getAsString());
                s.addProperty("stateCode", estado.get("nombre").getAsString());
                s.addProperty("address2", "");
                s.addProperty("countryCode", "MX");
                s.addProperty("idNumPais", 1);
                s.addProperty("idsNumPoblacion", s.get("idNumPoblacion").getAsInt());
                s.addProperty("idNumLogo", s.get("tipoTienda").getAsInt());
                s.addProperty("bitServ", true);
                s.addProperty("bitReco", true);
                s.addProperty("posEnabled", true);
                s.addProperty("storeLocatorEnabled", true);
                s.addProperty("distanceUnit", "km");
                s.addProperty("cIdInterTienda", "");
                s.addProperty("_type", "store");
                stores.add(s);
            }
        }
    }

    public static State state(Store store) {
        return store.area("stores", () -> new State(store));
    }

    /** Every store, as the app's Sucursal JSON. */
    public static List<JsonObject> stores(Store store) {
        return state(store).stores;
    }

    /** The store with this id, or null. */
    public static JsonObject store(Store store, String id) {
        for (JsonObject s : stores(store)) {
            if (s.get("id").getAsString().equals(id)) return s;
        }
        return null;
    }

    /** The nearest store to a point (Cityclub left out), a copy with "distance" in km. */
    public static JsonObject nearest(Store store, double lat, double lng) {
        List<JsonObject> near = around(store, lat, lng, Double.MAX_VALUE);
        for (JsonObject s : near) {
            if (!"3".equals(s.get("tipoTienda").getAsString())) return s;
        }
        return null;
    }

    /** What a postal code covers: {cp, estado, ciudad, colonias, lat, lng}, or null when unknown. */
    public static JsonObject postalCode(Store store, String cp) {
        for (JsonElement element : state(store).postalCodes) {
            if (element.getAsJsonObject().get("cp").getAsString().equals(cp)) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * The store that serves a postal code: the nearest one, with bitServ true when the postal
     * code lies within its delivery radius and bitReco true when it is near enough to pick up.
     */
    public static JsonObject storeForPostalCode(Store store, String cp) {
        JsonObject place = postalCode(store, cp);
        if (place == null) return null;
        JsonObject s = nearest(store, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
        double distance = s.get("distance").getAsDouble();
        s.addProperty("bitServ", distance <= s.get("radio").getAsDouble());
        s.addProperty("bitReco", distance <= PICKUP_RADIUS_KM);
        return s;
    }

    /** Copies of the stores within maxKm of a point, nearest first, each with "distance" (km). */
    static List<JsonObject> around(Store store, double lat, double lng, double maxKm) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : stores(store)) {
            double km = km(lat, lng, s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble());
            if (km <= maxKm) found.add(withDistance(s, km));
        }
        found.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        return found;
    }

    /** A copy of a store with its "distance" (km, to a tenth). */
    private static JsonObject withDistance(JsonObject s, double km) {
        JsonObject copy = s.deepCopy();
        copy.addProperty("distance", Math.round(km * 10) / 10.0);
        return copy;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Customer", "Stores"), request -> stores(store));
        router.get(router.service("Customer", "Stores/StoresCP"), request -> {
            JsonObject s = storeForPostalCode(store, request.query("CP", ""));
            return s == null ? Reply.error(404, "El código postal no existe.") : s;
        });
        router.get(router.service("Customer", "Stores/StoresPoblacion"), request -> byStateAndTown(store));
        router.get(router.service("Customer", "Stores/StoresInRange"), request -> {
            double lat = Double.parseDouble(request.query("latitud", "0"));
            double lng = Double.parseDouble(request.query("longitud", "0"));
            JsonObject place = postalCode(store, request.query("CP", ""));
            if (lat == 0 && lng == 0 && place != null) {
                lat = place.get("lat").getAsDouble();
                lng = place.get("lng").getAsDouble();
            }
            return around(store, lat, lng, SEARCH_RADIUS_KM);
        });
        router.get(router.service("Customer", "Stores/StoresName"), request -> {
            String name = plain(request.query("name", ""));
            // each store's distance from the caller's postal code, as the searches around a place give
            JsonObject place = postalCode(store, CustomerRoutes.postalCode(store, store.customerOf(request)));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject s : stores(store)) {
                if (name.isEmpty() || !matches(s, name)) continue;
                found.add(place == null ? s : withDistance(s, km(place.get("lat").getAsDouble(), place.get("lng").getAsDouble(),
                        s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble())));
            }
            return found;
        });
        router.post(router.service("Customer", "Stores/Search"), request -> search(store, request.json()));
    }

    /** Stores/Search: near the point, else near the postal code, else by the text in "format". */
    static JsonObject search(Store store, JsonObject asked) {
        double lat = asked.has("lat") ? asked.get("lat").getAsDouble() : 0;
        double lng = asked.has("lon") ? asked.get("lon").getAsDouble() : 0;
        String zip = asked.has("zip") && !asked.get("zip").isJsonNull() ? asked.get("zip").getAsString() : "";
        String text = asked.has("format") && !asked.get("format").isJsonNull() ? plain(asked.get("format").getAsString()) : "";
        List<JsonObject> found = new ArrayList<>();
        if (lat != 0 || lng != 0) {
            found = around(store, lat, lng, SEARCH_RADIUS_KM);
        } else if (!zip.isEmpty()) {
            JsonObject place = postalCode(store, zip);
            if (place != null) found = around(store, place.get("lat").getAsDouble(), place.get("lng").getAsDouble(), SEARCH_RADIUS_KM);
        } else {
            for (JsonObject s : stores(store)) {
                if (!text.isEmpty() && matches(s, text)) found.add(s);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : found) {
            JsonObject row = new JsonObject();
            row.add("id", s.get("id"));
            row.add("name", s.get("name"));
            row.addProperty("direccion", s.get("address1").getAsString() + ", " + s.get("postalCode").getAsString() + " "
                    + s.get("city").getAsString() + ", " + s.get("stateCode").getAsString());
            row.add("hours", s.get("horario"));
            row.add("phone", s.get("telefono"));
            row.add("latitude", s.get("latitude"));
            row.add("longitude", s.get("longitude"));
            row.add("c_format", s.get("cFormat"));
            row.addProperty("selected", false);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("stores", list);
        return answer;
    }

    /** Stores/StoresPoblacion: the states, each with its towns and their stores. */
    static JsonArray byStateAndTown(Store store) {
        JsonArray estados = state(store).states.deepCopy();
        for (JsonElement e : estados) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("poblaciones")) {
                JsonArray sucursales = new JsonArray();
                for (JsonObject s : stores(store)) {
                    if (s.get("idNumPoblacion").getAsInt() == p.getAsJsonObject().get("idNumPoblacion").getAsInt()) sucursales.add(s);
                }
                p.getAsJsonObject().add("sucursales", sucursales);
            }
        }
        return estados;
    }

    private static boolean matches(JsonObject s, String text) {
        return plain(s.get("name").getAsString()).contains(text) || plain(s.get("city").getAsString()).contains(text)
                || plain(s.get("stateCode").getAsString()).contains(text) || plain(s.get("cFormat").getAsString()).equals(text);
    }

    /** Lower case without accents, for searches by text. */
    static String plain(String text) {
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    private static JsonObject byInt(JsonArray array, String key, int value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) return element.getAsJsonObject();
        }
        throw new IllegalStateException("seed/stores.json: no " + key + " " + value);
    }
}
