// Part of the backend stand-in: the customers' product lists (ProductLists on the "Customer"
// service) and their favourites (Favorites): the shopping lists a customer makes and one
// favourites list (type "wish_list", id 32767), opened with the first list or the first favourite;
// the items are the catalogue's products (CatalogRoutes' helpers) at the store asked for. Also the
// banners of the lists screen (Catalogo Kevel/MyListsBanners). Seed: seed/lists.json.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ListRoutes implements Routes {

    /** The favourites list's id, the same for every customer (the app knows it by this id). */
    public static final String FAVORITES_ID = "32767";
    static final String NO_SESSION = "Tu sesión expiró, vuelve a iniciar sesión";
    static final String NO_LIST = "No encontramos tu lista";

    public static final class State {
        /** Each customer's lists by id, the favourites first. A list: id, name, type, creationDate, items[]. */
        public final Map<String, Map<String, JsonObject>> lists = new LinkedHashMap<>();
        boolean seeded;
    }

    public static State state(Store store) {
        State state = store.area("lists", State::new);
        if (!state.seeded) {
            state.seeded = true;
            JsonObject seeded = store.seed("lists").getAsJsonObject("lists");
            for (String customerId : seeded.keySet()) {
                for (JsonElement element : seeded.getAsJsonArray(customerId)) {
                    JsonObject seed = element.getAsJsonObject();
                    JsonObject list = "wish_list".equals(text(seed, "type")) ? favorites(store, state, customerId)
                            : newList(store, state, customerId, text(seed, "name"), text(seed, "creationDate"));
                    for (JsonElement item : seed.getAsJsonArray("items")) add(store, list, item.getAsJsonObject());
                }
            }
        }
        return state;
    }

    /** A customer's lists by id, the favourites first (none until the customer keeps a first list). */
    public static Map<String, JsonObject> listsOf(Store store, String customerId) {
        return state(store).lists.computeIfAbsent(customerId, id -> new LinkedHashMap<>());
    }

    /** The customer's favourites list, opened on first use. */
    private static JsonObject favorites(Store store, State state, String customerId) {
        Map<String, JsonObject> lists = state.lists.computeIfAbsent(customerId, id -> new LinkedHashMap<>());
        if (!lists.containsKey(FAVORITES_ID)) {
            JsonObject customer = CustomerRoutes.customer(store, customerId);
            Map<String, JsonObject> others = new LinkedHashMap<>(lists);
            lists.clear();
            lists.put(FAVORITES_ID, list(FAVORITES_ID, store.seed("lists").get("favoritesName").getAsString(), "wish_list",
                    customer != null && customer.has("creationDate") ? text(customer, "creationDate") : Instant.now().toString()));
            lists.putAll(others);
        }
        return lists.get(FAVORITES_ID);
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Customer", "ProductLists"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            JsonArray lists = new JsonArray();
            for (JsonObject list : listsOf(store, customerId).values()) lists.add(view(store, list, storeId(request)));
            JsonObject answer = new JsonObject();
            answer.add("lists", lists);
            return answer;
        });
        router.post(router.service("Customer", "ProductLists"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            String name = text(request.json(), "name").trim();
            if (name.isEmpty()) return Reply.error(400, "Escribe el nombre de tu lista");
            if (named(store, customerId, name) != null) {
                JsonObject answer = new JsonObject();
                JsonObject error = new JsonObject();
                error.addProperty("message", "Ya tienes una lista llamada " + name);
                answer.add("errorMessage", error);
                return Reply.json(202, answer);
            }
            return view(store, newList(store, state(store), customerId, name, Instant.now().toString()), storeId(request));
        });
        router.delete(router.service("Customer", "ProductLists"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            String listId = request.query("listId", "");
            if (FAVORITES_ID.equals(listId) || listsOf(store, customerId).remove(listId) == null) return Reply.error(404, NO_LIST);
            return true;
        });
        router.patch(router.service("Customer", "ProductLists"), request -> {
            JsonObject list = list(store, request);
            if (list == null) return Reply.error(404, NO_LIST);
            String name = text(request.json(), "name").trim();
            JsonObject same = named(store, store.customerOf(request), name);
            if (name.isEmpty() || (same != null && same != list)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("errorMessage", name.isEmpty() ? "Escribe el nombre de tu lista" : "Ya tienes una lista llamada " + name);
                return Reply.json(202, answer);
            }
            list.addProperty("name", name);
            return result(store, list, storeId(request));
        });
        router.get(router.service("Customer", "ProductLists/Items"), request -> {
            JsonObject list = list(store, request);
            return list == null ? Reply.error(404, NO_LIST) : detail(store, list, storeId(request));
        });
        router.post(router.service("Customer", "ProductLists/Items"), request -> {
            JsonObject list = list(store, request);
            if (list == null) return Reply.error(404, NO_LIST);
            for (JsonElement item : request.body(JsonArray.class)) {
                if (!add(store, list, item.getAsJsonObject())) return Reply.error(404, "Por ahora el artículo no se encuentra disponible");
            }
            return detail(store, list, storeId(request));
        });
        router.delete(router.service("Customer", "ProductLists/Item"), request -> {
            JsonObject list = list(store, request);
            if (list == null) return Reply.error(404, NO_LIST);
            if (!remove(list, request.query("itemId", ""))) return Reply.error(404, "El artículo ya no está en tu lista");
            return detail(store, list, storeId(request));
        });
        router.delete(router.service("Customer", "ProductLists/Items"), request -> {
            JsonObject list = list(store, request);
            if (list == null) return Reply.error(404, NO_LIST);
            for (String itemId : request.query("itemIds", "").split(",")) {
                if (!remove(list, itemId.trim())) return Reply.error(404, "El artículo ya no está en tu lista");
            }
            return detail(store, list, storeId(request));
        });

        router.post(router.service("Customer", "Favorites/AddToFavorites"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            JsonObject favorites = favorites(store, state(store), customerId);
            if (!add(store, favorites, request.json())) return Reply.error(404, "Por ahora el artículo no se encuentra disponible");
            return result(store, favorites, storeId(request));
        });
        router.get(router.service("Customer", "Favorites/GetFavorites"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return Reply.error(401, NO_SESSION);
            return result(store, favorites(store, state(store), customerId), storeId(request));
        });

        router.get(router.service("Catalogo", "Kevel/MyListsBanners"), request -> {
            return CatalogRoutes.seedBanners(store, "lists");
        });
    }

    // ---- the lists' rules ----

    /** A new shopping list; the customer's first list opens the favourites list beside it. */
    private static JsonObject newList(Store store, State state, String customerId, String name, String creationDate) {
        JsonObject list = list(store.newId("lst-"), name, "shopping_list", creationDate);
        favorites(store, state, customerId);
        state.lists.get(customerId).put(text(list, "id"), list);
        return list;
    }

    private static JsonObject list(String id, String name, String type, String creationDate) {
        JsonObject list = new JsonObject();
        list.addProperty("id", id);
        list.addProperty("name", name);
        list.addProperty("type", type);
        list.addProperty("creationDate", creationDate);
        list.add("items", new JsonArray());
        return list;
    }

    /** The session customer's list the request names (listId), or null. */
    private static JsonObject list(Store store, Request request) {
        String customerId = store.customerOf(request);
        return customerId == null ? null : listsOf(store, customerId).get(request.query("listId", ""));
    }

    /** The customer's list with this name (case ignored), or null. */
    private static JsonObject named(Store store, String customerId, String name) {
        for (JsonObject list : listsOf(store, customerId).values()) {
            if (text(list, "name").equalsIgnoreCase(name)) return list;
        }
        return null;
    }

    /** Adds a product (ListItemRequest: productId, quantity); one already listed adds to its quantity. False for an unknown product. */
    private static boolean add(Store store, JsonObject list, JsonObject asked) {
        String productId = text(asked, "productId");
        if (CatalogRoutes.product(store, productId) == null) return false;
        double quantity = asked.has("quantity") ? Math.max(1, asked.get("quantity").getAsDouble()) : 1;
        for (JsonElement element : list.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            if (text(item, "productId").equals(productId)) {
                item.addProperty("quantity", item.get("quantity").getAsDouble() + quantity);
                return true;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", store.newId("li-"));
        item.addProperty("productId", productId);
        item.addProperty("quantity", quantity);
        list.getAsJsonArray("items").add(item);
        return true;
    }

    private static boolean remove(JsonObject list, String itemId) {
        JsonArray items = list.getAsJsonArray("items");
        for (int i = 0; i < items.size(); i++) {
            if (text(items.get(i).getAsJsonObject(), "id").equals(itemId)) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    // ---- answers, as the app's models read them ----

    /** ProductList: id, name, description, public, type, creationDate, customerProductListItems. */
    private static JsonObject view(Store store, JsonObject list, String storeId) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"id", "name", "type", "creationDate"}) view.add(key, list.get(key));
        view.add("description", list.get("name"));
        view.addProperty("public", !"wish_list".equals(text(list, "type")));
        view.add("customerProductListItems", items(store, list, storeId));
        return view;
    }

    /** DetailList: the list's items. */
    private static JsonObject detail(Store store, JsonObject list, String storeId) {
        JsonObject detail = new JsonObject();
        detail.add("customerProductListItems", items(store, list, storeId));
        return detail;
    }

    /** ProductResult: the list's items as "productos", with their count. */
    private static JsonObject result(Store store, JsonObject list, String storeId) {
        JsonArray items = items(store, list, storeId);
        JsonObject result = new JsonObject();
        result.add("productos", items);
        result.addProperty("total", items.size());
        result.addProperty("limite", items.size());
        return result;
    }

    /** The items as the app's Product reads a list's entry: id (the entry), productId, the product's data at the store. */
    private static JsonArray items(Store store, JsonObject list, String storeId) {
        JsonArray items = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = CatalogRoutes.product(store, storeId, text(item, "productId"));
            JsonObject entry = new JsonObject();
            entry.add("id", item.get("id"));
            entry.add("item_id", item.get("id"));
            entry.add("productId", item.get("productId"));
            entry.add("quantity", item.get("quantity"));
            for (String key : new String[]{"name", "brand", "ean", "currency", "cConversionFactor", "inventory", "imageGroups", "cSaleLimit", "cInStock"}) {
                if (product.has(key)) entry.add(key, product.get(key));
            }
            entry.addProperty("price", CatalogRoutes.price(store, text(item, "productId")));
            entry.addProperty("cSalesUnit", text(product, "cSalesUnit").toUpperCase());
            items.add(entry);
        }
        return items;
    }

    private static String storeId(Request request) {
        return request.query("storeId", CatalogRoutes.DEFAULT_STORE);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
