// Part of the backend stand-in: checkout. Stock check, the split of the basket into a grocery
// shipment (home delivery in a time slot, or pickup) and non-grocery shipments (shipping types),
// time slots with their capacity, the rate ticket (totals, savings, points, instalments), coverage,
// order creation (handed to OrderRoutes) and the payment of card and PayPal orders. The payment
// page is a billing stand-in: it answers every order unpaid (declined) unless a test's own call
// (setPaid) marks the order paid.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public final class CheckoutRoutes implements Routes {

    static final ZoneId MEXICO = ZoneId.of("America/Mexico_City");
    static final DateTimeFormatter SLOT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final Locale ES = new Locale("es", "MX");
    static final String SLOT_GONE = "El horario de entrega seleccionado ya no está disponible, por favor selecciona otro.";

    public static final class State {
        /** Orders taken per store and slot: "storeId yyyy-MM-dd HH:mm" -> count. */
        public final Map<String, Integer> slotsTaken = new HashMap<>();
        /** Payment of each card or PayPal order: "pending", "rejected" (the page declined it) or "paid". */
        public final Map<String, String> payments = new HashMap<>();
        /** The basket each unpaid order came from, given back to its customer when the payment is declined. */
        final Map<String, JsonObject> heldBaskets = new HashMap<>();
    }

    public static State state(Store store) {
        return store.area("checkout", State::new);
    }

    /** A test's own call: the payment page and the payment service answer this order paid. */
    public static void setPaid(Store store, String orderNo) {
        state(store).payments.put(orderNo, "paid");
    }

    private static JsonObject config(Store store) {
        return store.seed("basket").getAsJsonObject("checkout");
    }

    @Override
    public void register(Router router, Store store) {
        router.post(router.service("Basket", "Checkout/ValidateStock"), request -> {
            JsonObject basket = basketFor(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            String storeId = pickupStore(request, request.json());
            if (!storeId.isEmpty()) basket.addProperty("tempStoreId", storeId);
            return BasketRoutes.view(store, basket);
        });
        router.post(router.service("Basket", "Checkout/SplitShipment"), request -> {
            JsonObject basket = basketFor(store, request);
            if (basket == null || basket.getAsJsonArray("items").size() == 0) return Reply.error(404, "Tu carrito está vacío");
            JsonObject asked = request.json();
            String storeId = pickupStore(request, asked);
            if (!storeId.isEmpty()) basket.addProperty("tempStoreId", storeId);
            if (!BasketRoutes.text(asked, "postalCode").isEmpty()) basket.addProperty("postalCode", BasketRoutes.text(asked, "postalCode"));
            // the slot is held until the hour changes, as the app's countdown shows (CheckoutCounterView),
            // and at least the checkout time of the settings (cTimeOrder minutes)
            long hour = 3_600_000L, now = System.currentTimeMillis();
            long minutes = BasketRoutes.configPreferences(store, false).get("cTimeOrder").getAsLong();
            basket.addProperty("reservationExpiry", Instant.ofEpochMilli(Math.max((now / hour + 1) * hour, now + minutes * 60_000)).toString());
            return split(store, basket, "", "", "");
        });
        router.post(router.service("Basket", "Checkout/RateTicket"), request -> rate(store, request, ""));
        router.post(router.service("Basket", "Checkout/RateTicketPromosDuales"), request ->
                rate(store, request, BasketRoutes.text(request.json(), "selectedOption")));
        router.post(router.service("Basket", "Checkout/TimeSlots"), request -> {
            JsonObject asked = request.json();
            String storeId = pickupStore(request, asked);
            if (StoreRoutes.store(store, storeId) == null) return Reply.error(404, "La tienda no existe");
            return timeSlots(store, storeId);
        });
        router.post(router.service("Basket", "Checkout/CoverageNonGrocery"), request -> {
            JsonObject basket = basketFor(store, request);
            if (basket == null) return Reply.error(404, "No se encontró el carrito");
            JsonObject asked = request.json();
            JsonObject serving = StoreRoutes.storeForPostalCode(store, BasketRoutes.text(asked, "cpDest"));
            JsonObject answer = split(store, basket, "", "", "");
            // a digital basket goes by email: there is no address to cover
            answer.addProperty("bitReco", BasketRoutes.isDigital(basket) || serving != null && serving.get("bitServ").getAsBoolean());
            answer.addProperty("storeId", serving == null ? "" : BasketRoutes.text(serving, "id"));
            return answer;
        });
        router.get(router.service("Order", "Checkout/PaymentFinalized"), request -> {
            String payment = state(store).payments.get(request.query("orderId", ""));
            if (payment == null) return Reply.error(404, "La orden no existe");
            if (payment.equals("pending")) return Reply.empty(202);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });
        router.post(router.service("Order", "Orders"), request -> createOrder(store, request));
        router.post(router.service("Order", "Payment"), request -> {
            String orderNo = request.query("orderId", "");
            String payment = state(store).payments.get(orderNo);
            JsonObject answer = new JsonObject();
            if (payment == null) {
                if (OrderRoutes.order(store, orderNo) == null) return Reply.error(404, "La orden no existe");
                payment = "paid";
            }
            answer.addProperty("paymentPending", payment.equals("pending"));
            answer.addProperty("paymentRejected", payment.equals("rejected"));
            answer.addProperty("paymentProcessorConnectionError", false);
            answer.addProperty("orderNo", orderNo);
            return answer;
        });
        router.get("/pago/{orderNo}", request -> {
            String orderNo = request.param("orderNo");
            String payment = state(store).payments.get(orderNo);
            if (payment == null) return Reply.error(404, "La orden no existe");
            // the bank's page: the person confirms the payment with its button
            if (request.query("pagar") == null) return Reply.bytes(("<html><body><h1>Pago de la orden " + orderNo
                    + "</h1><form><input type=\"hidden\" name=\"pagar\" value=\"si\"><button>Pagar</button></form></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8");
            if (payment.equals("pending")) decline(store, orderNo);
            else state(store).heldBaskets.remove(orderNo);
            String next = payment.equals("paid") ? "confirmacion-de-compra?ID=" + orderNo : "rechazo-compra?orderID=" + orderNo;
            return Reply.empty(302).header("Location", store.baseUrl() + "pago/" + orderNo + "/" + next);
        });
        router.get("/pago/{orderNo}/{outcome}", request -> Reply.bytes(
                ("<html><body><h1>" + (request.param("outcome").startsWith("confirmacion") ? "Pago aprobado" : "Pago rechazado")
                        + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8"));
    }

    /** A declined payment: the order is cancelled and its basket goes back to the customer (unless he started another). */
    private static void decline(Store store, String orderNo) {
        state(store).payments.put(orderNo, "rejected");
        JsonObject order = OrderRoutes.order(store, orderNo);
        if (order != null) {
            order.addProperty("cOrderStatus2", OrderRoutes.CANCELLED);
            order.addProperty("status", "failed");
            order.addProperty("paymentStatus", "declined");
            order.addProperty("isCanceled", false);
            spend(store, BasketRoutes.text(order, "customerId"), order, 1);
        }
        JsonObject held = state(store).heldBaskets.remove(orderNo);
        JsonObject current = held == null ? null : BasketRoutes.basketOf(store, BasketRoutes.text(held, "customerId"));
        if (held != null && (current == null || current.getAsJsonArray("items").size() == 0)) {
            if (current != null) BasketRoutes.clear(store, BasketRoutes.text(held, "customerId"));
            held.remove("reservationExpiry");
            BasketRoutes.state(store).baskets.put(BasketRoutes.text(held, "basketId"), held);
        }
    }

    /** The order's loyalty and Omonel amounts taken from (sign -1) or given back to (sign 1) the customer's cards. */
    private static void spend(Store store, String customerId, JsonObject order, int sign) {
        JsonObject loyaltyCard = LoyaltyRoutes.cardOf(store, customerId, LoyaltyRoutes.ZENVENOR_YA);
        JsonObject omonelCard = LoyaltyRoutes.cardOf(store, customerId, LoyaltyRoutes.OMONEL);
        if (loyaltyCard != null) {
            LoyaltyRoutes.add(loyaltyCard, "electronicmoney", sign * BasketRoutes.number(order, "ceMoneyAmount"));
            LoyaltyRoutes.add(loyaltyCard, "cash", sign * BasketRoutes.number(order, "cCashAmount"));
        }
        if (omonelCard != null) LoyaltyRoutes.add(omonelCard, "BalanceComp", sign * BasketRoutes.number(order, "c_omonelAmount"));
    }

    private static double balance(JsonObject card, String name) {
        return BasketRoutes.number(card.getAsJsonObject("balances"), name);
    }

    /** Checkout calls name the customer in "customerId"; the session's customer otherwise. */
    private static JsonObject basketFor(Store store, Request request) {
        JsonObject basket = BasketRoutes.basketOf(store, request.query("customerId", ""));
        return basket != null ? basket : BasketRoutes.basketOf(store, String.valueOf(store.customerOf(request)));
    }

    /** The store the shipment comes from: the pickup store of the storeNoEsp header, else the body's store. */
    private static String pickupStore(Request request, JsonObject asked) {
        String header = request.header("storeNoEsp");
        return header != null && !header.isEmpty() ? header : BasketRoutes.text(asked, "storeId");
    }

    private static Object rate(Store store, Request request, String selectedOption) {
        JsonObject basket = basketFor(store, request);
        if (basket == null || basket.getAsJsonArray("items").size() == 0) return Reply.error(404, "Tu carrito está vacío");
        JsonObject asked = request.json();
        return split(store, basket, BasketRoutes.text(asked, "paymentMethod"), BasketRoutes.text(asked, "cardBin"), selectedOption);
    }

    static boolean isGrocery(Store store, JsonObject line) {
        // a digital line (a gift card, a phone top-up) goes by email, never with the groceries
        if (line.get("isDigital").getAsBoolean()) return false;
        JsonObject category = CatalogRoutes.state(store).categories.get(BasketRoutes.text(line, "cCategoryId"));
        // a category of no department (gift cards: "digital") stands for itself
        String department = category == null ? BasketRoutes.text(line, "cCategoryId") : BasketRoutes.text(category, "parent");
        for (JsonElement d : config(store).getAsJsonArray("nonGroceryDepartments")) {
            if (d.getAsString().equals(department)) return false;
        }
        return true;
    }

    /**
     * The basket split into shipments with their shipping methods, and its totals. With a payment
     * method (rate ticket) it adds the points and money earned, and the instalments a credit card
     * may take (the chosen one when selectedOption names it).
     */
    static JsonObject split(Store store, JsonObject basket, String paymentMethod, String cardBin, String selectedOption) {
        JsonObject cfg = config(store);
        JsonObject view = BasketRoutes.view(store, basket);
        JsonObject seed = store.seed("basket");
        JsonArray grocery = new JsonArray();
        JsonArray nonGrocery = new JsonArray();
        int units = 0;
        for (JsonElement element : view.getAsJsonArray("productItems")) {
            (isGrocery(store, element.getAsJsonObject()) ? grocery : nonGrocery).add(element);
            units++;
        }
        double total = view.get("productTotal").getAsDouble();
        boolean free = total >= cfg.get("freeShippingFrom").getAsDouble();
        JsonObject serving = StoreRoutes.storeForPostalCode(store, BasketRoutes.text(basket, "postalCode"));
        boolean delivers = serving != null && serving.get("bitServ").getAsBoolean();
        boolean credit = paymentMethod.equals("CREDIT_CARD") || paymentMethod.equals("FALABELLA");
        JsonObject mainGroupes = new JsonObject();
        double shippingSavings = 0;
        if (grocery.size() > 0) {
            String cost = money(free ? 0 : cfg.get("groceryShipping").getAsDouble());
            JsonArray homeTypes = new JsonArray();
            if (delivers) homeTypes.add(shippingType("programada", "Entrega programada", cost, money(cfg.get("groceryShipping").getAsDouble())));
            JsonArray pickupTypes = new JsonArray();
            pickupTypes.add(shippingType("pickup", "Recoger en tienda", "0.00", "0.00"));
            JsonObject shipment = shipment(store, "grocery", "grocery", "Súper", grocery,
                    method("homeDelivery", cost, homeTypes), method("pickup", "0.00", pickupTypes), true);
            JsonObject group = new JsonObject();
            group.add("shipment", shipment);
            group.add("instalmentsOptions", instalments(store, sum(grocery), credit, selectedOption));
            mainGroupes.add("grocery", group);
            if (free && delivers) shippingSavings += cfg.get("groceryShipping").getAsDouble();
        }
        if (nonGrocery.size() > 0) {
            JsonArray types = new JsonArray();
            // a digital basket's cards go by email
            JsonArray offered = cfg.getAsJsonArray(BasketRoutes.isDigital(basket) ? "digitalTypes" : "nonGroceryTypes");
            for (JsonElement t : offered) {
                JsonObject type = t.getAsJsonObject();
                String cost = money(type.get("cost").getAsDouble());
                JsonObject shippingType = shippingType(BasketRoutes.text(type, "shippingTypeId"), BasketRoutes.text(type, "shippingTypeName") + ", llega el "
                        + LocalDate.now(MEXICO).plusDays(type.get("days").getAsInt()).format(DateTimeFormatter.ofPattern("d 'de' MMMM", ES)), cost, cost);
                types.add(shippingType);
            }
            JsonArray shipments = new JsonArray();
            shipments.add(shipment(store, "nongrocery-cedis", "non-grocery", "Mercancía general", nonGrocery,
                    method("homeDelivery", money(offered.get(0).getAsJsonObject().get("cost").getAsDouble()), types), null, false));
            JsonObject group = new JsonObject();
            group.add("shipments", shipments);
            group.add("instalmentsOptions", instalments(store, sum(nonGrocery), credit, selectedOption));
            mainGroupes.add("nonGrocery", group);
        }
        JsonObject answer = new JsonObject();
        answer.add("mainGroupes", mainGroupes);
        answer.addProperty("subTotal", view.get("productSubTotal").getAsDouble());
        answer.addProperty("savings", view.get("savings").getAsDouble());
        answer.addProperty("shippingSavings", shippingSavings);
        answer.addProperty("total", total);
        answer.addProperty("cantidadArticulos", units);
        answer.addProperty("storeId", BasketRoutes.text(basket, "tempStoreId"));
        answer.addProperty("bitReco", delivers);
        if (!paymentMethod.isEmpty() || !cardBin.isEmpty()) {
            answer.addProperty("earnedPoints", (int) Math.floor(total * BasketRoutes.number(seed, "pointsPerPeso")));
            answer.addProperty("earnedMoney", BasketRoutes.round(total * BasketRoutes.number(seed, "eMoneyPerPeso")));
            answer.addProperty("discountPlanID", selectedOption.isEmpty() || selectedOption.equals("0") ? "" : "MSI" + selectedOption);
            answer.addProperty("bigTicket", total >= cfg.get("bigTicketFrom").getAsDouble());
        }
        return answer;
    }

    private static double sum(JsonArray lines) {
        double sum = 0;
        for (JsonElement line : lines) sum += line.getAsJsonObject().get("priceAfterItemDiscount").getAsDouble();
        return BasketRoutes.round(sum);
    }

    private static JsonObject shipment(Store store, String id, String type, String name, JsonArray products,
                                       JsonObject homeDelivery, JsonObject pickup, boolean pickupApplicable) {
        JsonObject seed = store.seed("basket");
        double total = sum(products);
        JsonObject shipment = new JsonObject();
        shipment.addProperty("shipmentId", id);
        shipment.addProperty("type", type);
        shipment.addProperty("displayName", name);
        shipment.add("products", products);
        shipment.addProperty("productTotal", total);
        shipment.addProperty("pickupApplicable", pickupApplicable);
        shipment.addProperty("shippingErnedPoints", (int) Math.floor(total * BasketRoutes.number(seed, "pointsPerPeso")));
        shipment.addProperty("shippingErnedElectronicMoney", BasketRoutes.round(total * BasketRoutes.number(seed, "eMoneyPerPeso")));
        JsonObject methods = new JsonObject();
        methods.add("homeDelivery", homeDelivery);
        if (pickup != null) methods.add("pickup", pickup);
        shipment.add("applicableShippingMethods", methods);
        return shipment;
    }

    private static JsonObject method(String id, String cost, JsonArray types) {
        JsonObject method = new JsonObject();
        method.addProperty("shippingMethodID", id);
        method.addProperty("shippingCost", cost);
        method.add("shippingTypes", types);
        return method;
    }

    private static JsonObject shippingType(String id, String name, String cost, String originalCost) {
        JsonObject type = new JsonObject();
        type.addProperty("shippingTypeId", id);
        type.addProperty("shippingTypeName", name);
        type.addProperty("shippingCost", cost);
        type.addProperty("originalShippingCost", originalCost);
        return type;
    }

    /** Months without interest for a credit card on a group worth at least instalmentsFrom. */
    private static JsonArray instalments(Store store, double total, boolean credit, String selectedOption) {
        JsonArray options = new JsonArray();
        if (!credit || total < config(store).get("instalmentsFrom").getAsDouble()) return options;
        options.add(instalment("Pago en una sola exhibición", 0, selectedOption.isEmpty() || selectedOption.equals("0")));
        for (JsonElement m : config(store).getAsJsonArray("instalmentMonths")) {
            int months = m.getAsInt();
            options.add(instalment(months + " meses sin intereses de " + "$" + money(total / months), months, selectedOption.equals(String.valueOf(months))));
        }
        return options;
    }

    private static JsonObject instalment(String text, int months, boolean selected) {
        JsonObject option = new JsonObject();
        option.addProperty("displayText", text);
        option.addProperty("numberOfInstalments", months);
        option.addProperty("selected", selected);
        return option;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /** The delivery windows of the next days at a store; a window is open while it starts over two hours ahead and has room. */
    static JsonObject timeSlots(Store store, String storeId) {
        JsonObject cfg = config(store);
        LocalDateTime now = LocalDateTime.now(MEXICO);
        JsonArray days = new JsonArray();
        for (int d = 0; d < cfg.get("slotDays").getAsInt(); d++) {
            LocalDate date = now.toLocalDate().plusDays(d);
            JsonArray slots = new JsonArray();
            for (JsonElement start : cfg.getAsJsonArray("slotStarts")) {
                LocalDateTime from = LocalDateTime.of(date, java.time.LocalTime.parse(start.getAsString()));
                JsonObject slot = new JsonObject();
                slot.addProperty("slotName", start.getAsString() + " - " + from.plusHours(cfg.get("slotHours").getAsInt()).toLocalTime());
                slot.addProperty("slotDateTime", from.format(SLOT));
                slot.addProperty("slotEnabled", open(store, storeId, from.format(SLOT)));
                slots.add(slot);
            }
            JsonObject day = new JsonObject();
            String dayName = date.getDayOfWeek().getDisplayName(TextStyle.FULL, ES);
            day.addProperty("dayName", d == 0 ? "Hoy" : d == 1 ? "Mañana" : capitalize(dayName));
            day.addProperty("dayNumber", String.valueOf(date.getDayOfMonth()));
            day.addProperty("slotDayName", capitalize(dayName) + " " + date.getDayOfMonth() + " de " + date.getMonth().getDisplayName(TextStyle.FULL, ES));
            day.addProperty("slotDateTimeOriginal", date.toString());
            day.add("slots", slots);
            days.add(day);
        }
        JsonObject week = new JsonObject();
        week.addProperty("slotWeekName", "Próximos días");
        week.add("slotsDays", days);
        JsonArray weeks = new JsonArray();
        weeks.add(week);
        JsonObject answer = new JsonObject();
        answer.add("slotWeeks", weeks);
        return answer;
    }

    static boolean open(Store store, String storeId, String slotDateTime) {
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(slotDateTime, SLOT);
        } catch (RuntimeException e) {
            return false;
        }
        int taken = state(store).slotsTaken.getOrDefault(storeId + " " + slotDateTime, 0);
        return start.isAfter(LocalDateTime.now(MEXICO).plusHours(2)) && taken < config(store).get("slotCapacity").getAsInt();
    }

    private static String capitalize(String text) {
        return text.isEmpty() ? text : Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * POST Orders: the order is made from the stand-in's own basket (its prices), with what the app
     * chose (shipments, slot, address or store, payment). Refused with 409 when the reservation ran
     * out or the slot is no longer open; 202 with the names of the products no longer in stock.
     */
    private static Object createOrder(Store store, Request request) {
        String customerId = store.customerOf(request);
        JsonObject basket = customerId == null ? null : BasketRoutes.basketOf(store, customerId);
        if (basket == null || basket.getAsJsonArray("items").size() == 0) return Reply.error(404, "Tu carrito está vacío");
        JsonObject asked = request.json();
        String storeNoEsp = request.header("storeNoEsp");
        String storeId = storeNoEsp != null && !storeNoEsp.isEmpty() ? storeNoEsp : BasketRoutes.text(basket, "tempStoreId");
        String expiry = BasketRoutes.text(basket, "reservationExpiry");
        if (!expiry.isEmpty() && Instant.now().isAfter(Instant.parse(expiry))) {
            return Reply.error(409, "El tiempo para completar tu compra terminó y tu horario de entrega se liberó. Vuelve a elegirlo.");
        }
        JsonObject view = BasketRoutes.view(store, basket);
        JsonArray missing = new JsonArray();
        for (JsonElement element : view.getAsJsonArray("productItems")) {
            JsonObject line = element.getAsJsonObject();
            if (LoyaltyRoutes.topUp(store, BasketRoutes.text(line, "productId")) != null) continue;
            if (!CatalogRoutes.inStock(store, storeId, BasketRoutes.text(line, "productId"))) missing.add(BasketRoutes.text(line, "productName"));
        }
        if (missing.size() > 0) {
            JsonObject answer = new JsonObject();
            answer.add("productDeletedsNames", missing);
            return Reply.json(202, answer);
        }
        JsonArray askedShipments = asked.has("shipments") && asked.get("shipments").isJsonArray() ? asked.getAsJsonArray("shipments") : new JsonArray();
        JsonObject split = split(store, basket, "", "", "");
        JsonArray shipments = new JsonArray();
        double shippingTotal = 0;
        String slotKey = null;
        for (int i = 0; i < askedShipments.size(); i++) {
            JsonObject chosen = askedShipments.get(i).getAsJsonObject();
            boolean grocery = "grocery".equals(BasketRoutes.text(chosen, "cShipmentType"));
            JsonObject method = chosen.has("shippingMethod") && chosen.get("shippingMethod").isJsonObject() ? chosen.getAsJsonObject("shippingMethod") : new JsonObject();
            if (grocery) {
                String slot = BasketRoutes.text(chosen, "cSlotDateTime");
                if (!open(store, storeId, slot)) return Reply.error(409, SLOT_GONE);
                slotKey = storeId + " " + slot;
            }
            double cost = BasketRoutes.number(method, "price");
            shippingTotal += cost;
            JsonObject shipment = new JsonObject();
            shipment.addProperty("cShipmentId", BasketRoutes.text(chosen, "cShipmentId"));
            shipment.addProperty("cShipmentType", BasketRoutes.text(chosen, "cShipmentType"));
            shipment.addProperty("cDisplayName", BasketRoutes.text(chosen, "cDisplayName"));
            shipment.addProperty("cSlotDay", BasketRoutes.text(chosen, "cSlotDay"));
            shipment.addProperty("cSlotName", BasketRoutes.text(chosen, "cSlotName"));
            shipment.addProperty("c_deliveryOptionName", BasketRoutes.text(chosen, "c_deliveryOptionName"));
            shipment.addProperty("c_groceryGroup", grocery);
            shipment.addProperty("c_shipmentStatus", "created");
            if (chosen.has("shippingAddress")) shipment.add("shippingAddress", chosen.get("shippingAddress"));
            JsonObject shippingMethod = new JsonObject();
            shippingMethod.addProperty("id", BasketRoutes.text(method, "id").isEmpty() ? "homeDelivery" : BasketRoutes.text(method, "id"));
            shippingMethod.addProperty("name", BasketRoutes.text(method, "name"));
            shipment.add("shippingMethod", shippingMethod);
            shipment.add("productItems", productsOf(split, BasketRoutes.text(chosen, "cShipmentId")));
            shipments.add(shipment);
        }
        if (shipments.size() == 0) return Reply.error(409, SLOT_GONE);
        JsonArray instruments = asked.has("paymentInstruments") && asked.get("paymentInstruments").isJsonArray() ? asked.getAsJsonArray("paymentInstruments") : new JsonArray();
        String methodId = instruments.size() == 0 ? "" : BasketRoutes.text(instruments.get(0).getAsJsonObject(), "paymentMethodId");
        if (methodId.isEmpty()) return Reply.error(400, "Selecciona un método de pago");
        double eMoney = BasketRoutes.number(asked, "c_eMoneyAmount"), cash = BasketRoutes.number(asked, "c_cashAmount");
        double omonel = asked.has("omonelPayment") && asked.get("omonelPayment").isJsonObject()
                ? BasketRoutes.number(asked.getAsJsonObject("omonelPayment"), "amount") : 0;
        JsonObject loyaltyCard = LoyaltyRoutes.cardOf(store, customerId, LoyaltyRoutes.ZENVENOR_YA);
        JsonObject omonelCard = LoyaltyRoutes.cardOf(store, customerId, LoyaltyRoutes.OMONEL);
        if ((eMoney > 0 || cash > 0) && (loyaltyCard == null || balance(loyaltyCard, "electronicmoney") < eMoney || balance(loyaltyCard, "cash") < cash)) {
            return Reply.error(409, "Tu saldo de recompensas no alcanza para el monto aplicado");
        }
        if (omonel > 0 && (omonelCard == null || balance(omonelCard, "BalanceComp") < omonel)) {
            return Reply.error(409, "Tu saldo Omonel no alcanza para el monto aplicado");
        }
        if (omonel > 0 && !BasketRoutes.text(omonelCard, "nip").equals(BasketRoutes.text(asked.getAsJsonObject("omonelPayment"), "cvv"))) {
            return Reply.error(400, "El NIP de tu tarjeta Omonel es incorrecto");
        }
        boolean online = methodId.equals("CREDIT_CARD") || methodId.equals("FALABELLA") || methodId.equals("PAYPAL") || methodId.equals("OMONEL");
        JsonObject order = new JsonObject();
        order.add("shipments", shipments);
        order.add("paymentInstruments", instruments);
        order.add("order_price_adjustments", view.get("orderPriceAdjustments"));
        order.addProperty("shippingTotal", BasketRoutes.round(shippingTotal));
        order.addProperty("cStoreId", storeId);
        order.addProperty("typeOrder", typeOrder(store, shipments, storeId));
        order.addProperty("cAdditionalPoints", view.get("earnedPoints").getAsInt());
        order.addProperty("c_earnedMoney", view.get("earnedMoney").getAsDouble());
        order.addProperty("cOrderNote", BasketRoutes.text(asked, "cOrderNote"));
        order.addProperty("c_zenvenorDonation", asked.has("c_zenvenorDonation") && asked.get("c_zenvenorDonation").getAsBoolean());
        order.addProperty("paymentStatus", online ? "not_paid" : "pending");
        order.addProperty("ceMoneyAmount", eMoney);
        order.addProperty("cCashAmount", cash);
        order.addProperty("c_omonelAmount", omonel);
        order.add("customerInfo", asked.get("customerInfo"));
        order.add("billingAddress", asked.get("billingAddress"));
        order.add("configPreferencesRegister", BasketRoutes.configPreferences(store, false));
        order.add("configPreferencesGuest", BasketRoutes.configPreferences(store, true));
        JsonObject created = OrderRoutes.createOrder(store, customerId, order);
        String orderNo = BasketRoutes.text(created, "orderNo");
        if (online) {
            created.addProperty("urlPayment", store.baseUrl() + "pago/" + orderNo);
            created.addProperty("rquestPaymentId", "req-" + orderNo);
            state(store).payments.put(orderNo, "pending");
            state(store).heldBaskets.put(orderNo, basket.deepCopy());
        }
        spend(store, customerId, created, -1);
        if (methodId.equals("PIS")) created.addProperty("c_pisOrderBarcode", barcode(orderNo));
        if (slotKey != null) state(store).slotsTaken.merge(slotKey, 1, Integer::sum);
        for (JsonElement element : view.getAsJsonArray("productItems")) {
            JsonObject line = element.getAsJsonObject();
            CatalogRoutes.takeStock(store, storeId, BasketRoutes.text(line, "productId"), (int) Math.ceil(line.get("quantity").getAsDouble()));
        }
        BasketRoutes.clear(store, customerId);
        return created;
    }

    /** The kind of delivery: "homeDelivery" when a shipment goes to an address, "Intertienda" for a pickup in another store, else "pickup". */
    private static String typeOrder(Store store, JsonArray shipments, String storeId) {
        for (JsonElement shipment : shipments) {
            if ("homeDelivery".equals(BasketRoutes.text(shipment.getAsJsonObject().getAsJsonObject("shippingMethod"), "id"))) return "homeDelivery";
        }
        JsonObject pickup = StoreRoutes.store(store, storeId);
        return BasketRoutes.text(pickup, "cIdInterTienda").isEmpty() ? "pickup" : "Intertienda";
    }

    private static JsonArray productsOf(JsonObject split, String shipmentId) {
        JsonObject groups = split.getAsJsonObject("mainGroupes");
        for (String key : new String[]{"grocery", "nonGrocery"}) {
            JsonObject group = groups.getAsJsonObject(key);
            if (group == null) continue;
            JsonArray shipments = new JsonArray();
            if (group.has("shipment")) shipments.add(group.get("shipment"));
            if (group.has("shipments")) shipments.addAll(group.getAsJsonArray("shipments"));
            for (JsonElement s : shipments) {
                if (BasketRoutes.text(s.getAsJsonObject(), "shipmentId").equals(shipmentId)) return s.getAsJsonObject().getAsJsonArray("products");
            }
        }
        return new JsonArray();
    }

    /** The pay-in-store code of an order, drawn as bars (a PNG, in Base64). */
    static String barcode(String orderNo) {
        BufferedImage image = new BufferedImage(8 + orderNo.length() * 21, 60, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            int i = x - 4;
            boolean bar = i >= 0 && i < orderNo.length() * 21 && ((orderNo.charAt(i / 21) >> (i % 21 / 3)) & 1) == 1;
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, bar ? 0x000000 : 0xFFFFFF);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
