// Part of the backend stand-in: the customers' orders (made by checkout through createOrder, or
// seeded) with their detail, per-shipment tracking, cancellation and survey status, and the codes
// of the gift cards a digital order buys (the card provider's part); the products bought before
// ("buy again", from those orders); the purchase tickets (in store, and one per delivered order);
// feedback; targeted promotions. Seed: seed/orders.json. A shipment's delivery status moves on
// through setStatus (what the shop's back office does; tests and the start command call it).
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class OrderRoutes implements Routes {

    /** cOrderStatus2 as the app reads it: 3 delivered, 4 cancelled, anything else in progress. */
    public static final int OPEN = 1, DELIVERED = 3, CANCELLED = 4;
    static final String UNKNOWN_ORDER = "No encontramos tu pedido";
    static final String NOT_CANCELLABLE = "Tu pedido ya no se puede cancelar";
    static final String NO_SESSION = "Tu sesión expiró, vuelve a iniciar sesión";

    public static final class State {
        /** Every order by its number, in the order they were made. */
        public final Map<String, JsonObject> orders = new LinkedHashMap<>();
        /** The customer id of each order number. */
        public final Map<String, String> owners = new LinkedHashMap<>();
        /** Purchase tickets, oldest first, each with the "customerId" it belongs to. */
        public final List<JsonObject> tickets = new ArrayList<>();
        public final List<JsonObject> feedback = new ArrayList<>();
        /** The loyalty card each customer logged in with (targeted promotions). */
        public final Map<String, String> loyaltyCards = new LinkedHashMap<>();
        boolean seeded;
    }

    public static State state(Store store) {
        State state = store.area("orders", State::new);
        if (!state.seeded) {
            state.seeded = true;
            seed(store);
        }
        return state;
    }

    /**
     * Stores a new order of this customer and answers it as the app's OrderDetailResponse reads it.
     * The given order carries what checkout knows (shipments with their productItems,
     * paymentInstruments, order_price_adjustments, shippingTotal, cStoreId, typeOrder, ...); what it
     * lacks is filled: orderNo, creationDate, status (open, cancellable), survey status, sales
     * channel, shipment ids, and the totals computed from the lines.
     */
    public static JsonObject createOrder(Store store, String customerId, JsonObject order) {
        State state = state(store);
        JsonObject o = order.deepCopy();
        String orderNo = str(o, "orderNo", store.newId("0050"));
        o.addProperty("orderNo", orderNo);
        setCreated(o, new Date());
        o.addProperty("customerId", customerId);
        if (!o.has("cOrderStatus2")) o.addProperty("cOrderStatus2", OPEN);
        if (!o.has("status")) o.addProperty("status", "created");
        if (!o.has("isCanceled")) o.addProperty("isCanceled", true);
        if (!o.has("qualarooSurveyStatus")) o.addProperty("qualarooSurveyStatus", "Pendiente");
        if (!o.has("cSalesChannel")) o.addProperty("cSalesChannel", "App_Android");
        if (!o.has("currency")) o.addProperty("currency", "MXN");
        JsonArray shipments = o.has("shipments") ? o.getAsJsonArray("shipments") : new JsonArray();
        o.add("shipments", shipments);
        JsonArray lines = new JsonArray();
        double subtotal = 0;
        double lineSavings = 0;
        int index = 0;
        for (JsonElement s : shipments) {
            JsonObject shipment = s.getAsJsonObject();
            if (!shipment.has("cShipmentId")) shipment.addProperty("cShipmentId", orderNo + "-" + (++index));
            if (!shipment.has("productItems")) shipment.add("productItems", new JsonArray());
            if (!shipment.has("c_shipmentStatus")) shipment.addProperty("c_shipmentStatus", "created");
            boolean home = shipment.has("shippingMethod")
                    && "homeDelivery".equals(str(shipment.getAsJsonObject("shippingMethod"), "id", ""));
            if (!shipment.has("c_showTracking")) shipment.addProperty("c_showTracking", home);
            if (!shipment.has("shippingAddress") || !shipment.get("shippingAddress").isJsonObject()) {
                // a pickup goes to the order's store
                JsonObject at = StoreRoutes.store(store, str(o, "cStoreId", ""));
                JsonObject address = new JsonObject();
                address.addProperty("fullName", at == null ? "Tienda" : "Tienda " + str(at, "name", ""));
                address.addProperty("address1", at == null ? "" : str(at, "address1", ""));
                address.addProperty("c_streetNumber", "");
                address.addProperty("postalCode", at == null ? "" : str(at, "postalCode", ""));
                address.addProperty("city", at == null ? "" : str(at, "city", ""));
                address.addProperty("stateCode", at == null ? "" : str(at, "stateCode", ""));
                shipment.add("shippingAddress", address);
            }
            if (!o.has("typeOrder")) o.addProperty("typeOrder", home ? "homeDelivery" : "pickup");
            shipment.add("tracking", new JsonArray());
            for (JsonElement line : shipment.getAsJsonArray("productItems")) {
                JsonObject l = line.getAsJsonObject();
                if (l.has("isDigital") && l.get("isDigital").getAsBoolean() && !l.has("cActivationCode")) {
                    // the gift card provider's codes, one pair per card line
                    String serial = orderNo + lines.size();
                    l.addProperty("cActivationCode", "BH-" + Long.toString(Math.abs((long) serial.hashCode() * 7919L), 36).toUpperCase(Locale.ROOT));
                    l.addProperty("cSecurityCode", String.format(Locale.US, "%04d", Math.floorMod(serial.hashCode(), 10000)));
                }
                lines.add(line);
                subtotal += lineTotal(line.getAsJsonObject());
                lineSavings += Math.max(0, num(line.getAsJsonObject(), "price") - lineTotal(line.getAsJsonObject()));
            }
        }
        o.add("productItems", lines);
        if (!o.has("productSubTotal")) o.addProperty("productSubTotal", round(subtotal));
        double discounts = 0;
        if (o.has("order_price_adjustments")) {
            for (JsonElement a : o.getAsJsonArray("order_price_adjustments")) {
                discounts += Math.abs(num(a.getAsJsonObject().getAsJsonObject("applied_discount"), "amount"));
            }
        }
        if (!o.has("orderTotal")) {
            o.addProperty("orderTotal", round(o.get("productSubTotal").getAsDouble() + num(o, "shippingTotal") - discounts));
        }
        if (!o.has("savings")) o.addProperty("savings", round(lineSavings + discounts));
        state.orders.put(orderNo, o);
        state.owners.put(orderNo, customerId);
        return o;
    }

    /** The live order with this number, or null. */
    public static JsonObject order(Store store, String orderNo) {
        return orderNo == null ? null : state(store).orders.get(orderNo);
    }

    /** This customer's orders, newest first. */
    public static List<JsonObject> orders(Store store, String customerId) {
        State state = state(store);
        List<JsonObject> mine = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : state.orders.entrySet()) {
            if (customerId != null && customerId.equals(state.owners.get(e.getKey()))) mine.add(0, e.getValue());
        }
        return mine;
    }

    /**
     * Moves every shipment of an order to a delivery status ("collecting", "ready_for_pickup",
     * "sent", "received_in_store", "delivered"), as the shop's back office does: the carrier's
     * tracking gets an event, a sent order gets its carrier and guide and can be chatted about, a
     * delivered one is no longer cancellable and gets its ticket. False for an unknown or cancelled
     * order.
     */
    public static boolean setStatus(Store store, String orderNo, String status) {
        JsonObject o = order(store, orderNo);
        if (o == null || o.get("cOrderStatus2").getAsInt() == CANCELLED) return false;
        JsonObject storeJson = StoreRoutes.store(store, str(o, "cStoreId", ""));
        String lugar = storeJson == null ? "Centro de distribución" : str(storeJson, "name", "Tienda");
        for (JsonElement s : o.getAsJsonArray("shipments")) {
            JsonObject shipment = s.getAsJsonObject();
            shipment.addProperty("c_shipmentStatus", status);
            if ("sent".equals(status) && !shipment.has("carrier")) {
                JsonArray carriers = store.seed("orders").getAsJsonArray("carriers");
                shipment.addProperty("carrier", carriers.get(state(store).orders.size() % carriers.size()).getAsString());
                shipment.addProperty("guide", "GU" + str(shipment, "cShipmentId", "").replace("-", ""));
            }
            JsonObject event = new JsonObject();
            event.addProperty("lugar", lugar);
            event.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(new Date()));
            event.addProperty("comentario", statusText(status));
            shipment.getAsJsonArray("tracking").add(event);
        }
        o.addProperty("conversable", "sent".equals(status));
        o.addProperty("status", status);
        if ("delivered".equals(status)) {
            o.addProperty("cOrderStatus2", DELIVERED);
            o.addProperty("isCanceled", false);
            if (!o.has("ticketNumber")) o.addProperty("ticketNumber", addTicket(store, state(store).owners.get(orderNo), o));
        } else if (!"created".equals(status) && !"collecting".equals(status)) {
            o.addProperty("isCanceled", false);
        }
        return true;
    }

    /** The ticket with this number, live (billing may mark it "ticketInvoiced"), or null. */
    public static JsonObject ticket(Store store, String ticketNumber) {
        for (JsonObject t : state(store).tickets) {
            if (t.get("ticketNumber").getAsString().equals(ticketNumber)) return t;
        }
        return null;
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Order", "Orders"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            String status = request.query("status", "");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : orders(store, customerId)) {
                if (status.isEmpty() || status.equalsIgnoreCase(statusName(o))) mine.add(o);
            }
            int start = Math.max(0, Integer.parseInt(request.query("start", "0")));
            int count = Integer.parseInt(request.query("count", "10"));
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(mine.size(), start + count); i++) page.add(answer(store, mine.get(i)));
            JsonObject response = new JsonObject();
            response.addProperty("count", page.size());
            response.addProperty("total", mine.size());
            response.add("data", page);
            response.add("configPreferences", preferences(store, CustomerRoutes.isGuest(store, customerId)));
            return response;
        });
        router.get(router.service("Order", "Orders/GetActiveOrders"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            JsonArray active = new JsonArray();
            for (JsonObject o : orders(store, customerId)) {
                if (o.get("cOrderStatus2").getAsInt() == OPEN) active.add(answer(store, o));
            }
            JsonObject response = new JsonObject();
            response.addProperty("count", active.size());
            response.addProperty("total", active.size());
            response.add("data", active);
            return response;
        });
        router.get(router.service("Order", "Orders/order"), request -> {
            JsonObject o = mine(store, request, request.query("orderId"));
            return o == null ? Reply.error(404, UNKNOWN_ORDER) : answer(store, o);
        });
        router.get(router.service("Order", "Orders/Motivos"), request -> store.seed("orders").get("motivos"));
        router.post(router.service("Order", "Orders/CancelledOrder"), request -> {
            JsonObject body = request.json();
            JsonObject o = mine(store, request, str(body, "orderNo", null));
            if (o == null) return Reply.error(404, UNKNOWN_ORDER);
            if (!o.get("isCanceled").getAsBoolean() || o.get("cOrderStatus2").getAsInt() != OPEN) {
                return Reply.error(409, NOT_CANCELLABLE);
            }
            if (str(body, "motivo", "").isEmpty()) return Reply.error(400, "Elige el motivo de la cancelación");
            o.addProperty("cOrderStatus2", CANCELLED);
            o.addProperty("status", "cancelled");
            o.addProperty("isCanceled", false);
            o.addProperty("conversable", false);
            o.addProperty("motivo", str(body, "motivo", ""));
            o.addProperty("comentario", str(body, "comentario", ""));
            for (JsonElement s : o.getAsJsonArray("shipments")) {
                s.getAsJsonObject().addProperty("c_shipmentStatus", "cancelled");
            }
            JsonArray list = new JsonArray();
            for (JsonObject mineOrder : orders(store, store.customerOf(request))) list.add(answer(store, mineOrder));
            return list;
        });
        router.patch(router.service("Order", "Orders/UpdateOrder"), request -> {
            JsonObject o = mine(store, request, request.query("orderId"));
            if (o == null) return Reply.error(404, UNKNOWN_ORDER);
            String status = request.query("qualarooSurveyStatus", "");
            if (!status.equals("Pendiente") && !status.equals("Contestada") && !status.equals("Omitida")) {
                return Reply.error(400, "Estado de encuesta no válido: " + status);
            }
            o.addProperty("qualarooSurveyStatus", status);
            return answer(store, o);
        });
        router.get(router.service("Order", "Orders/orderLimit"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            int open = 0;
            for (JsonObject o : orders(store, customerId)) {
                if (o.get("cOrderStatus2").getAsInt() == OPEN) open++;
            }
            int max = store.seed("orders").get("maxOpenOrders").getAsInt();
            JsonObject response = new JsonObject();
            response.addProperty("limit", open >= max);
            response.addProperty("message", open >= max ? "Tienes " + open + " pedidos en curso; espera a recibir alguno para hacer otro." : "");
            return response;
        });
        router.get(router.service("Order", "Tracking"), request -> {
            JsonObject o = mine(store, request, request.query("orderNo"));
            if (o == null) return Reply.error(404, UNKNOWN_ORDER);
            for (JsonElement s : o.getAsJsonArray("shipments")) {
                JsonObject shipment = s.getAsJsonObject();
                if (!str(shipment, "cShipmentId", "").equals(request.query("shipment"))) continue;
                JsonArray trackings = new JsonArray();
                if (shipment.has("carrier")) {
                    JsonObject parcel = new JsonObject();
                    parcel.addProperty("paqueteria", str(shipment, "carrier", ""));
                    parcel.addProperty("numeroGuia", str(shipment, "guide", ""));
                    parcel.add("eventos", shipment.get("tracking"));
                    trackings.add(parcel);
                }
                JsonObject response = new JsonObject();
                response.add("shipmentsTrackings", trackings);
                return response;
            }
            return Reply.error(404, "No encontramos el envío " + request.query("shipment"));
        });
        router.post(router.service("Order", "Tickets"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject t : state(store).tickets) {
                if (customerId.equals(str(t, "customerId", ""))) mine.add(t);
            }
            mine.sort(Comparator.comparing((JsonObject t) -> str(t, "ticketDate", "")).reversed());
            int start = Math.max(0, Integer.parseInt(request.query("start", "0")));
            int count = Integer.parseInt(request.query("count", "10"));
            JsonArray page = new JsonArray();
            for (int i = start; i < Math.min(mine.size(), start + count); i++) page.add(mine.get(i));
            JsonObject response = new JsonObject();
            response.addProperty("total", mine.size());
            response.add("data", page);
            return response;
        });
        router.get(router.service("Catalogo", "BuyAgain"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            return buyAgain(store, customerId, request.query("sort", "0"), request.query("filter", ""));
        });
        router.post(router.service("Customer", "Feedback"), request -> {
            JsonObject body = request.json();
            if (str(body, "Descripcion", "").trim().isEmpty()) return Reply.error(400, "Escribe algún mensaje");
            if (str(body, "Tipo", "").isEmpty()) return Reply.error(400, "Por favor escoge un tipo de comentario");
            body.addProperty("customerId", store.customerOf(request));
            body.addProperty("fecha", iso(new Date()));
            state(store).feedback.add(body);
            return true;
        });
        router.get("/PromocionesDirigidas/LoyaltyAccount", request -> {
            String card = request.query("loyaltyCard", "");
            String customerId = request.query("customerId", "");
            if (card.isEmpty() || CustomerRoutes.customer(store, customerId) == null) return false;
            state(store).loyaltyCards.put(customerId, card);
            return true;
        });
        router.get("/PromocionesDirigidas", request -> {
            String customerId = request.query("customerId", "");
            if (CustomerRoutes.customer(store, customerId) == null) return Reply.error(404, "No encontramos al cliente");
            String card = request.query("loyaltyCard", state(store).loyaltyCards.getOrDefault(customerId, ""));
            List<String> bought = new ArrayList<>();
            for (JsonObject o : orders(store, customerId)) {
                if (o.get("cOrderStatus2").getAsInt() == CANCELLED) continue;
                for (JsonElement line : o.getAsJsonArray("productItems")) bought.add(str(line.getAsJsonObject(), "cCategoryId", ""));
            }
            JsonArray promos = new JsonArray();
            for (JsonElement p : store.seedArray("orders", "promociones")) {
                JsonObject promo = p.getAsJsonObject();
                boolean forCategory = !promo.has("categoria") || bought.contains(promo.remove("categoria").getAsString());
                boolean forCard = !promo.has("tarjeta") || !promo.remove("tarjeta").getAsBoolean() || !card.isEmpty();
                if (forCategory && forCard) promos.add(promo);
            }
            return promos;
        });
    }

    /** The order as the app reads it: the stored one with the customer's checkout settings. */
    static JsonObject answer(Store store, JsonObject o) {
        JsonObject a = o.deepCopy();
        for (JsonElement s : a.getAsJsonArray("shipments")) s.getAsJsonObject().remove("tracking");
        a.add("configPreferencesRegister", preferences(store, false));
        a.add("configPreferencesGuest", preferences(store, true));
        a.addProperty("guest", CustomerRoutes.isGuest(store, str(o, "customerId", null)));
        return a;
    }

    /** The checkout settings of the basket area with the orders' own (survey, carrier contacts). */
    static JsonObject preferences(Store store, boolean guest) {
        JsonObject config = BasketRoutes.configPreferences(store, guest);
        for (Map.Entry<String, JsonElement> e : store.seed("orders").getAsJsonObject("configPreferences").entrySet()) {
            config.add(e.getKey(), e.getValue());
        }
        return config;
    }

    /** The order with this number when it is the requesting customer's, else null. */
    static JsonObject mine(Store store, Request request, String orderNo) {
        JsonObject o = order(store, orderNo);
        String customerId = store.customerOf(request);
        return o != null && customerId != null && customerId.equals(state(store).owners.get(orderNo)) ? o : null;
    }

    /** The order's state as the list's filter names it: OPEN, COMPLETED or CANCELLED. */
    static String statusName(JsonObject o) {
        int status = o.get("cOrderStatus2").getAsInt();
        return status == DELIVERED ? "COMPLETED" : status == CANCELLED ? "CANCELLED" : "OPEN";
    }

    static String statusText(String status) {
        switch (status) {
            case "collecting": return "Estamos recolectando tus productos";
            case "ready_for_pickup": return "Tu pedido está listo para recoger";
            case "sent": return "Tu pedido va en camino";
            case "received_in_store": return "Tu pedido llegó a la tienda";
            case "delivered": return "Pedido entregado";
            default: return "Pedido en proceso";
        }
    }

    /**
     * The products the customer bought before (cancelled orders left out), once each: with
     * filter, only those of that category; sorted by last purchase ("0"), name ("1") or units
     * bought ("2").
     */
    static JsonObject buyAgain(Store store, String customerId, String sort, String filter) {
        Map<String, JsonObject> products = new LinkedHashMap<>();
        Map<String, Double> units = new LinkedHashMap<>();
        Map<String, String> last = new LinkedHashMap<>();
        Map<String, String> categories = new LinkedHashMap<>();
        for (JsonObject o : orders(store, customerId)) {
            if (o.get("cOrderStatus2").getAsInt() == CANCELLED) continue;
            for (JsonElement l : o.getAsJsonArray("productItems")) {
                JsonObject line = l.getAsJsonObject();
                String id = str(line, "productId", str(line, "id", ""));
                String category = str(line, "cCategoryId", "");
                categories.put(category, str(line, "cCategory", category));
                units.merge(id, num(line, "quantity"), Double::sum);
                if (products.containsKey(id) || (!filter.isEmpty() && !filter.equals(category))) continue;
                JsonObject catalogue = CatalogRoutes.product(store, CustomerRoutes.preferredStore(store, customerId), id);
                products.put(id, catalogue != null ? catalogue : line.deepCopy());
                last.put(id, str(o, "creationDate", ""));
            }
        }
        List<JsonObject> list = new ArrayList<>(products.values());
        Comparator<JsonObject> order;
        if ("1".equals(sort)) {
            order = Comparator.comparing(p -> str(p, "name", str(p, "productName", "")).toLowerCase(Locale.ROOT));
        } else if ("2".equals(sort)) {
            order = Comparator.comparing((JsonObject p) -> units.get(str(p, "productId", str(p, "id", "")))).reversed();
        } else {
            order = Comparator.comparing((JsonObject p) -> last.get(str(p, "productId", str(p, "id", "")))).reversed();
        }
        list.sort(order);
        JsonArray data = new JsonArray();
        list.forEach(data::add);
        JsonArray values = new JsonArray();
        for (Map.Entry<String, String> c : categories.entrySet()) {
            JsonObject value = new JsonObject();
            value.addProperty("value", c.getKey());
            value.addProperty("label", c.getValue());
            value.addProperty("selected", c.getKey().equals(filter));
            values.add(value);
        }
        JsonObject refinement = new JsonObject();
        refinement.addProperty("attributeId", "cCategoryId");
        refinement.addProperty("label", "Categoría");
        refinement.add("values", values);
        JsonArray refinements = new JsonArray();
        refinements.add(refinement);
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("count", data.size());
        response.addProperty("nextCount", data.size());
        response.add("refinements", refinements);
        response.add("sortingOptions", store.seed("orders").get("sortingOptions"));
        return response;
    }

    /**
     * A purchase ticket of the customer at a store: its printed lines made from the purchase's
     * productItems (order lines), its total computed from them. Returns the ticket number.
     */
    static String addTicket(Store store, String customerId, JsonObject purchase) {
        State state = state(store);
        String number = String.format(Locale.US, "%020d", 40000000000000L + state.tickets.size() * 7919L + 11);
        JsonObject storeJson = StoreRoutes.store(store, str(purchase, "cStoreId", ""));
        String storeName = storeJson == null ? "Zenvenor" : str(storeJson, "name", "Zenvenor");
        Date date = purchase.has("creationDate") ? parse(str(purchase, "creationDate", "")) : new Date();
        JsonArray lines = new JsonArray();
        lines.add(line(storeName.toUpperCase(Locale.ROOT), 0, true));
        lines.add(line("TIENDA " + str(purchase, "cStoreId", ""), 0, false));
        lines.add(line(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date), 0, false));
        lines.add(line("TICKET " + number, 1, false));
        double total = 0;
        for (JsonElement i : purchase.getAsJsonArray("productItems")) {
            JsonObject item = i.getAsJsonObject();
            double amount = lineTotal(item);
            total += amount;
            lines.add(line(String.format(Locale.US, "%s %s  $%.2f", fmt(num(item, "quantity")),
                    str(item, "productName", str(item, "name", "")), amount), 1, false));
        }
        lines.add(line(String.format(Locale.US, "TOTAL  $%.2f", total), 1, true));
        lines.add(line("GRACIAS POR SU COMPRA", 0, false));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("customerId", customerId);
        ticket.addProperty("ticketNumber", number);
        ticket.addProperty("storeName", storeName);
        ticket.addProperty("tipoTienda", storeJson == null ? "1" : str(storeJson, "tipoTienda", "1"));
        ticket.addProperty("ticketDate", iso(date));
        ticket.addProperty("ticketAmount", String.format(Locale.US, "%.2f", total));
        ticket.addProperty("ticketInvoiced", false);
        ticket.add("ticketLines", lines);
        ticket.add("productItems", purchase.getAsJsonArray("productItems").deepCopy());
        state.tickets.add(ticket);
        return number;
    }

    private static JsonObject line(String text, int alignment, boolean bold) {
        JsonObject line = new JsonObject();
        line.addProperty("text", text);
        line.addProperty("textAlignment", alignment);
        line.addProperty("textBold", bold);
        return line;
    }

    /** The seed: in-store tickets, and orders placed days ago and moved on to their status. */
    private static void seed(Store store) {
        for (JsonElement t : store.seedArray("orders", "tickets")) {
            JsonObject purchase = t.getAsJsonObject();
            purchase.addProperty("creationDate", iso(daysAgo(purchase.get("daysAgo").getAsInt())));
            purchase.add("productItems", lines(store, purchase));
            addTicket(store, str(purchase, "customerId", ""), purchase);
        }
        for (JsonElement e : store.seedArray("orders", "orders")) {
            JsonObject o = e.getAsJsonObject();
            String customerId = o.remove("customerId").getAsString();
            String status = o.has("deliveryStatus") ? o.remove("deliveryStatus").getAsString() : "created";
            int days = o.remove("daysAgo").getAsInt();
            for (JsonElement s : o.getAsJsonArray("shipments")) {
                s.getAsJsonObject().add("productItems", lines(store, o, s.getAsJsonObject()));
            }
            JsonObject created = createOrder(store, customerId, o);
            setCreated(created, daysAgo(days));
            if ("cancelled".equals(status)) {
                created.addProperty("cOrderStatus2", CANCELLED);
                created.addProperty("isCanceled", false);
                created.addProperty("status", "cancelled");
                for (JsonElement s : created.getAsJsonArray("shipments")) s.getAsJsonObject().addProperty("c_shipmentStatus", status);
            } else if (!"created".equals(status)) {
                setStatus(store, created.get("orderNo").getAsString(), status);
            }
        }
    }

    /**
     * A seeded purchase's items ({productId, quantity}) as order lines: the catalogue's product
     * with the quantity, the line's price at the purchase's store and its sale limit (as a basket
     * line carries it).
     */
    private static JsonArray lines(Store store, JsonObject purchase, JsonObject... shipment) {
        JsonObject from = shipment.length > 0 ? shipment[0] : purchase;
        JsonArray lines = new JsonArray();
        for (JsonElement i : from.getAsJsonArray(shipment.length > 0 ? "productItems" : "items")) {
            JsonObject item = i.getAsJsonObject();
            JsonObject line = CatalogRoutes.product(store, str(purchase, "cStoreId", CatalogRoutes.DEFAULT_STORE), str(item, "productId", ""));
            double quantity = num(item, "quantity");
            line.addProperty("productName", str(line, "name", ""));
            line.addProperty("quantity", quantity);
            line.addProperty("basePrice", num(line, "listPrice"));
            line.addProperty("price", round(num(line, "listPrice") * quantity));
            double unit = num(line, "salesPrice") > 0 ? num(line, "salesPrice") : num(line, "listPrice");
            line.addProperty("priceAfterItemDiscount", round(unit * quantity));
            line.addProperty("sellLimit", num(line, "cSaleLimit") > 0 ? num(line, "cSaleLimit") : 99);
            line.addProperty("cBarcode", str(line, "ean", ""));
            line.addProperty("urlImage", str(line, "articuloURL", ""));
            line.addProperty("cCategoryId", str(line, "primaryCategoryId", ""));
            lines.add(line);
        }
        return lines;
    }

    private static void setCreated(JsonObject o, Date date) {
        o.addProperty("creationDate", iso(date));
        o.addProperty("creationDateString", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).format(date));
    }

    private static Date daysAgo(int days) {
        return new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days));
    }

    /** A line's total: priceAfterItemDiscount when the line has one, else its price. */
    static double lineTotal(JsonObject line) {
        return num(line, "priceAfterItemDiscount") != 0 ? num(line, "priceAfterItemDiscount") : num(line, "price");
    }

    static double num(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : 0;
    }

    static String str(JsonObject o, String name, String fallback) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() && !o.get(name).getAsString().isEmpty()
                ? o.get(name).getAsString() : fallback;
    }

    private static String fmt(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static Date parse(String iso) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(iso);
        } catch (java.text.ParseException e) {
            return new Date();
        }
    }
}
