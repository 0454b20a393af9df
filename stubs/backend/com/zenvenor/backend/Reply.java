// Part of the backend stand-in: what a handler answers (status, body, content type).
package com.zenvenor.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {

    public final int status;
    public final byte[] body;
    public final String contentType;
    public final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** The same reply with one more response header (e.g. the session's "Authorization"). */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** 200 with the object as JSON. */
    public static Reply ok(Object body) {
        return json(200, body);
    }

    public static Reply json(int status, Object body) {
        String text = body == null ? "null" : Json.GSON.toJson(body);
        return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    /** An error with the {"message": ...} body the app reads (ResponseError). */
    public static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("message", message);
        return json(status, body);
    }

    public static Reply bytes(byte[] body, String contentType) {
        return new Reply(200, body, contentType);
    }

    public static Reply empty(int status) {
        return new Reply(status, new byte[0], "text/plain");
    }
}
