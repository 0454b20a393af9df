package com.zenvenor.appsorianasf.feature_zenvenor_ya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.AppDriver;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.backend.CustomerRoutes;
import com.zenvenor.backend.Store;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Customers of the tests' own, made through the services as the app makes them, and the steps the loyalty tests share. */
public final class Loyalty {

    private Loyalty() {
    }

    public static Store store() {
        return AppDriver.backend().store();
    }

    /**
     * A new registered customer (password "Clave2024!"); with a card, a digital Zenvenor YA card is
     * linked to it as the sign-up links one (ZenvenorYa/LinkCard, then the card on the customer).
     */
    public static JsonObject newCustomer(boolean withCard) throws Exception {
        String email = "socio" + System.nanoTime() + "@correo.example";
        HttpURLConnection guest = post("Customer", "Customers/Guest", null, "");
        HttpURLConnection register = post("Customer", "Customers", guest.getHeaderField("Authorization"),
                "{\"customer\":{\"email\":\"" + email + "\",\"firstName\":\"Luz\",\"lastName\":\"Vega\",\"c_fatherName\":\"Vega\","
                        + "\"phoneHome\":\"5544332211\"},\"password\":\"Clave2024!\"}");
        assertEquals(200, register.getResponseCode());
        JsonObject customer = CustomerRoutes.byLogin(store(), email);
        if (withCard) {
            HttpURLConnection link = post("Order", "ZenvenorYa/LinkCard?flujo=RegistroADigital", register.getHeaderField("Authorization"),
                    "{\"customerNo\":\"" + customer.get("customerNo").getAsString() + "\",\"name\":\"Luz\",\"fatherName\":\"Vega\",\"email\":\"" + email + "\"}");
            JsonObject card = JsonParser.parseReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            customer.add("c_loyaltyCardToken", card.get("tokenCard"));
            customer.add("c_loyaltyMaskedCard", card.get("maskCard"));
            customer.addProperty("c_hasZenvenorYa", true);
        }
        return customer;
    }

    /** Launches past the guide and logs the customer in from the account tab (past a survey the home may offer). */
    public static AppDriver logIn(JsonObject customer) {
        Local.save("keepDataSLAS", true);
        Local.save("alreadyShownGuide", true);
        AppDriver app = new AppDriver().launch().click("nav_mi_cuenta").click("btnIniciaSesion");
        app.type("editEmail", customer.get("email").getAsString()).type("editPass", "Clave2024!").click("btn_login").settle(1500);
        while (app.current() instanceof EncuestasActivity) app.clickText("Cancelar").settle(1500);
        return app;
    }

    /** Waits (up to 10 s of answers and layout) until the screen shows the text. */
    public static void assertShows(AppDriver app, String text) {
        for (int i = 0; i < 40 && !app.screenText().toString().contains(text); i++) app.settle(250);
        assertTrue(text + " not in " + app.screenText(), app.screenText().toString().contains(text));
    }

    /** Closes the bottom sheet on top as a tap outside it does. */
    public static AppDriver closeSheet(AppDriver app) {
        ShadowDialog.getLatestDialog().cancel();
        return app.settle(2500);
    }

    private static HttpURLConnection post(String service, String path, String authorization, String body) throws Exception {
        URL url = new URL(AppDriver.backend().baseUrl() + store().servicePath(service) + "/" + path);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        if (authorization != null) c.setRequestProperty("Authorization", authorization);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }
}
