// Part of the backend stand-in: its whole state, in memory. Each area keeps its own objects under a
// key; seed data comes from seed/<area>.json beside these classes; sessions (bearer tokens) are
// shared by every area.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

public final class Store {

    private final String baseUrl;
    private final Map<String, Object> areas = new HashMap<>();
    private final Map<String, JsonObject> seeds = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong sequence = new AtomicLong(1000);

    private Store(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    static Store seeded(String baseUrl) {
        return new Store(baseUrl);
    }

    /** Back to the seeded state: every area starts again from its seed, no session is open. */
    public synchronized void reset() {
        areas.clear();
        sessions.clear();
        log.clear();
    }

    /** "http://localhost:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    /** The seed data of an area: seed/<area>.json, read once. */
    public synchronized JsonObject seed(String area) {
        return seeds.computeIfAbsent(area, name -> {
            String resource = "seed/" + name + ".json";
            try (InputStream in = Store.class.getResourceAsStream(resource)) {
                if (in == null) {
                    throw new IllegalStateException("missing " + resource);
                }
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(resource, e);
            }
        });
    }

    /** A fresh copy of a seed array, for an area to keep and change. */
    public JsonArray seedArray(String area, String name) {
        JsonElement element = seed(area).get(name);
        return element == null ? new JsonArray() : element.getAsJsonArray().deepCopy();
    }

    /** The state object of an area, made on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String key, Supplier<T> init) {
        return (T) areas.computeIfAbsent(key, k -> init.get());
    }

    /** The path of a service ("Basket", "Customer", "Order", "Catalogo", "Pandora") on this host. */
    public String servicePath(String service) {
        JsonArray ambientes = seed("config").getAsJsonArray("Ambientes");
        JsonArray servicios = ambientes.get(0).getAsJsonObject().getAsJsonArray("Servicios");
        for (JsonElement servicio : servicios) {
            if (servicio.getAsJsonObject().get("Nombre").getAsString().equalsIgnoreCase(service)) {
                return servicio.getAsJsonObject().get("Valor").getAsString();
            }
        }
        throw new IllegalArgumentException("no service " + service);
    }

    public String newId(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    /** A new bearer token for a customer id. */
    public synchronized String newSession(String customerId) {
        String token = "tok-" + java.util.UUID.randomUUID();
        sessions.put(token, customerId);
        return token;
    }

    /** The customer id of the request's bearer token, or null. */
    public synchronized String customerOf(Request request) {
        String token = request.bearerToken();
        return token == null ? null : sessions.get(token);
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    void log(String line) {
        log.add(line);
    }

    /** Every request answered so far ("GET /path -> 200"), for tests and the start command. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }
}
