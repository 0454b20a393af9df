// Part of the backend stand-in: the loyalty programme's coupons ("Marketec", Coupons/Marketec on
// the "Customer" service). Each customer (guests too) sees the coupons inside their dates, by
// category (the filter pills: all of them, those of online use, those of use anywhere), and
// activates or deactivates them; an activated coupon takes its percentage off the basket's lines of
// its category. The basket area reads that through beginVenta and savings below. Seed:
// seed/coupons.json; a coupon's dates are days from today (startDays, endDays).
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CouponRoutes implements Routes {

    /** validoEn as the app reads it: 2 online only, 3 in store and online. */
    static final int ONLINE = 2, ANYWHERE = 3;
    static final String NO_SESSION = "Tu sesión expiró, vuelve a iniciar sesión";

    public static final class State {
        /** The coupons each customer has activated. */
        public final Map<String, Set<String>> active = new LinkedHashMap<>();
    }

    public static State state(Store store) {
        return store.area("coupons", State::new);
    }

    /** The coupons a customer has activated that are still inside their dates. */
    public static List<JsonObject> activeCoupons(Store store, String customerId) {
        List<JsonObject> list = new ArrayList<>();
        Set<String> active = state(store).active.getOrDefault(customerId, Set.of());
        for (JsonObject coupon : current(store)) {
            if (active.contains(text(coupon, "couponId"))) list.add(coupon);
        }
        return list;
    }

    /**
     * The loyalty system's answer for a basket (the app's BeginVentaResponse): one discount per
     * activated coupon, "Aplicado" when the basket (lines as BasketRoutes.lines gives them) has a
     * product of its category.
     */
    public static JsonObject beginVenta(Store store, String customerId, List<JsonObject> lines) {
        JsonArray descuentos = new JsonArray();
        for (JsonObject coupon : activeCoupons(store, customerId)) {
            JsonObject estado = new JsonObject();
            estado.add("codigo", coupon.get("couponId"));
            estado.addProperty("estado", discount(coupon, lines) > 0 ? "Aplicado" : "No aplicado");
            JsonObject total = new JsonObject();
            total.add("descripcionOferta", coupon.get("description"));
            JsonObject descuento = new JsonObject();
            descuento.add("estadoCupon", estado);
            descuento.add("descuentoTotal", total);
            descuentos.add(descuento);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("hasError", false);
        answer.add("descuentos", descuentos);
        return answer;
    }

    /** What the customer's activated coupons take off these basket lines, in pesos. */
    public static double savings(Store store, String customerId, List<JsonObject> lines) {
        double savings = 0;
        for (JsonObject coupon : activeCoupons(store, customerId)) savings += discount(coupon, lines);
        return Math.round(savings * 100) / 100.0;
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Customer", "Coupons/Marketec"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            String filter = request.query("filter", "");
            JsonArray data = new JsonArray();
            Set<String> all = new LinkedHashSet<>(), online = new LinkedHashSet<>(), anywhere = new LinkedHashSet<>();
            for (JsonObject coupon : current(store)) {
                String category = text(coupon, "category");
                all.add(category);
                (coupon.get("validoEn").getAsInt() == ONLINE ? online : anywhere).add(category);
                if (filter.isEmpty() || filter.equals(category)) data.add(view(store, coupon, customerId));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            answer.add("filters", array(all));
            answer.add("filtersEL", array(online));
            answer.add("filtersET", array(anywhere));
            return answer;
        });
        router.post(router.service("Customer", "Coupons/Marketec/Enable"), request -> activate(store, request, true));
        router.post(router.service("Customer", "Coupons/Marketec/Disable"), request -> activate(store, request, false));
    }

    private static Object activate(Store store, Request request, boolean on) {
        String customerId = store.customerOf(request);
        if (customerId == null) return Reply.error(401, NO_SESSION);
        String id = request.query("id", "");
        JsonObject coupon = null;
        for (JsonObject c : current(store)) {
            if (text(c, "couponId").equalsIgnoreCase(id)) coupon = c;
        }
        if (coupon == null) return Reply.error(404, "El cupón " + id + " no existe o ya no está vigente");
        Set<String> active = state(store).active.computeIfAbsent(customerId, k -> new LinkedHashSet<>());
        if (on) active.add(text(coupon, "couponId"));
        else active.remove(text(coupon, "couponId"));
        JsonArray data = new JsonArray();
        data.add(view(store, coupon, customerId));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("message", on ? "Cupón activado" : "Cupón desactivado");
        return answer;
    }

    /** The coupons inside their dates today. */
    private static List<JsonObject> current(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : store.seed("coupons").getAsJsonArray("marketech")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("startDays").getAsInt() <= 0 && coupon.get("endDays").getAsInt() >= 0) list.add(coupon);
        }
        return list;
    }

    /** A coupon as the app's CustomerCoupon reads it, with this customer's state. */
    private static JsonObject view(Store store, JsonObject coupon, String customerId) {
        boolean active = state(store).active.getOrDefault(customerId, Set.of()).contains(text(coupon, "couponId"));
        JsonObject view = new JsonObject();
        for (String key : new String[]{"couponId", "name", "description", "details", "legales", "validoEn"}) view.add(key, coupon.get(key));
        view.add("id", coupon.get("couponId"));
        view.addProperty("image", CatalogRoutes.image(store, text(coupon, "image")));
        view.addProperty("startDate", LocalDate.now().plusDays(coupon.get("startDays").getAsInt()).toString());
        view.addProperty("endDate", LocalDate.now().plusDays(coupon.get("endDays").getAsInt()).toString());
        view.addProperty("fechaHoy", LocalDate.now().toString());
        view.addProperty("listingApp", store.baseUrl() + "cupones?cgid=" + text(coupon, "appliesTo"));
        view.addProperty("tieneListing", true);
        view.addProperty("isMarketecCoupon", true);
        view.addProperty("habilitado", active);
        view.addProperty("applied", active);
        return view;
    }

    /** The coupon's percentage of the lines of its category (after their own discounts). */
    private static double discount(JsonObject coupon, List<JsonObject> lines) {
        double amount = 0;
        for (JsonObject line : lines) {
            if (text(coupon, "appliesTo").equals(text(line, "cCategoryId"))) {
                amount += line.get("priceAfterItemDiscount").getAsDouble() * coupon.get("percent").getAsDouble() / 100;
            }
        }
        return amount;
    }

    private static JsonArray array(Set<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
