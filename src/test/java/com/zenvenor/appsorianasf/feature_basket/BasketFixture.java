package com.zenvenor.appsorianasf.feature_basket;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import android.view.View;
import android.view.ViewGroup;

import com.zenvenor.appsorianasf.AppDriver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;


/** The backend stand-in's own API, called with the session of the customer signed in on the app (test data). */
public final class BasketFixture {

    private BasketFixture() {
    }

    public static JsonElement call(String method, String service, String path, String body) {
        return call(method, service, path, body, Customer.load().getBearerToken());
    }

    /**
     * A new registered customer (registered from the app's guest session) who shops at store 692
     * in 06890 and has one delivery address; the app signs in with the email and "Clave2024!".
     */
    public static void register(String email) {
        JsonElement customer = call("POST", "Customer", "Customers", "{\"customer\":{\"email\":\"" + email
                + "\",\"firstName\":\"Eva\",\"lastName\":\"Ruiz\",\"phoneHome\":\"5512345678\"},\"password\":\"Clave2024!\"}");
        String token = lastToken;
        String id = customer.getAsJsonObject().get("customerId").getAsString();
        call("PATCH", "Customer", "Customers/PreferredStore?customerId=" + id + "&storeId=692&postalCode=06890", null, token);
        call("POST", "Customer", "Customers/Addresses?customerId=" + id, "{\"addressId\":\"Casa\",\"firstName\":\"Eva\",\"lastName\":\"Ruiz\","
                + "\"address1\":\"Durango 10\",\"c_streetNumber\":\"10\",\"c_colonia\":\"Roma Norte\",\"city\":\"Cuauhtemoc\",\"stateCode\":\"CDMX\","
                + "\"postalCode\":\"06890\",\"phone\":\"5512345678\",\"c_latitude\":19.41,\"c_longitude\":-99.16,\"temporalStoreId\":\"692\"}", token);
    }

    private static String lastToken;

    private static JsonElement call(String method, String service, String path, String body, String token) {
        Context context = RuntimeEnvironment.getApplication();
        okhttp3.Request request = new okhttp3.Request.Builder().url(BaseURL.get(context, service) + path)
                .header("Authorization", "Bearer " + token)
                .method(method, body == null && method.equals("GET") ? null : okhttp3.RequestBody.create(body == null ? "" : body, null)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            if (response.header("Authorization") != null) lastToken = response.header("Authorization").replace("Bearer ", "");
            String text = response.body() == null ? "" : response.body().string();
            return text.isEmpty() ? null : JsonParser.parseString(text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Launches the app, skips the guide (a guest session) or signs in a new customer, and puts the items in his basket. */
    public static AppDriver start(String email, String... items) {
        AppDriver app = new AppDriver().launch();
        if (email != null) register(email);
        return signIn(app, email, items);
    }

    /** On the launched app, signs in the registered customer (none: a guest), skips the guide and puts the items in his basket. */
    public static AppDriver signIn(AppDriver app, String email, String... items) {
        if (email != null) app.clickText("Iniciar sesión").type("editEmail", email).type("editPass", "Clave2024!").click("btn_login").settle(3000);
        app.clickText("Omitir tutorial").settle(2500);
        if (items.length > 0) add(items);
        return app;
    }

    /** Opens the basket the way the menu does ("Mi cuenta", "Mi carrito"), clear of the hour's change. */
    public static AppDriver openBasket(AppDriver app) {
        clearOfTheHourChange();
        return app.click("nav_mi_cuenta").clickText("Mi carrito").settle(2500);
    }

    /**
     * The checkout closes when the hour changes (CheckoutCounterView) and the backend's slot is held
     * until then: a test that goes on to the checkout does not start it in the hour's last minutes.
     */
    public static void clearOfTheHourChange() {
        long left = 3_600_000 - System.currentTimeMillis() % 3_600_000;
        if (left < 240_000) {
            try {
                Thread.sleep(left + 1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The n-th view on screen (dialogs first) with this id name. */
    public static View nth(AppDriver app, String idName, int n) {
        int id = app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName());
        List<View> found = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) collect(dialog.getWindow().getDecorView(), id, found);
        }
        collect(app.current().getWindow().getDecorView(), id, found);
        return found.get(n);
    }

    /** Clicks the view with this id name in the list row that shows this text. */
    public static void clickInRow(AppDriver app, String text, String idName) {
        int id = app.current().getResources().getIdentifier(idName, "id", app.current().getPackageName());
        View row = app.findText(text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        app.settle(2500);
    }

    private static void collect(View view, int id, List<View> found) {
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    public static String screen(AppDriver app) {
        return String.join("\n", app.screenText());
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
