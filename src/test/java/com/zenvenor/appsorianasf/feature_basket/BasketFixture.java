package com.zenvenor.appsorianasf.feature_basket;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The backend stand-in's own API, called with the session of the customer signed in on the app (test data). */
public final class BasketFixture {

    private BasketFixture() {
    }

    public static JsonElement call(String method, String service, String path, String body) {
        try {
            Context context = RuntimeEnvironment.getApplication();
            HttpURLConnection http = (HttpURLConnection) new URL(BaseURL.get(context, service) + path).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("Authorization", "Bearer " + Customer.load().getBearerToken());
            if (body != null) {
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = http.getResponseCode();
            try (InputStream in = code < 400 ? http.getInputStream() : http.getErrorStream()) {
                String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
                return text.isEmpty() ? null : JsonParser.parseString(text);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The signed-in customer's basket as the stand-in answers it (null when he has none). */
    public static com.google.gson.JsonObject basket() {
        JsonElement basket = call("GET", "Basket", "Baskets?customerId=" + Customer.load().getCustomerId(), null);
        return basket == null ? null : basket.getAsJsonObject();
    }

    /** Puts products in the signed-in customer's basket ("productId:quantity" ...), making the basket when there is none. */
    public static void add(String... items) {
        if (basket() == null) call("POST", "Basket", "Baskets?customerId=" + Customer.load().getCustomerId(), "{}");
        StringBuilder body = new StringBuilder("[");
        for (String item : items) {
            String[] it = item.split(":");
            body.append(body.length() > 1 ? "," : "").append("{\"productId\":\"").append(it[0]).append("\",\"quantity\":").append(it[1]).append("}");
        }
        call("POST", "Basket", "Baskets/Items?basketId=" + basket().get("basketId").getAsString(), body.append("]").toString());
    }
}
