// Part of the backend stand-in: the basket area. One basket per customer (guests too), made on
// POST Baskets; items, units, notes, coupons and the totals computed from the catalogue's prices
// (CatalogRoutes' helper); the checkout settings (CheckoutConfigPreferences) and the customer's
// coupons, from seed/basket.json.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BasketRoutes implements Routes {

    /** Every basket by its id. A basket: basketId, customerId, storeId, postalCode, items[], coupons[]. */
    public static final class State {
        public final Map<String, JsonObject> baskets = new LinkedHashMap<>();
    }

    public static State state(Store store) {
        return store.area("basket", State::new);
    }

    /** The customer's basket (the stand-in's own record), or null when there is none. */
    public static JsonObject basketOf(Store store, String customerId) {
        for (JsonObject basket : state(store).baskets.values()) {
            if (basket.get("customerId").getAsString().equals(customerId)) return basket;
        }
        return null;
    }

    /** Removes the customer's basket (after an order took its items). */
    public static void clear(Store store, String customerId) {
        JsonObject basket = basketOf(store, customerId);
        if (basket != null) state(store).baskets.remove(basket.get("basketId").getAsString());
    }

    /** The checkout settings (CheckoutConfigPreferences JSON) for a guest or a registered customer. */
    public static JsonObject configPreferences(Store store, boolean guest) {
        JsonObject config = store.seed("basket").getAsJsonObject("configPreferences").deepCopy();
        if (guest) {
            for (Map.Entry<String, JsonElement> entry : store.seed("basket").getAsJsonObject("guestPreferences").entrySet()) {
                config.add(entry.getKey(), entry.getValue());
            }
        }
        return config;
    }

    /** The catalogue's product (Articulo JSON) with its stock at the basket's store, or null for an unknown id. */
    static JsonObject product(Store store, JsonObject basket, String productId) {
        String storeId = text(basket, "tempStoreId").isEmpty() ? CatalogRoutes.DEFAULT_STORE : text(basket, "tempStoreId");
        return CatalogRoutes.product(store, storeId, productId);
    }

    @Override
    public void register(Router router, Store store) {
        router.post(router.service("Basket", "Baskets"), request -> {
            String customerId = customerId(store, request);
            if (customerId == null) return Reply.error(401, "Sesión no válida");
            JsonObject basket = basketOf(store, customerId);
            if (basket == null) {
                basket = new JsonObject();
                basket.addProperty("basketId", store.newId("bsk-"));
                basket.addProperty("customerId", customerId);
                basket.addProperty("creationDate", Instant.now().toString());
                basket.add("items", new JsonArray());
                basket.add("coupons", new JsonArray());
                state(store).baskets.put(basket.get("basketId").getAsString(), basket);
            }
            if (isTopUp(store, basket)) basket.add("items", new JsonArray());
            follow(basket, request);
            return view(store, basket);
        });
        router.get(router.service("Basket", "Baskets"), request -> current(store, request));
        router.get(router.service("Basket", "Baskets/Mild"), request -> current(store, request));
        router.get(router.service("Basket", "Baskets/SubstitutePreferences"), request -> {
            JsonObject config = configPreferences(store, "guest".equals(request.query("customerType")));
            config.addProperty("c_enableTwoFactorAuthentication", CustomerRoutes.twoFactor(store, store.customerOf(request)));
            return config;
        });
        router.post(router.service("Basket", "Baskets/Transfer"), request -> {
            JsonObject body = request.json();
            JsonObject guestBasket = state(store).baskets.get(text(body, "basket_id"));
            String customerId = text(body, "customer_id");
            if (guestBasket == null || customerId.isEmpty()) return Reply.error(404, "No se encontró el carrito");
            JsonObject own = basketOf(store, customerId);
            if (own != null && own != guestBasket) state(store).baskets.remove(own.get("basketId").getAsString());
            guestBasket.addProperty("customerId", customerId);
            return Reply.empty(204);
        });
        router.post(router.service("Basket", "Baskets/Items"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            follow(basket, request);
            for (JsonElement element : request.body(JsonArray.class)) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject product = product(store, basket, text(asked, "productId"));
                if (product == null) return Reply.error(404, "Por ahora el artículo no se encuentra disponible");
                boolean digital = asked.has("IsDigital") && asked.get("IsDigital").getAsBoolean();
                if (basket.getAsJsonArray("items").size() > 0 && digital != isDigital(basket)) {
                    return Reply.error(409, "Tu carrito tiene otro tipo de artículos");
                }
                JsonObject item = find(basket, text(asked, "productId"), "productId");
                if (item == null) {
                    item = new JsonObject();
                    item.addProperty("itemId", store.newId("itm-"));
                    item.addProperty("productId", text(asked, "productId"));
                    item.addProperty("quantity", 0.0);
                    item.addProperty("digital", digital);
                    basket.getAsJsonArray("items").add(item);
                }
                item.addProperty("quantity", item.get("quantity").getAsDouble() + asked.get("quantity").getAsDouble());
                update(item, asked);
            }
            return view(store, basket);
        });
        router.post(router.service("Basket", "Baskets/Telefonia"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            JsonArray items = basket.getAsJsonArray("items");
            for (JsonElement element : request.body(JsonArray.class)) {
                JsonObject topUp = LoyaltyRoutes.topUp(store, text(element.getAsJsonObject(), "productId"));
                if (topUp == null || !"1".equals(text(topUp, "activo"))) return Reply.error(404, "Por ahora el artículo no se encuentra disponible");
                for (JsonElement held : items) {
                    if (LoyaltyRoutes.topUp(store, text(held.getAsJsonObject(), "productId")) == null) {
                        return Reply.error(409, "Tu carrito tiene otro tipo de artículos");
                    }
                }
                // a top-up basket holds one top-up: the new one takes the place of the one before
                while (items.size() > 0) items.remove(0);
                JsonObject item = new JsonObject();
                item.addProperty("itemId", store.newId("itm-"));
                item.addProperty("productId", text(topUp, "sku"));
                item.addProperty("quantity", 1.0);
                item.addProperty("digital", true);
                items.add(item);
            }
            return view(store, basket);
        });
        router.patch(router.service("Basket", "Baskets/Items"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            for (JsonElement element : request.body(JsonArray.class)) {
                JsonObject asked = element.getAsJsonObject();
                JsonObject item = item(basket, asked);
                if (item == null) return Reply.error(404, "El artículo ya no está en tu carrito");
                if (asked.has("quantity")) item.addProperty("quantity", asked.get("quantity").getAsDouble());
                update(item, asked);
                if (item.get("quantity").getAsDouble() <= 0) basket.getAsJsonArray("items").remove(item);
            }
            return view(store, basket);
        });
        Router.Handler removeItem = request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se pudo eliminar el artículo del carrito");
            JsonObject item = find(basket, request.query("itemId", ""), "itemId");
            if (item == null) return Reply.error(404, "No se pudo eliminar el artículo del carrito");
            basket.getAsJsonArray("items").remove(item);
            return view(store, basket);
        };
        router.delete(router.service("Basket", "Baskets/Items"), removeItem);
        router.delete(router.service("Basket", "Baskets/Items/Mild"), removeItem);
        router.delete(router.service("Basket", "Baskets"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return false;
            state(store).baskets.remove(basket.get("basketId").getAsString());
            return true;
        });
        router.post(router.service("Basket", "Baskets/Items/Note"), request -> {
            JsonObject body = request.json();
            JsonObject basket = basketOf(store, text(body, "customerId"));
            JsonObject item = basket == null ? null : find(basket, text(body, "barcode"), "barcode");
            if (item == null) return Reply.error(404, "El artículo ya no está en tu carrito");
            item.addProperty("note", text(body, "descComentarioArticulo"));
            return view(store, basket);
        });
        router.post(router.service("Basket", "Baskets/Notes"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            for (JsonElement element : request.body(JsonArray.class)) {
                JsonObject item = item(basket, element.getAsJsonObject());
                if (item != null) item.addProperty("note", text(element.getAsJsonObject(), "cProductNote"));
            }
            return view(store, basket);
        });
        router.post(router.service("Basket", "Baskets/Coupons"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            String code = text(request.json(), "code").trim().toUpperCase();
            if (coupon(store, code) == null) return Reply.error(404, "El cupón " + code + " no existe o ya no está vigente");
            if (basket.getAsJsonArray("items").size() == 0) return view(store, basket);
            if (find(basket, code, "code") == null) {
                JsonObject applied = new JsonObject();
                applied.addProperty("code", code);
                applied.addProperty("couponItemId", store.newId("cpn-"));
                basket.getAsJsonArray("coupons").add(applied);
            }
            return view(store, basket);
        });
        router.delete(router.service("Basket", "Baskets/Coupons"), request -> {
            JsonObject basket = byId(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            String id = request.query("couponItemId", "");
            JsonObject applied = find(basket, id, "couponItemId");
            if (applied == null) applied = find(basket, id.toUpperCase(), "code");
            if (applied == null) return Reply.error(404, "El cupón no está aplicado a tu carrito");
            basket.getAsJsonArray("coupons").remove(applied);
            return view(store, basket);
        });
        router.get(router.service("Customer", "Coupons"), request -> {
            JsonObject basket = basketOf(store, request.query("customerId", String.valueOf(customerId(store, request))));
            JsonArray data = new JsonArray();
            for (JsonElement element : store.seed("basket").getAsJsonArray("coupons")) {
                JsonObject seed = element.getAsJsonObject();
                JsonObject coupon = new JsonObject();
                coupon.addProperty("couponId", text(seed, "code"));
                coupon.addProperty("id", text(seed, "code"));
                coupon.addProperty("details", text(seed, "description"));
                for (String key : new String[]{"name", "description", "image", "startDate", "endDate"}) {
                    coupon.addProperty(key, text(seed, key));
                }
                coupon.addProperty("applied", basket != null && find(basket, text(seed, "code"), "code") != null);
                data.add(coupon);
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            answer.add("filters", new JsonArray());
            return answer;
        });
    }

    /** GET Baskets(/Mild): the session customer's basket, following the store asked for; 204 when none. */
    private static Object current(Store store, Request request) {
        String customerId = customerId(store, request);
        JsonObject basket = customerId == null ? null : basketOf(store, customerId);
        if (basket == null) return Reply.empty(204);
        follow(basket, request);
        return view(store, basket);
    }

    /** The basket keeps the store and postal code the app last sent (the basket follows the chosen store). */
    private static void follow(JsonObject basket, Request request) {
        String temp = request.query("tempStoreIdNoEsp", "");
        String storeId = request.query("storeId", "");
        if (!storeId.isEmpty()) basket.addProperty("storeId", storeId);
        if (!request.query("postalCode", "").isEmpty()) basket.addProperty("postalCode", request.query("postalCode"));
        basket.addProperty("tempStoreId", temp.isEmpty() ? text(basket, "storeId") : temp);
    }

    private static String customerId(Store store, Request request) {
        String customerId = store.customerOf(request);
        return customerId != null ? customerId : request.query("customerId");
    }

    private static JsonObject byId(Store store, Request request) {
        JsonObject basket = state(store).baskets.get(request.query("basketId", ""));
        if (basket != null) return basket;
        String customerId = customerId(store, request);
        return customerId == null ? null : basketOf(store, customerId);
    }

    static JsonObject coupon(Store store, String code) {
        for (JsonElement element : store.seed("basket").getAsJsonArray("coupons")) {
            if (text(element.getAsJsonObject(), "code").equalsIgnoreCase(code)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The item an update names: by itemid, else by barcode, else by product id. */
    private static JsonObject item(JsonObject basket, JsonObject asked) {
        JsonObject item = find(basket, text(asked, "itemid"), "itemId");
        if (item == null) item = find(basket, text(asked, "cBarcode"), "barcode");
        return item != null ? item : find(basket, text(asked, "productId"), "productId");
    }

    private static void update(JsonObject item, JsonObject asked) {
        if (!text(asked, "cSelectedUnit").isEmpty()) item.addProperty("unit", text(asked, "cSelectedUnit").toLowerCase());
        if (asked.has("cProductNote") && !asked.get("cProductNote").isJsonNull()) item.addProperty("note", text(asked, "cProductNote"));
        if (!text(asked, "cBarcode").isEmpty()) item.addProperty("barcode", text(asked, "cBarcode"));
    }

    private static JsonObject find(JsonObject basket, String value, String key) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement element : basket.getAsJsonArray(key.equals("code") || key.equals("couponItemId") ? "coupons" : "items")) {
            if (value.equals(text(element.getAsJsonObject(), key))) return element.getAsJsonObject();
        }
        return null;
    }

    static boolean isDigital(JsonObject basket) {
        JsonArray items = basket.getAsJsonArray("items");
        return items.size() > 0 && items.get(0).getAsJsonObject().get("digital").getAsBoolean();
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static double number(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty() ? 0 : value.getAsDouble();
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The product lines of a basket as the app's ProductItem JSON, priced from the catalogue. */
    public static List<JsonObject> lines(Store store, JsonObject basket) {
        List<JsonObject> lines = new ArrayList<>();
        JsonObject offers = store.seed("basket").getAsJsonObject("pointsOffers");
        for (JsonElement element : basket.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = product(store, basket, text(item, "productId"));
            if (product == null) {
                JsonObject topUp = LoyaltyRoutes.topUp(store, text(item, "productId"));
                if (topUp != null) lines.add(topUpLine(item, topUp));
                continue;
            }
            JsonObject line = product.deepCopy();
            double listPrice = number(product, "listPrice") > 0 ? number(product, "listPrice") : number(product, "price");
            double salePrice = number(product, "salesPrice") > 0 ? Math.min(number(product, "salesPrice"), listPrice) : listPrice;
            double factor = number(product, "cConversionFactor") > 0 ? number(product, "cConversionFactor") : 1;
            String salesUnit = text(product, "cSalesUnit").isEmpty() ? "pza" : text(product, "cSalesUnit").toLowerCase();
            String unit = text(item, "unit").isEmpty() ? salesUnit : text(item, "unit");
            double quantity = item.get("quantity").getAsDouble();
            double shown = factor != 1 && unit.equals("pza") && salesUnit.equals("kg") ? quantity * factor : quantity;
            line.addProperty("itemId", text(item, "itemId"));
            line.addProperty("productId", text(item, "productId"));
            line.addProperty("productName", text(product, "name"));
            line.addProperty("quantity", round(shown));
            line.addProperty("cSelectedUnit", unit);
            line.addProperty("cSalesUnit", salesUnit);
            line.addProperty("isConversion", factor != 1);
            line.addProperty("basePrice", listPrice);
            line.addProperty("price", round(listPrice * quantity));
            line.addProperty("priceAfterItemDiscount", round(salePrice * quantity));
            line.addProperty("pricePromotion", round(salePrice * quantity));
            line.addProperty("sellLimit", number(product, "cSaleLimit") > 0 ? number(product, "cSaleLimit") : 99);
            line.addProperty("cBarcode", text(item, "barcode").isEmpty() ? text(product, "ean") : text(item, "barcode"));
            line.addProperty("cProductNote", text(item, "note"));
            line.addProperty("isDigital", item.get("digital").getAsBoolean());
            line.addProperty("cAllowReplacement", text(item, "note").contains("diferente"));
            line.addProperty("urlImage", text(product, "articuloURL"));
            line.addProperty("cCategoryId", text(product, "primaryCategoryId"));
            line.addProperty("outOfStock", !product.get("cInStock").getAsBoolean());
            JsonObject offer = offers.getAsJsonObject(text(item, "productId"));
            if (offer != null) {
                JsonObject adjustment = new JsonObject();
                adjustment.addProperty("promoText", text(offer, "promoText"));
                adjustment.addProperty("price", listPrice);
                adjustment.addProperty("fixedPrice", salePrice);
                adjustment.addProperty("priceAfterPoints", number(offer, "priceAfterPoints"));
                adjustment.addProperty("exchangePoints", (int) number(offer, "exchangePoints"));
                adjustment.addProperty("descLoyaltyProm", true);
                line.add("adjustment", adjustment);
            }
            lines.add(line);
        }
        return lines;
    }

    /** A phone top-up's line (LoyaltyRoutes' product: sku, nombre, monto): one digital piece at its amount. */
    private static JsonObject topUpLine(JsonObject item, JsonObject topUp) {
        double amount = number(topUp, "monto");
        JsonObject line = new JsonObject();
        line.addProperty("itemId", text(item, "itemId"));
        line.addProperty("productId", text(topUp, "sku"));
        line.addProperty("productName", text(topUp, "nombre"));
        line.addProperty("quantity", 1.0);
        line.addProperty("cSelectedUnit", "pza");
        line.addProperty("cSalesUnit", "pza");
        for (String key : new String[]{"basePrice", "price", "priceAfterItemDiscount", "pricePromotion"}) line.addProperty(key, amount);
        line.addProperty("sellLimit", 1);
        line.addProperty("cBarcode", text(topUp, "codigoProducto"));
        line.addProperty("cProductNote", "");
        line.addProperty("isDigital", true);
        line.addProperty("outOfStock", false);
        return line;
    }

    /** Whether the basket holds a phone top-up (the app's itsTelefonia). */
    static boolean isTopUp(Store store, JsonObject basket) {
        for (JsonElement element : basket.getAsJsonArray("items")) {
            if (LoyaltyRoutes.topUp(store, text(element.getAsJsonObject(), "productId")) != null) return true;
        }
        return false;
    }

    /** The basket as the app's Basket JSON: lines, coupons and totals computed now. */
    public static JsonObject view(Store store, JsonObject basket) {
        List<JsonObject> lines = lines(store, basket);
        double subTotal = 0;
        double afterItems = 0;
        JsonArray productItems = new JsonArray();
        for (JsonObject line : lines) {
            subTotal += line.get("price").getAsDouble();
            afterItems += line.get("priceAfterItemDiscount").getAsDouble();
            productItems.add(line);
        }
        double couponDiscount = 0;
        JsonArray couponItems = new JsonArray();
        JsonArray adjustments = new JsonArray();
        for (JsonElement element : basket.getAsJsonArray("coupons")) {
            JsonObject applied = element.getAsJsonObject();
            JsonObject seed = coupon(store, text(applied, "code"));
            boolean valid = seed != null && afterItems >= number(seed, "minimum");
            double discount = !valid ? 0 : number(seed, "percent") > 0
                    ? round((afterItems - couponDiscount) * number(seed, "percent") / 100) : Math.min(number(seed, "amount"), afterItems - couponDiscount);
            couponDiscount += discount;
            JsonObject coupon = new JsonObject();
            coupon.addProperty("code", text(applied, "code"));
            coupon.addProperty("couponItemId", text(applied, "couponItemId"));
            coupon.addProperty("valid", valid);
            coupon.addProperty("applied", valid);
            coupon.addProperty("statusCode", valid ? "applied" : "no_applicable_promotion");
            coupon.addProperty("description", seed == null ? "" : text(seed, "description"));
            couponItems.add(coupon);
            if (valid) {
                JsonObject adjustment = new JsonObject();
                adjustment.addProperty("coupon_code", text(applied, "code"));
                JsonObject amount = new JsonObject();
                amount.addProperty("amount", discount);
                adjustment.add("applied_discount", amount);
                adjustments.add(adjustment);
            }
        }
        double total = round(afterItems - couponDiscount);
        JsonObject seed = store.seed("basket");
        JsonObject answer = new JsonObject();
        answer.addProperty("basketId", text(basket, "basketId"));
        answer.addProperty("creationDate", text(basket, "creationDate"));
        answer.addProperty("currency", "MXN");
        answer.addProperty("cStoreId", text(basket, "storeId"));
        answer.addProperty("c_tempStoreId", text(basket, "tempStoreId"));
        answer.addProperty("c_tempPostalCode", text(basket, "postalCode"));
        answer.add("productItems", productItems);
        answer.add("couponItems", couponItems);
        answer.add("orderPriceAdjustments", adjustments);
        if (couponItems.size() > 0) answer.addProperty("couponCodes", couponItems.get(0).getAsJsonObject().get("code").getAsString());
        answer.addProperty("productSubTotal", round(subTotal));
        answer.addProperty("savings", round(subTotal - total));
        answer.addProperty("productTotal", total);
        answer.addProperty("orderTotal", total);
        answer.addProperty("shippingTotal", 0.0);
        answer.addProperty("earnedPoints", (int) Math.floor(total * number(seed, "pointsPerPeso")));
        answer.addProperty("earnedMoney", round(total * number(seed, "eMoneyPerPeso")));
        answer.addProperty("itsTelefonia", isTopUp(store, basket));
        // the basket asks the order service for the open-order limit before checkout (BasketActivity)
        answer.addProperty("isSetc", seed.get("isSetc").getAsBoolean());
        String customerId = text(basket, "customerId");
        answer.add("beginVentaResponse", CouponRoutes.beginVenta(store, customerId, lines));
        answer.addProperty("savingsMarketec", CouponRoutes.savings(store, customerId, lines));
        answer.add("configPreferencesRegister", configPreferences(store, false));
        answer.add("configPreferencesGuest", configPreferences(store, true));
        answer.add("messages", new JsonArray());
        answer.add("shipments", new JsonArray());
        JsonObject customerInfo = new JsonObject();
        customerInfo.addProperty("id", text(basket, "customerId"));
        answer.add("customerInfo", customerInfo);
        return answer;
    }
}
