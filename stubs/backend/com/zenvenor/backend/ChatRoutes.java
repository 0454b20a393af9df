// Part of the backend stand-in: the delivery chat. Two faces:
//  - the shop's chat endpoints (service "Order", conversations/...): whether an order can be chatted
//    about (while its home delivery is on its way: the shipment's status, from the orders area), and
//    the join, which makes the order's conversation with its customer and the delivery person and
//    issues the customer a chat token;
//  - the chat service the Conversations SDK stand-in speaks (under /chat/v1/, every call with the
//    X-Twilio-Token header): session, conversations, participants, messages, typing, read horizon,
//    media, and the event log the clients long-poll. Each event reaches the conversation's
//    participants only.
// The delivery person writes through the same chat service with his own token (driverToken).
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Runs an order-delivery chat over one per-store State, which is built on first use from the
 * "chat" seed. Joining an order checks that the order exists, that the caller is its customer and
 * that its delivery status is in the seeded conversable set. It then creates the order's
 * conversation if there is none yet, adding the hash-chosen driver and an optional greeting, and
 * returns a fresh chat token. Chat-service routes map the X-Twilio-Token header to an identity and
 * serve a conversation only to its participants. Each change appends an event, tagged with the
 * identities allowed to see it, to a shared log. The events route returns a caller's events past a
 * cursor, or waits on the store's monitor until log wakes it with notifyAll, so these handlers
 * must run while holding that monitor.
 */
public final class ChatRoutes implements Routes {

    static final String NOT_AVAILABLE = "La conversación para tu pedido no está disponible";
    static final String UNKNOWN_ORDER = "No encontramos tu pedido";
    /** The longest an events poll is held, whatever the client asks (seconds). */
    static final int MAX_WAIT_SECONDS = 5;

    /** One conversation: the order it is about, its participants and messages. */
    static final class Conversation {
        final String sid;
        final String orderNo;
        final long dateCreated;
        final Map<String, JsonObject> participants = new LinkedHashMap<>();
        final List<JsonObject> messages = new ArrayList<>();
        long dateUpdated;
        long nextIndex;

        Conversation(String sid, String orderNo, long now) {
            this.sid = sid;
            this.orderNo = orderNo;
            this.dateCreated = now;
            this.dateUpdated = now;
        }

        JsonObject participant(String identity) {
            for (JsonObject p : participants.values()) {
                if (identity.equals(p.get("identity").getAsString())) return p;
            }
            return null;
        }

        JsonObject json() {
            JsonObject c = new JsonObject();
            c.addProperty("sid", sid);
            c.addProperty("uniqueName", orderNo);
            c.addProperty("friendlyName", "Pedido #" + orderNo);
            c.addProperty("attributes", "{}");
            c.addProperty("createdBy", "system");
            c.addProperty("dateCreated", dateCreated);
            c.addProperty("dateUpdated", dateUpdated);
            JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            c.addProperty("lastMessageDate", last == null ? null : last.get("dateCreated").getAsLong());
            c.addProperty("lastMessageIndex", last == null ? null : last.get("index").getAsLong());
            c.addProperty("messagesCount", messages.size());
            return c;
        }
    }

    /** An event of the log and who may read it. */
    static final class Event {
        final JsonObject json;
        final Set<String> audience;

        Event(JsonObject json, Set<String> audience) {
            this.json = json;
            this.audience = audience;
        }
    }

    static final class Media {
        final String sid;
        final String conversationSid;
        final String filename;
        final String contentType;
        final byte[] bytes;

        Media(String sid, String conversationSid, String filename, String contentType, byte[] bytes) {
            this.sid = sid;
            this.conversationSid = conversationSid;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class State {
        /** The delivery statuses in which the customer can chat with the delivery person. */
        final Set<String> conversableStatuses = new HashSet<>();
        final List<String> drivers = new ArrayList<>();
        String greeting = "";
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, String> orderConversation = new HashMap<>();
        /** Chat token -> identity, and the token of each identity. */
        final Map<String, String> tokens = new HashMap<>();
        final Map<String, String> identityTokens = new HashMap<>();
        final List<Event> events = new ArrayList<>();
        final Map<String, Media> media = new HashMap<>();
        /** The newest events poll of each token: an older one still waiting gives way. */
        final Map<String, Object> polls = new HashMap<>();
    }

    public static State state(Store store) {
        return store.area("chat", () -> seeded(store));
    }

    private static State seeded(Store store) {
        State state = new State();
        JsonObject seed = store.seed("chat");
        for (JsonElement status : seed.getAsJsonArray("conversableStatuses")) state.conversableStatuses.add(status.getAsString());
        for (JsonElement driver : seed.getAsJsonArray("drivers")) state.drivers.add(driver.getAsString());
        state.greeting = seed.get("greeting").getAsString();
        return state;
    }

    /** The chat token of the order's delivery person, once the order's conversation exists; else null. */
    public static String driverToken(Store store, String orderNo) {
        synchronized (store) {
            State state = state(store);
            Conversation conversation = state.conversations.get(state.orderConversation.get(orderNo));
            return conversation == null ? null : tokenOf(state, driverOf(state, orderNo));
        }
    }

    @Override
    public void register(Router router, Store store) {
        registerShop(router, store);
        registerChatService(router, store);
    }

    // ------------------------------------------------------------------ the shop's endpoints

    private static void registerShop(Router router, Store store) {
        router.post(router.service("Order", "conversations/join"), request -> {
            State state = state(store);
            JsonObject body = request.json();
            String orderNo = text(body, "OrderNo");
            JsonObject user = body.has("ConversationUser") && body.get("ConversationUser").isJsonObject()
                    ? body.getAsJsonObject("ConversationUser") : new JsonObject();
            String identity = text(user, "ParticipantID");
            JsonObject order = OrderRoutes.order(store, orderNo);
            if (order == null) return Reply.error(404, UNKNOWN_ORDER);
            if (identity.isEmpty() || !identity.equals(customerNo(store, orderNo))) return Reply.error(403, NOT_AVAILABLE);
            if (!conversable(store, order)) return Reply.error(409, NOT_AVAILABLE);
            Conversation conversation = conversationOf(store, orderNo);
            if (conversation.participant(identity) == null) {
                addParticipant(store, conversation, identity, text(user, "DisplayName"));
            }
            JsonObject conversationUser = new JsonObject();
            conversationUser.addProperty("displayName", text(user, "DisplayName"));
            conversationUser.addProperty("IdUser", conversation.participant(identity).get("sid").getAsString());
            conversationUser.addProperty("participantID", identity);
            conversationUser.addProperty("token", newToken(state, identity));
            conversationUser.addProperty("typeUser", text(user, "TypeUser"));
            conversationUser.addProperty("userEmail", text(user, "UserEmail"));
            JsonObject participantResource = new JsonObject();
            participantResource.addProperty("conversationSid", conversation.sid);
            participantResource.addProperty("identity", driverOf(state, orderNo));
            JsonObject answer = new JsonObject();
            answer.add("conversationUser", conversationUser);
            answer.add("participantResource", participantResource);
            return answer;
        });
        router.get(router.service("Order", "conversations/CheckStatus"), request -> {
            String orderNo = request.query("OrderNo", "");
            if (OrderRoutes.order(store, orderNo) == null) return Reply.error(404, UNKNOWN_ORDER);
            return orderState(store, orderNo, false);
        });
        router.post(router.service("Order", "conversations/CheckStatus"), request -> {
            JsonArray answer = new JsonArray();
            JsonElement orders = request.json().get("orders");
            if (orders != null && orders.isJsonArray()) {
                for (JsonElement order : orders.getAsJsonArray()) {
                    if (OrderRoutes.order(store, order.getAsString()) != null) answer.add(orderState(store, order.getAsString(), true));
                }
            }
            return answer;
        });
        router.get(router.service("Order", "conversations/getToken"), request -> {
            State state = state(store);
            String identity = request.query("identity", "");
            for (Conversation conversation : state.conversations.values()) {
                if (conversation.participant(identity) != null) return newToken(state, identity);
            }
            return Reply.error(404, "No existe el participante " + identity);
        });
    }

    /**
     * The order's delivery status: the c_shipmentStatus of its home-delivery shipment ("" before
     * any); null when nothing of it is delivered home.
     */
    static String deliveryStatus(JsonObject order) {
        JsonElement shipments = order.get("shipments");
        if (shipments == null || !shipments.isJsonArray()) return null;
        for (JsonElement s : shipments.getAsJsonArray()) {
            JsonObject shipment = s.getAsJsonObject();
            JsonElement method = shipment.get("shippingMethod");
            if (method != null && method.isJsonObject() && "homeDelivery".equals(text(method.getAsJsonObject(), "id"))) {
                return text(shipment, "c_shipmentStatus");
            }
        }
        return null;
    }

    /** The customer can chat with the delivery person while the home delivery is on its way. */
    static boolean conversable(Store store, JsonObject order) {
        return state(store).conversableStatuses.contains(deliveryStatus(order));
    }

    /** The customer number of the order's customer, or "". */
    private static String customerNo(Store store, String orderNo) {
        JsonObject customer = CustomerRoutes.customer(store, OrderRoutes.state(store).owners.get(orderNo));
        return customer == null ? "" : text(customer, "customerNo");
    }

    /** The order's chat state: PascalCase for the list form (OrdenStatusResponseItem), camelCase for one order (OrderState). */
    private static JsonObject orderState(Store store, String orderNo, boolean pascalCase) {
        State state = state(store);
        JsonObject order = OrderRoutes.order(store, orderNo);
        Conversation conversation = state.conversations.get(state.orderConversation.get(orderNo));
        JsonObject o = new JsonObject();
        o.addProperty(pascalCase ? "OrderNo" : "orderNo", orderNo);
        o.addProperty(pascalCase ? "OrderStatus" : "orderStatus", deliveryStatus(order));
        o.addProperty(pascalCase ? "StoreId" : "storeId", text(order, "cStoreId"));
        o.addProperty("conversable", conversable(store, order));
        o.addProperty(pascalCase ? "ConversationSid" : "conversationSid", conversation == null ? null : conversation.sid);
        o.addProperty(pascalCase ? "CustomerUser" : "customerUser", customerNo(store, orderNo));
        o.addProperty(pascalCase ? "CreationDate" : "creationDate", conversation == null ? null : Long.toString(conversation.dateCreated));
        return o;
    }

    private static Conversation conversationOf(Store store, String orderNo) {
        State state = state(store);
        Conversation existing = state.conversations.get(state.orderConversation.get(orderNo));
        if (existing != null) return existing;
        Conversation conversation = new Conversation(store.newId("CH"), orderNo, System.currentTimeMillis());
        state.conversations.put(conversation.sid, conversation);
        state.orderConversation.put(orderNo, conversation.sid);
        String driver = driverOf(state, orderNo);
        addParticipant(store, conversation, driver, driver);
        tokenOf(state, driver);
        if (!state.greeting.isEmpty()) addMessage(store, conversation, driver, state.greeting, "{}", null);
        return conversation;
    }

    /** The delivery person of an order: one of the seeded drivers, the same for the same order. */
    private static String driverOf(State state, String orderNo) {
        return state.drivers.get(Math.floorMod(orderNo.hashCode(), state.drivers.size()));
    }

    private static String newToken(State state, String identity) {
        String token = "chat-" + UUID.randomUUID();
        state.tokens.put(token, identity);
        state.identityTokens.put(identity, token);
        return token;
    }

    private static String tokenOf(State state, String identity) {
        String token = state.identityTokens.get(identity);
        return token != null ? token : newToken(state, identity);
    }

    private static void addParticipant(Store store, Conversation conversation, String identity, String friendlyName) {
        JsonObject p = new JsonObject();
        p.addProperty("sid", store.newId("MB"));
        p.addProperty("identity", identity);
        p.addProperty("conversationSid", conversation.sid);
        p.addProperty("friendlyName", friendlyName == null || friendlyName.isEmpty() ? identity : friendlyName);
        p.addProperty("attributes", "{}");
        p.add("lastReadMessageIndex", null);
        p.add("lastReadTimestamp", null);
        p.addProperty("dateCreated", System.currentTimeMillis());
        p.addProperty("online", false);
        conversation.participants.put(p.get("sid").getAsString(), p);
        push(store, conversation, "participant_added", "participant", p);
        JsonObject added = new JsonObject();
        added.addProperty("type", "conversation_added");
        added.addProperty("conversationSid", conversation.sid);
        added.add("conversation", conversation.json());
        Set<String> newcomer = new HashSet<>();
        newcomer.add(identity);
        log(store, added, newcomer);
    }

    private static JsonObject addMessage(Store store, Conversation conversation, String author, String body, String attributes, Media media) {
        long now = System.currentTimeMillis();
        JsonObject m = new JsonObject();
        m.addProperty("sid", store.newId("IM"));
        m.addProperty("index", conversation.nextIndex++);
        m.addProperty("conversationSid", conversation.sid);
        m.addProperty("participantSid", conversation.participant(author).get("sid").getAsString());
        m.addProperty("author", author);
        m.addProperty("body", body);
        m.addProperty("attributes", attributes);
        m.addProperty("dateCreated", now);
        m.addProperty("dateUpdated", now);
        if (media != null) {
            JsonObject file = new JsonObject();
            file.addProperty("sid", media.sid);
            file.addProperty("filename", media.filename);
            file.addProperty("contentType", media.contentType);
            file.addProperty("size", media.bytes.length);
            m.add("media", file);
        }
        conversation.messages.add(m);
        conversation.dateUpdated = now;
        push(store, conversation, "message_added", "message", m);
        return m;
    }

    /** Logs an event for the conversation's participants; returns it. */
    private static JsonObject push(Store store, Conversation conversation, String type, String key, JsonObject value) {
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.addProperty("conversationSid", conversation.sid);
        if (key != null) event.add(key, value.deepCopy());
        Set<String> audience = new HashSet<>();
        for (JsonObject p : conversation.participants.values()) audience.add(p.get("identity").getAsString());
        log(store, event, audience);
        return event;
    }

    private static void log(Store store, JsonObject event, Set<String> audience) {
        state(store).events.add(new Event(event, audience));
        store.notifyAll();
    }

    // ------------------------------------------------------------------ the chat service

    private static void registerChatService(Router router, Store store) {
        router.get("/chat/v1/Session", request -> {
            String identity = caller(store, request);
            if (identity == null) return Reply.error(401, "Token inválido");
            JsonObject session = new JsonObject();
            session.addProperty("identity", identity);
            session.addProperty("cursor", state(store).events.size());
            return session;
        });
        router.get("/chat/v1/Events", request -> events(store, request));
        router.get("/chat/v1/Conversations", request -> {
            String identity = caller(store, request);
            if (identity == null) return Reply.error(401, "Token inválido");
            JsonArray list = new JsonArray();
            for (Conversation conversation : state(store).conversations.values()) {
                if (conversation.participant(identity) != null) list.add(conversation.json());
            }
            JsonObject answer = new JsonObject();
            answer.add("conversations", list);
            return answer;
        });
        router.get("/chat/v1/Conversations/{sid}", request -> withConversation(store, request, (identity, c) -> c.json()));
        router.get("/chat/v1/Conversations/{sid}/Participants", request -> withConversation(store, request, (identity, c) -> {
            JsonArray list = new JsonArray();
            for (JsonObject p : c.participants.values()) list.add(p);
            JsonObject answer = new JsonObject();
            answer.add("participants", list);
            return answer;
        }));
        router.get("/chat/v1/Conversations/{sid}/Messages", request -> withConversation(store, request, (identity, c) -> {
            long before = Long.parseLong(request.query("before", Long.toString(Long.MAX_VALUE)));
            int count = Integer.parseInt(request.query("count", "50"));
            List<JsonObject> earlier = new ArrayList<>();
            for (JsonObject m : c.messages) {
                if (m.get("index").getAsLong() < before) earlier.add(m);
            }
            JsonArray list = new JsonArray();
            for (JsonObject m : earlier.subList(Math.max(0, earlier.size() - count), earlier.size())) list.add(m);
            JsonObject answer = new JsonObject();
            answer.add("messages", list);
            return answer;
        }));
        router.post("/chat/v1/Conversations/{sid}/Messages", request -> withConversation(store, request, (identity, c) -> {
            JsonObject body = request.json();
            Media media = null;
            if (body.has("mediaSid")) {
                media = state(store).media.get(text(body, "mediaSid"));
                if (media == null || !media.conversationSid.equals(c.sid)) return Reply.error(400, "Archivo desconocido");
            }
            String text = body.has("body") && !body.get("body").isJsonNull() ? body.get("body").getAsString() : null;
            if ((text == null || text.isEmpty()) && media == null) return Reply.error(400, "Mensaje vacío");
            return addMessage(store, c, identity, text, body.has("attributes") ? text(body, "attributes") : "{}", media);
        }));
        router.post("/chat/v1/Conversations/{sid}/Messages/{messageSid}", request -> withMessage(store, request, (identity, c, m) -> {
            JsonObject body = request.json();
            String reason;
            if (body.has("body")) {
                if (!identity.equals(m.get("author").getAsString())) return Reply.error(403, "Solo quien lo escribió puede editarlo");
                m.addProperty("body", text(body, "body"));
                reason = "body";
            } else {
                m.addProperty("attributes", text(body, "attributes"));
                reason = "attributes";
            }
            m.addProperty("dateUpdated", System.currentTimeMillis());
            push(store, c, "message_updated", "message", m).addProperty("reason", reason);
            return m;
        }));
        router.delete("/chat/v1/Conversations/{sid}/Messages/{messageSid}", request -> withMessage(store, request, (identity, c, m) -> {
            if (!identity.equals(m.get("author").getAsString())) return Reply.error(403, "Solo quien lo escribió puede eliminarlo");
            c.messages.remove(m);
            push(store, c, "message_removed", "message", m);
            return new JsonObject();
        }));
        router.post("/chat/v1/Conversations/{sid}/Typing", request -> withConversation(store, request, (identity, c) -> {
            push(store, c, "typing_started", null, null).addProperty("participantSid", c.participant(identity).get("sid").getAsString());
            return new JsonObject();
        }));
        router.post("/chat/v1/Conversations/{sid}/Read", request -> withConversation(store, request, (identity, c) -> {
            JsonObject p = c.participant(identity);
            p.addProperty("lastReadMessageIndex", request.json().get("index").getAsLong());
            p.addProperty("lastReadTimestamp", java.time.Instant.now().toString());
            push(store, c, "participant_updated", "participant", p);
            return p;
        }));
        router.post("/chat/v1/Media", request -> {
            String identity = caller(store, request);
            if (identity == null) return Reply.error(401, "Token inválido");
            Conversation c = state(store).conversations.get(request.query("conversationSid", ""));
            if (c == null || c.participant(identity) == null) return Reply.error(404, "No existe la conversación");
            String type = request.header("Content-Type");
            Media media = new Media(store.newId("ME"), c.sid, request.query("filename"),
                    type == null ? "application/octet-stream" : type.split(";")[0].trim(), request.body);
            state(store).media.put(media.sid, media);
            return mediaRecord(media);
        });
        router.post("/chat/v1/MediaSet", request -> {
            String identity = caller(store, request);
            if (identity == null) return Reply.error(401, "Token inválido");
            JsonArray answer = new JsonArray();
            for (JsonElement sid : JsonParser.parseString(request.text()).getAsJsonObject().getAsJsonArray("list")) {
                Media media = state(store).media.get(sid.getAsString());
                Conversation c = media == null ? null : state(store).conversations.get(media.conversationSid);
                if (c == null || c.participant(identity) == null) continue;
                JsonObject item = new JsonObject();
                item.add("media_record", mediaRecord(media));
                answer.add(item);
            }
            return answer;
        });
        router.get("/chat/v1/Media/{mediaSid}/Content", request -> {
            Media media = state(store).media.get(request.param("mediaSid"));
            return media == null ? Reply.error(404, "No existe el archivo") : Reply.bytes(media.bytes, media.contentType);
        });
    }

    private static JsonObject mediaRecord(Media media) {
        JsonObject links = new JsonObject();
        links.addProperty("content_direct_temporary", "v1/Media/" + media.sid + "/Content");
        JsonObject record = new JsonObject();
        record.addProperty("sid", media.sid);
        record.add("links", links);
        return record;
    }

    /**
     * The caller's events after the cursor; while there are none, waits (releasing the store) for
     * one, for at most the time asked or MAX_WAIT_SECONDS, or until a newer poll with the same token.
     */
    private static Object events(Store store, Request request) throws InterruptedException {
        String identity = caller(store, request);
        if (identity == null) return Reply.error(401, "Token inválido");
        State state = state(store);
        Object poll = new Object();
        String token = request.header("X-Twilio-Token");
        state.polls.put(token, poll);
        int after = Integer.parseInt(request.query("after", "0"));
        long until = System.currentTimeMillis() + 1000L * Math.min(MAX_WAIT_SECONDS, Integer.parseInt(request.query("wait", "0")));
        List<JsonObject> visible = visibleEvents(state, identity, after);
        while (visible.isEmpty() && after <= state.events.size() && state.polls.get(token) == poll
                && System.currentTimeMillis() < until && identity.equals(state.tokens.get(token))) {
            store.wait(Math.max(1, until - System.currentTimeMillis()));
            visible = visibleEvents(state, identity, after);
        }
        JsonArray list = new JsonArray();
        visible.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.addProperty("cursor", state.events.size());
        answer.add("events", list);
        return answer;
    }

    private static List<JsonObject> visibleEvents(State state, String identity, int after) {
        List<JsonObject> visible = new ArrayList<>();
        for (int i = Math.max(0, after); i < state.events.size(); i++) {
            if (state.events.get(i).audience.contains(identity)) visible.add(state.events.get(i).json);
        }
        return visible;
    }

    private static String caller(Store store, Request request) {
        String token = request.header("X-Twilio-Token");
        return token == null ? null : state(store).tokens.get(token);
    }

    private interface ConversationHandler {
        Object handle(String identity, Conversation conversation) throws Exception;
    }

    private interface MessageHandler {
        Object handle(String identity, Conversation conversation, JsonObject message) throws Exception;
    }

    /** The conversation by sid or unique name (the order number), for its participants only. */
    private static Object withConversation(Store store, Request request, ConversationHandler handler) throws Exception {
        String identity = caller(store, request);
        if (identity == null) return Reply.error(401, "Token inválido");
        State state = state(store);
        String sid = request.param("sid");
        Conversation conversation = state.conversations.get(state.orderConversation.getOrDefault(sid, sid));
        if (conversation == null || conversation.participant(identity) == null) return Reply.error(404, "No existe la conversación " + sid);
        return handler.handle(identity, conversation);
    }

    private static Object withMessage(Store store, Request request, MessageHandler handler) throws Exception {
        return withConversation(store, request, (identity, conversation) -> {
            for (JsonObject m : conversation.messages) {
                if (m.get("sid").getAsString().equals(request.param("messageSid"))) return handler.handle(identity, conversation, m);
            }
            return Reply.error(404, "No existe el mensaje");
        });
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
