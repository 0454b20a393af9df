// Part of the backend stand-in: the loyalty programmes. Zenvenor YA cards (a digital card issued
// when the customer signs up, or a physical card linked with a ticket bought with it; a new card
// takes over the balances and movements of the one it replaces), their balances and movements, the
// points and electronic money of the holder's delivered orders (OrderRoutes' orders), and the QR
// codes a cashier shows to add an in-store purchase to the card; Omonel cards (linked with their
// NIP), their balances and moves; the Zenvenor YA contents and card kinds of the catalogue; the
// phone carriers with their top-up amounts. Seed: seed/loyalty.json. Other areas read cards and
// top-up products through the public static helpers.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LoyaltyRoutes implements Routes {

    public static final String ZENVENOR_YA = "zenvenorYa", OMONEL = "omonel";
    static final String NO_SESSION = "Tu sesión expiró, vuelve a iniciar sesión";
    static final String WRONG_TICKET = "(04) TICKET DE COMPRA NO ES VALIDO";
    static final String WRONG_NIP = "El NIP es incorrecto";
    static final String TAKEN = "La tarjeta ya está vinculada a otra cuenta";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    public static final class State {
        /**
         * Every card by its number: programme, cardType, cardName, active, balances {points,
         * electronicmoney, cash, BalanceComp}, moves; once linked its customerId, token and holder.
         */
        public final Map<String, JsonObject> cards = new LinkedHashMap<>();
        /** The cashier's QR codes not scanned yet: key -> in-store purchase {ticket, storeName, amount}. */
        public final Map<String, JsonObject> cashierCodes = new LinkedHashMap<>();
        final Set<String> creditedOrders = new HashSet<>();
    }

    public static State state(Store store) {
        return store.area("loyalty", () -> {
            State state = new State();
            for (String kind : new String[]{"zenvenorYaCards", "omonelCards"}) {
                for (JsonElement e : store.seedArray("loyalty", kind)) {
                    JsonObject card = e.getAsJsonObject();
                    card.addProperty("programme", kind.equals("omonelCards") ? OMONEL : ZENVENOR_YA);
                    state.cards.put(text(card, "card"), card);
                }
            }
            for (JsonElement e : store.seedArray("loyalty", "cashierCodes")) {
                state.cashierCodes.put(text(e.getAsJsonObject(), "key"), e.getAsJsonObject());
            }
            return state;
        });
    }

    /** The card of this token, linked to this customer, or null. */
    public static JsonObject card(Store store, String token, String customerId) {
        for (JsonObject card : state(store).cards.values()) {
            if (!text(card, "token").isEmpty() && text(card, "token").equals(token)
                    && customerId != null && customerId.equals(text(card, "customerId"))) return card;
        }
        return null;
    }

    /** The customer's linked card of a programme, or null. */
    public static JsonObject cardOf(Store store, String customerId, String programme) {
        for (JsonObject card : state(store).cards.values()) {
            if (programme.equals(text(card, "programme")) && customerId != null && customerId.equals(text(card, "customerId"))) return card;
        }
        return null;
    }

    /** The top-up product with this sku, with its carrier ("telefonia") and service, or null. */
    public static JsonObject topUp(Store store, String sku) {
        for (JsonElement carrier : telefonias(store)) {
            for (JsonElement service : carrier.getAsJsonObject().getAsJsonArray("servicios")) {
                for (JsonElement product : service.getAsJsonObject().getAsJsonArray("productos")) {
                    if (text(product.getAsJsonObject(), "sku").equals(sku)) return product.getAsJsonObject();
                }
            }
        }
        return null;
    }

    @Override
    public void register(Router router, Store store) {
        router.post(router.service("Order", "ZenvenorYa/Balances"), r -> {
            JsonObject card = card(store, text(r.json(), "tokenCard"), store.customerOf(r));
            if (card == null) return missing(store, r, "No encontramos tu tarjeta Zenvenor Ya");
            return account(store, card);
        });
        router.post(router.service("Order", "ZenvenorYa/LinkCard"), r -> link(store, r, null));
        router.post(router.service("Order", "ZenvenorYa/LinkPhysicalCard"), r -> {
            JsonObject body = r.json();
            if ("ExpiradoADigital".equals(r.query("caseForUpdate"))) return link(store, r, null);
            JsonObject card = state(store).cards.get(text(body, "card"));
            if (card == null || !ZENVENOR_YA.equals(text(card, "programme"))) return fail(404, "05", "La tarjeta no existe");
            if (!moveWith(card, "ticket", text(body, "ticket"))) return fail(400, "04", WRONG_TICKET);
            return link(store, r, card);
        });
        router.post(router.service("Order", "ZenvenorYa/LastMovements"), r -> {
            JsonObject card = card(store, text(r.json(), "tokenCard"), store.customerOf(r));
            if (card == null) return missing(store, r, "No encontramos tu tarjeta Zenvenor Ya");
            accrue(store, card);
            JsonObject answer = new JsonObject();
            answer.add("movements", reverse(card.getAsJsonArray("moves")));
            return answer;
        });
        router.post(router.service("Order", "LoyaltyAccount/Balances"), r -> {
            JsonObject card = card(store, text(r.json(), "tokenCard"), store.customerOf(r));
            return card == null ? missing(store, r, "La tarjeta no está vinculada a tu cuenta") : account(store, card);
        });
        router.post(router.service("Order", "LoyaltyAccount/LastMoves"), r -> {
            JsonObject card = card(store, text(r.json(), "tokenCard"), store.customerOf(r));
            if (card == null) return missing(store, r, "La tarjeta no está vinculada a tu cuenta");
            JsonObject loyalty = new JsonObject();
            loyalty.add("loyaltyMoves", card.getAsJsonArray("moves"));
            JsonArray loyalties = new JsonArray();
            loyalties.add(loyalty);
            JsonObject answer = new JsonObject();
            answer.add("loyalties", loyalties);
            return answer;
        });
        router.post(router.service("Order", "LoyaltyAccount/VerifyNIP"), r -> verifyNip(store, r));
        router.post(router.service("Order", "LoyaltyAccount/VerifyToken"), r -> {
            String customerId = store.customerOf(r);
            if (customerId == null) return fail(401, "01", NO_SESSION);
            JsonObject card = cardOf(store, customerId, ZENVENOR_YA);
            if (card == null) return fail(400, "07", "Vincula tu tarjeta Zenvenor Ya para sumar tus compras");
            JsonObject purchase = state(store).cashierCodes.remove(text(r.json(), "Key"));
            if (purchase == null) return fail(404, "08", "El código no es válido o ya fue utilizado");
            credit(store, card, purchase.get("amount").getAsDouble(), text(purchase, "storeName"), text(purchase, "ticket"), "");
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "Tu compra se sumó a tu tarjeta");
            return answer;
        });
        router.get(router.service("Catalogo", "ZenvenorYa/GetTarjetasZenvenor"), r -> images(store, store.seedArray("loyalty", "cardKinds"), "image"));
        router.get(router.service("Catalogo", "ZenvenorYa"), r -> images(store, store.seedArray("loyalty", "contents"), "pathImagen"));
        router.get(router.service("Catalogo", "TiempoAire/Telefonias"), r -> telefonias(store));
    }

    // ---------------------------------------------------------------- Zenvenor YA

    /**
     * Links a card to the session's customer: the given physical card, or else a new digital one.
     * The card the customer held before hands its balances and moves over and is retired.
     */
    private static Object link(Store store, Request r, JsonObject card) {
        JsonObject customer = CustomerRoutes.customerOf(store, r);
        JsonObject body = r.json();
        if (customer == null || !text(customer, "customerNo").equals(text(body, "customerNo"))) return fail(401, "01", NO_SESSION);
        String customerId = text(customer, "customerId");
        JsonObject held = cardOf(store, customerId, ZENVENOR_YA);
        if (card == null) {
            if ("RegistroADigital".equals(r.query("flujo")) && held != null) return fail(400, "11", "Ya tienes una tarjeta Zenvenor Ya");
            if (text(body, "name").isEmpty() || text(body, "email").isEmpty()) return fail(400, "03", "Faltan los datos del titular");
            card = new JsonObject();
            card.addProperty("card", String.format(Locale.US, "7700%012d", Long.parseLong(store.newId(""))));
            card.addProperty("programme", ZENVENOR_YA);
            card.addProperty("cardType", "24");
            card.addProperty("cardName", "ZENVENOR YA DIGITAL");
            card.addProperty("active", true);
            card.add("balances", new JsonObject());
            for (String balance : new String[]{"points", "electronicmoney", "cash"}) add(card, balance, 0);
            card.add("moves", new JsonArray());
            state(store).cards.put(text(card, "card"), card);
        } else if (!text(card, "customerId").isEmpty() && !text(card, "customerId").equals(customerId)) {
            return fail(409, "10", TAKEN);
        }
        if (held != null && held != card) {
            for (Map.Entry<String, JsonElement> balance : held.getAsJsonObject("balances").entrySet()) {
                add(card, balance.getKey(), balance.getValue().getAsDouble());
            }
            card.getAsJsonArray("moves").addAll(held.getAsJsonArray("moves"));
            held.add("moves", new JsonArray());
            held.add("balances", new JsonObject());
            held.addProperty("active", false);
            held.remove("customerId");
            held.remove("token");
        }
        String holder = (text(body, "name") + " " + text(body, "fatherName") + " " + text(body, "motherName")).trim();
        card.addProperty("customerId", customerId);
        card.addProperty("clientName", holder.isEmpty() ? text(customer, "firstName") + " " + text(customer, "lastName") : holder);
        card.addProperty("birthday", text(body, "birthDate"));
        card.addProperty("zenvenorYaClient", true);
        if (text(card, "token").isEmpty()) card.addProperty("token", store.newId("tkn-"));
        return linked(card);
    }

    /** Adds the points and electronic money of the holder's delivered orders not counted yet. */
    private static void accrue(Store store, JsonObject card) {
        if (!ZENVENOR_YA.equals(text(card, "programme"))) return;
        String customerId = text(card, "customerId");
        for (JsonObject order : OrderRoutes.orders(store, customerId)) {
            String orderNo = text(order, "orderNo");
            if (order.get("cOrderStatus2").getAsInt() != OrderRoutes.DELIVERED || !state(store).creditedOrders.add(orderNo)) continue;
            JsonObject shop = StoreRoutes.store(store, text(order, "cStoreId"));
            credit(store, card, order.get("orderTotal").getAsDouble(), shop == null ? "Zenvenor en línea" : text(shop, "name"),
                    text(order, "ticketNumber"), orderNo);
        }
    }

    /** Points and electronic money for a purchase, at the shop's rates, with its move on the card. */
    private static void credit(Store store, JsonObject card, double amount, String branch, String ticket, String invoice) {
        JsonObject rates = store.seed("basket");
        long points = (long) Math.floor(amount * rates.get("pointsPerPeso").getAsDouble());
        add(card, "points", points);
        add(card, "electronicmoney", BasketRoutes.round(amount * rates.get("eMoneyPerPeso").getAsDouble()));
        JsonObject move = new JsonObject();
        move.addProperty("date", LocalDate.now(CheckoutRoutes.MEXICO).format(DAY));
        move.addProperty("branch", branch);
        move.addProperty("ticket", ticket);
        move.addProperty("invoice", invoice);
        move.addProperty("charge", "0.00");
        move.addProperty("payment", String.valueOf(points));
        move.addProperty("balanceType", "PUNTOS");
        card.getAsJsonArray("moves").add(move);
    }

    // ---------------------------------------------------------------- Omonel

    /** Links the Omonel card whose NIP is right, in place of the one the customer had. */
    private static Object verifyNip(Store store, Request r) {
        JsonObject customer = CustomerRoutes.customerOf(store, r);
        if (customer == null) return fail(401, "01", NO_SESSION);
        JsonObject body = r.json();
        JsonObject card = state(store).cards.get(text(body, "card"));
        if (card == null || !OMONEL.equals(text(card, "programme"))) return fail(404, "05", "La tarjeta Omonel no existe");
        if (!text(card, "nip").equals(text(body, "nip"))) return fail(400, "03", WRONG_NIP);
        String customerId = text(customer, "customerId");
        if (!text(card, "customerId").isEmpty() && !text(card, "customerId").equals(customerId)) return fail(409, "06", TAKEN);
        JsonObject held = cardOf(store, customerId, OMONEL);
        if (held != null && held != card) {
            held.remove("customerId");
            held.remove("token");
        }
        card.addProperty("customerId", customerId);
        card.addProperty("clientName", text(customer, "firstName") + " " + text(customer, "lastName"));
        if (text(card, "token").isEmpty()) card.addProperty("token", store.newId("tkn-"));
        return linked(card);
    }

    // ---------------------------------------------------------------- answers

    /** The card's account as LoyaltyAccountResponse reads it (both programmes' names of success). */
    private static JsonObject account(Store store, JsonObject card) {
        accrue(store, card);
        JsonObject answer = linked(card);
        answer.addProperty("Cve_RespCode", "00");
        for (String key : new String[]{"card", "cardName", "cardType", "clientName", "birthday"}) answer.addProperty(key, text(card, key));
        answer.addProperty("isActive", card.get("active").getAsBoolean());
        answer.addProperty("zenvenorYaClient", card.has("zenvenorYaClient") && card.get("zenvenorYaClient").getAsBoolean());
        JsonArray balances = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : card.getAsJsonObject("balances").entrySet()) {
            JsonObject balance = new JsonObject();
            balance.addProperty("accountType", entry.getKey());
            double value = entry.getValue().getAsDouble();
            balance.addProperty("balance", entry.getKey().equals("points") ? String.valueOf((long) value) : String.format(Locale.US, "%.2f", value));
            balances.add(balance);
        }
        answer.add("balances", balances);
        return answer;
    }

    private static JsonObject linked(JsonObject card) {
        String number = text(card, "card");
        JsonObject answer = new JsonObject();
        answer.addProperty("responseCode", "00");
        answer.addProperty("tokenCard", text(card, "token"));
        answer.addProperty("maskCard", "**** **** **** " + number.substring(number.length() - 4));
        return answer;
    }

    /** No such card of the session's customer (401 without a session). */
    private static Reply missing(Store store, Request r, String message) {
        return store.customerOf(r) == null ? fail(401, "01", NO_SESSION) : fail(404, "05", message);
    }

    /** An error as every loyalty reader takes it: response code and message under each of their names. */
    static Reply fail(int status, String code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("responseCode", code);
        body.addProperty("errorMessage", message);
        body.addProperty("Cve_RespCode", code);
        body.addProperty("Desc_MensajeError", message);
        body.addProperty("message", message);
        return Reply.json(status, body);
    }

    // ---------------------------------------------------------------- catalogue

    /** The carriers with their services and the amounts on sale; each amount names its carrier and service. */
    private static JsonArray telefonias(Store store) {
        JsonArray carriers = store.seedArray("loyalty", "telefonias");
        for (JsonElement c : carriers) {
            JsonObject carrier = c.getAsJsonObject();
            carrier.addProperty("img", CatalogRoutes.image(store, text(carrier, "img")));
            for (JsonElement s : carrier.getAsJsonArray("servicios")) {
                JsonArray onSale = new JsonArray();
                for (JsonElement p : s.getAsJsonObject().getAsJsonArray("productos")) {
                    JsonObject product = p.getAsJsonObject();
                    if (!"1".equals(text(product, "activo"))) continue;
                    product.addProperty("telefonia", text(carrier, "telefonia"));
                    product.addProperty("tipoServicio", text(s.getAsJsonObject(), "tipoServicio"));
                    onSale.add(product);
                }
                s.getAsJsonObject().add("productos", onSale);
            }
        }
        return carriers;
    }

    /** Seed entries with each "image" name (at any depth) turned into its address under the given key. */
    private static JsonArray images(Store store, JsonArray entries, String key) {
        for (JsonElement entry : entries) image(store, entry, key);
        return entries;
    }

    private static void image(Store store, JsonElement element, String key) {
        if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) image(store, e, key);
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : object.entrySet()) image(store, e.getValue(), key);
            if (object.has("image")) {
                String url = CatalogRoutes.image(store, text(object, "image"));
                object.remove("image");
                object.addProperty(key, url);
                if (key.equals("pathImagen")) object.addProperty("urlBannerAndroid", url);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static boolean moveWith(JsonObject card, String key, String value) {
        for (JsonElement move : card.getAsJsonArray("moves")) {
            if (!value.isEmpty() && value.equals(text(move.getAsJsonObject(), key))) return true;
        }
        return false;
    }

    static void add(JsonObject card, String balance, double amount) {
        JsonObject balances = card.getAsJsonObject("balances");
        balances.addProperty(balance, BasketRoutes.round((balances.has(balance) ? balances.get(balance).getAsDouble() : 0) + amount));
    }

    private static JsonArray reverse(JsonArray moves) {
        JsonArray reversed = new JsonArray();
        for (int i = moves.size() - 1; i >= 0; i--) reversed.add(moves.get(i));
        return reversed;
    }

    static String text(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
