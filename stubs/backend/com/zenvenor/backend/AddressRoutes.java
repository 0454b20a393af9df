// Part of the backend stand-in: each customer's delivery addresses (keyed by the session's customer
// id), what a postal code covers, and the address validation the address form asks for, answered
// in the shape of an address validation service from the postal codes the stand-in knows.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AddressRoutes implements Routes {

    public static final class State {
        final Map<String, List<JsonObject>> byCustomer = new HashMap<>();
    }

    public static State state(Store store) {
        return store.area("addresses", State::new);
    }

    /** The addresses of a customer (the live list; empty when there are none). */
    public static List<JsonObject> addresses(Store store, String customerId) {
        return state(store).byCustomer.computeIfAbsent(customerId, id -> new ArrayList<>());
    }

    /** One address of a customer by its id, or null. */
    public static JsonObject address(Store store, String customerId, String addressId) {
        for (JsonObject a : addresses(store, customerId)) {
            if (a.get("addressId").getAsString().equals(addressId)) return a;
        }
        return null;
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Customer", "Customers/Addresses"), request -> {
            String customerId = customer(store, request);
            return customerId == null ? denied() : addresses(store, customerId);
        });
        router.post(router.service("Customer", "Customers/Addresses"), request -> {
            String customerId = customer(store, request);
            if (customerId == null) return denied();
            JsonObject address = request.json();
            String addressId = text(address, "addressId");
            if (addressId.isEmpty()) return Reply.error(400, "Escribe un nombre para la dirección.");
            if (address(store, customerId, addressId) != null) {
                return Reply.error(409, "Ya tienes una dirección con el nombre " + addressId + ".");
            }
            if (StoreRoutes.postalCode(store, text(address, "postalCode")) == null) {
                return Reply.error(400, "El código postal no existe.");
            }
            List<JsonObject> list = addresses(store, customerId);
            if (list.isEmpty()) address.addProperty("preferred", true);
            keepOnePreferred(list, address);
            address.addProperty("selected", false);
            list.add(address);
            return address;
        });
        router.patch(router.service("Customer", "Customers/Addresses"), request -> {
            String customerId = customer(store, request);
            if (customerId == null) return denied();
            JsonObject changed = request.json();
            JsonObject old = address(store, customerId, text(changed, "addressId"));
            if (old == null) return Reply.error(404, "La dirección no existe.");
            if (StoreRoutes.postalCode(store, text(changed, "postalCode")) == null) {
                return Reply.error(400, "El código postal no existe.");
            }
            List<JsonObject> list = addresses(store, customerId);
            keepOnePreferred(list, changed);
            changed.addProperty("selected", false);
            list.set(list.indexOf(old), changed);
            return true;
        });
        router.delete(router.service("Customer", "Customers/Addresses"), request -> {
            String customerId = customer(store, request);
            if (customerId == null) return denied();
            JsonObject old = address(store, customerId, request.query("addressId", ""));
            if (old == null) return Reply.error(404, "La dirección no existe.");
            addresses(store, customerId).remove(old);
            return true;
        });
        router.get(router.service("Customer", "Customers/Poblation"), request -> {
            JsonObject place = StoreRoutes.postalCode(store, request.query("CP", ""));
            if (place == null) return Reply.error(404, "El código postal no existe.");
            JsonObject poblation = new JsonObject();
            poblation.add("ciudad", place.get("ciudad"));
            poblation.add("estado", place.get("estado"));
            poblation.add("colonias", place.get("colonias"));
            return poblation;
        });
        router.post(router.service("Customer", "Customers/Addresses/Validate"),
                request -> validate(store, request.json().getAsJsonObject("address")));
    }

    /** A new preferred address takes the mark from the others. */
    private static void keepOnePreferred(List<JsonObject> list, JsonObject address) {
        if (!address.has("preferred") || !address.get("preferred").getAsBoolean()) return;
        for (JsonObject other : list) {
            other.addProperty("preferred", false);
        }
    }

    /**
     * Checks each part of the address against what the postal code covers: a part that matches
     * only once accents and case are set aside is corrected; one that does not match is not
     * confirmed; an empty one is missing.
     */
    static Object validate(Store store, JsonObject asked) {
        if (asked == null) return Reply.error(400, "Falta la dirección.");
        JsonArray lines = asked.has("addressLines") ? asked.getAsJsonArray("addressLines") : new JsonArray();
        // The number, street and colonia are read from fixed places in addressLines (first, second
        // and third line), whereas the address validation service whose answer this imitates
        // parses free-form address lines; in this stub, lines sent in another order are checked as
        // the wrong component.
        String number = lines.size() > 0 ? lines.get(0).getAsString() : "";
        String street = lines.size() > 1 ? lines.get(1).getAsString() : "";
        String colonia = lines.size() > 2 ? lines.get(2).getAsString() : "";
        String cp = text(asked, "postalCode");
        JsonObject place = StoreRoutes.postalCode(store, cp);
        List<String> colonias = new ArrayList<>();
        if (place != null) {
            for (JsonElement c : place.getAsJsonArray("colonias")) colonias.add(c.getAsString());
        }
        JsonArray components = new JsonArray();
        JsonArray missing = new JsonArray();
        boolean unconfirmed = false;
        unconfirmed |= component(components, missing, "street_number", number, number.matches(".*\\d.*") ? number : null);
        unconfirmed |= component(components, missing, "route", street, street.trim().isEmpty() ? null : street.trim());
        unconfirmed |= component(components, missing, "sublocality_level_1", colonia, known(colonia, colonias));
        unconfirmed |= component(components, missing, "postal_code", cp, place == null ? null : cp);
        unconfirmed |= component(components, missing, "locality", text(asked, "locality"),
                place == null ? null : known(text(asked, "locality"), List.of(place.get("ciudad").getAsString())));
        unconfirmed |= component(components, missing, "administrative_area_level_1", text(asked, "administrativeArea"),
                place == null ? null : known(text(asked, "administrativeArea"), List.of(place.get("estado").getAsString())));
        // In this stub the country is always given and confirmed as México, whatever the request
        // says, unlike the address validation service, which takes the country from the region
        // code the request sends.
        unconfirmed |= component(components, missing, "country", "México", "México");

        JsonObject address = new JsonObject();
        address.addProperty("formattedAddress", text(components, "route") + " " + text(components, "street_number") + ", "
                + text(components, "sublocality_level_1") + ", " + cp + " " + text(components, "locality") + ", "
                + text(components, "administrative_area_level_1") + ", México");
        address.add("missingComponentTypes", missing);
        address.add("addressComponents", components);
        JsonObject verdict = new JsonObject();
        verdict.addProperty("hasUnconfirmedComponents", unconfirmed);
        JsonObject high = new JsonObject();
        // For an unknown postal code this stub answers latitude and longitude 0, and it fills only
        // the high corner of bounds; the service's geocode also carries a location and a low
        // corner.
        high.addProperty("latitude", place == null ? 0 : place.get("lat").getAsDouble());
        high.addProperty("longitude", place == null ? 0 : place.get("lng").getAsDouble());
        JsonObject bounds = new JsonObject();
        bounds.add("high", high);
        JsonObject geocode = new JsonObject();
        geocode.add("bounds", bounds);
        JsonObject result = new JsonObject();
        result.add("verdict", verdict);
        result.add("address", address);
        result.add("geocode", geocode);
        JsonObject value = new JsonObject();
        value.add("result", result);
        JsonObject answer = new JsonObject();
        answer.add("value", value);
        return answer;
    }

    /** Adds one component; true when it is not confirmed. known is the confirmed text, or null. */
    private static boolean component(JsonArray components, JsonArray missing, String type, String given, String known) {
        if (given == null || given.trim().isEmpty()) {
            missing.add(type);
            return true;
        }
        JsonObject name = new JsonObject();
        name.addProperty("text", known != null ? known : given.trim());
        JsonObject component = new JsonObject();
        component.add("componentName", name);
        component.addProperty("componentType", type);
        component.addProperty("confirmationLevel", known != null ? "CONFIRMED" : "UNCONFIRMED_BUT_PLAUSIBLE");
        component.addProperty("spellCorrected", known != null && !known.equals(given.trim()));
        components.add(component);
        return known == null;
    }

    /** The entry that matches the text once accents and case are set aside, or null. */
    private static String known(String given, List<String> entries) {
        for (String entry : entries) {
            if (StoreRoutes.plain(entry).equals(StoreRoutes.plain(given))) return entry;
        }
        return null;
    }

    private static String text(JsonArray components, String type) {
        for (JsonElement c : components) {
            if (c.getAsJsonObject().get("componentType").getAsString().equals(type)) {
                return c.getAsJsonObject().getAsJsonObject("componentName").get("text").getAsString();
            }
        }
        return "";
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** The session's customer; a customerId in the query must be that customer's. */
    private static String customer(Store store, Request request) {
        String customerId = store.customerOf(request);
        String asked = request.query("customerId", "");
        return customerId == null || (!asked.isEmpty() && !asked.equals(customerId)) ? null : customerId;
    }

    private static Reply denied() {
        return Reply.error(401, "Tu sesión expiró, vuelve a iniciar sesión.");
    }
}
