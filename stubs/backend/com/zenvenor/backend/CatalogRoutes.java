// Part of the backend stand-in: the catalogue the whole app shares (seed/catalog.json): departments
// and their categories, products with prices, stock per store, images (drawn here), variants,
// combos and instalments; and the catalogue's searches (text, category, offers, ids, barcode,
// suggestions) with their filters, sorting and paging. Other areas read products through the public
// static helpers below.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Builds the catalogue once per Store from a deep copy of the "catalog" seed and keeps it in
 * memory: categories, products and variants by sku, and per-store stock where a variant's own
 * figure wins, then its master's, then the seed default. Every search runs the non-variant skus in
 * seed order through a predicate, then filters, sorts and takes pages of eight, and each product
 * is rendered through articulo. Stock taken and products viewed change only this in-memory state.
 * Images are drawn on request as 16×16 one-colour PNGs whose colour comes from the file name's
 * hash. Delivery dates are today plus the seed's fixed number of days.
 */
public final class CatalogRoutes implements Routes {

    /** The app's default store (Customer.getIdTienda without a chosen store). */
    public static final String DEFAULT_STORE = "692";
    /** Products in one page of a search. */
    static final int PAGE = 8;
    /** Sub-categories in one page of a department's sections. */
    static final int SECTIONS_PAGE = 2;

    public static final class State {
        final JsonObject seed;
        /** Every sellable product by sku: simple products, masters and their variants. */
        final Map<String, JsonObject> products = new LinkedHashMap<>();
        /** The master sku of each variant. */
        final Map<String, String> masterOf = new LinkedHashMap<>();
        /** Departments, then categories, each with "parent" (null for departments). */
        final Map<String, JsonObject> categories = new LinkedHashMap<>();
        /** Units in stock: store id -> sku -> units. */
        public final Map<String, Map<String, Integer>> stock = new TreeMap<>();
        /** Products viewed (Einstein/ViewProduct), newest last. */
        public final List<String> viewed = new ArrayList<>();

        State(Store store) {
            seed = store.seed("catalog").deepCopy();
            for (JsonElement d : seed.getAsJsonArray("departments")) {
                JsonObject department = d.getAsJsonObject();
                categories.put(text(department, "id"), department);
                if (!department.has("categories")) continue;
                for (JsonElement c : department.getAsJsonArray("categories")) {
                    c.getAsJsonObject().addProperty("parent", text(department, "id"));
                    categories.put(text(c.getAsJsonObject(), "id"), c.getAsJsonObject());
                }
            }
            JsonObject defaults = seed.getAsJsonObject("stock");
            for (JsonElement p : seed.getAsJsonArray("products")) {
                JsonObject product = p.getAsJsonObject();
                products.put(text(product, "id"), product);
                if (product.has("variants")) {
                    for (JsonElement v : product.getAsJsonArray("variants")) {
                        products.put(text(v.getAsJsonObject(), "id"), v.getAsJsonObject());
                        masterOf.put(text(v.getAsJsonObject(), "id"), text(product, "id"));
                    }
                }
            }
            for (String store1 : defaults.keySet()) {
                Map<String, Integer> units = new LinkedHashMap<>();
                for (String sku : products.keySet()) {
                    JsonObject own = products.get(sku).getAsJsonObject("stock");
                    JsonObject master = masterOf.containsKey(sku) ? products.get(masterOf.get(sku)).getAsJsonObject("stock") : null;
                    JsonObject given = own != null && own.has(store1) ? own : master != null && master.has(store1) ? master : defaults;
                    units.put(sku, given.get(store1).getAsInt());
                }
                stock.put(store1, units);
            }
        }
    }

    public static State state(Store store) {
        return store.area("catalog", () -> new State(store));
    }

    // ---- helpers for the other areas ----

    /** The product as the app's Articulo JSON, stocked at the default store; null for an unknown sku. */
    public static JsonObject product(Store store, String sku) {
        return product(store, DEFAULT_STORE, sku);
    }

    /** The product as the app's Articulo JSON with its stock at that store; null for an unknown sku. */
    public static JsonObject product(Store store, String storeId, String sku) {
        State state = state(store);
        return sku == null || !state.products.containsKey(sku) ? null : articulo(store, state, storeId, sku);
    }

    /** Every product a list shows (simple products and masters, not their variants), for a store. */
    public static List<JsonObject> products(Store store, String storeId) {
        List<JsonObject> list = new ArrayList<>();
        for (String sku : listed(state(store), null)) list.add(articulo(store, state(store), storeId, sku));
        return list;
    }

    public static List<JsonObject> products(Store store) {
        return products(store, DEFAULT_STORE);
    }

    /** The listed products of a department or category (with its sub-categories), for a store. */
    public static List<JsonObject> productsOf(Store store, String storeId, String categoryId) {
        List<JsonObject> list = new ArrayList<>();
        for (String sku : listed(state(store), inCategory(state(store), categoryId))) {
            list.add(articulo(store, state(store), storeId, sku));
        }
        return list;
    }

    /** The departments as the app's CatalogCategory JSON (id, name, image, Subcategorias). */
    public static List<JsonObject> departments(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : state(store).categories.values()) {
            if (!c.has("parent")) list.add(category(store, c));
        }
        return list;
    }

    /** The categories under the departments, as CatalogCategory JSON (id, name, parent_category_id). */
    public static List<JsonObject> categories(Store store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : state(store).categories.values()) {
            if (c.has("parent")) list.add(category(store, c));
        }
        return list;
    }

    /** Units of a product in stock at a store (0 for an unknown store or sku). */
    public static int stock(Store store, String storeId, String sku) {
        Map<String, Integer> units = state(store).stock.get(storeId);
        return units == null || !units.containsKey(sku) ? 0 : units.get(sku);
    }

    public static boolean inStock(Store store, String storeId, String sku) {
        return stock(store, storeId, sku) > 0;
    }

    /** Takes units out of a store's stock (an order placed); never below zero. */
    public static void takeStock(Store store, String storeId, String sku, int units) {
        Map<String, Integer> stock = state(store).stock.get(storeId);
        if (stock != null && stock.containsKey(sku)) stock.put(sku, Math.max(0, stock.get(sku) - units));
    }

    /** What one unit (piece or kg) costs: the offer price when there is one, else the list price. */
    public static double price(Store store, String sku) {
        JsonObject p = state(store).products.get(sku);
        return p == null ? 0 : unitPrice(p);
    }

    /** The sku of a product with this barcode (or this sku), or null. */
    public static String skuOf(Store store, String code) {
        for (Map.Entry<String, JsonObject> e : state(store).products.entrySet()) {
            if (e.getKey().equals(code) || code.equals(text(e.getValue(), "ean"))) return e.getKey();
        }
        return null;
    }

    /** The URL of an image this stand-in draws. */
    public static String image(Store store, String name) {
        return store.baseUrl() + "img/" + name + ".png";
    }

    /** A seed's "banners", each with its image's URL under both names the banner readers take, and its position. */
    public static JsonArray seedBanners(Store store, String seed) {
        JsonArray banners = new JsonArray();
        for (JsonElement element : store.seed(seed).getAsJsonArray("banners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            banner.addProperty("urlBannerAndroid", image(store, text(banner, "image")));
            banner.addProperty("pathImagen", image(store, text(banner, "image")));
            banner.remove("image");
            banner.addProperty("position", banners.size());
            banners.add(banner);
        }
        return banners;
    }

    // ---- routes ----

    @Override
    public void register(Router router, Store store) {
        router.get("/img/{file}", request -> Reply.bytes(png(request.param("file")), "image/png"));

        router.get(router.service("Catalogo", "EstructuraComercial/GetEstructuraComercial2"), request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("idEstructura", text(state(store).seed, "idEstructura"));
            answer.add("categories", array(departments(store)));
            answer.addProperty("backgroundImage", image(store, "fondo-departamentos"));
            answer.addProperty("totalPages", 1);
            answer.add("kevelBanners", banners(store, "kevelBanners"));
            return answer;
        });
        router.get(router.service("Catalogo", "EstructuraComercial/GetCategorySection"), request -> {
            State state = state(store);
            JsonObject department = state.categories.get(request.query("categoryId"));
            if (department == null) return Reply.empty(204);
            List<JsonObject> sections = sections(store, storeId(request), department);
            int pages = (sections.size() + SECTIONS_PAGE - 1) / SECTIONS_PAGE;
            int page = Integer.parseInt(request.query("page", "0"));
            if (page > 0 && page >= pages) return Reply.empty(204);
            JsonObject answer = new JsonObject();
            answer.add("categories", array(sections.subList(Math.min(page * SECTIONS_PAGE, sections.size()),
                    Math.min((page + 1) * SECTIONS_PAGE, sections.size()))));
            answer.addProperty("totalPages", pages);
            answer.add("kevelBanners", page == 0 ? banners(store, "kevelBanners") : new JsonArray());
            return answer;
        });
        router.get(router.service("Catalogo", "EstructuraComercial/CategoryIdWithImage"), request -> {
            JsonObject department = state(store).categories.get(request.query("categoryId"));
            if (department == null) return Reply.empty(204);
            List<JsonObject> sections = sections(store, storeId(request), department);
            if (!sections.isEmpty()) sections.get(0).addProperty("imagenBannerT", image(store, "banner-" + text(department, "id")));
            JsonObject answer = new JsonObject();
            answer.add("categories", array(sections));
            return answer;
        });
        router.post(router.service("Catalogo", "EstructuraComercial/SubCategoryId"), request -> {
            State state = state(store);
            String id = request.query("categoryId");
            JsonObject category = state.categories.get(id);
            if (category == null) return Reply.error(404, "No existe la categoría " + id);
            JsonObject body = request.json();
            Predicate<JsonObject> where = "ofertas".equals(id) ? CatalogRoutes::onOffer : inCategory(state, id);
            JsonObject answer = search(store, storeId(request), body, where);
            answer.addProperty("id", id);
            answer.addProperty("name", text(category, "name"));
            // the pills: the category's own sub-categories, or else its siblings
            String parent = category.has("categories") ? id : text(category, "parent");
            JsonArray pills = new JsonArray();
            for (JsonObject c : state.categories.values()) {
                if (parent != null && parent.equals(text(c, "parent"))) pills.add(category(store, c));
            }
            answer.add("categories", pills);
            return answer;
        });
        router.post(router.service("Catalogo", "EstructuraComercial/SpecialCategoryId"), request -> {
            State state = state(store);
            JsonObject body = request.json();
            JsonArray path = body.has("filtersDetail") ? body.getAsJsonArray("filtersDetail") : new JsonArray();
            String current = path.isEmpty() ? "ofertas" : text(path.get(path.size() - 1).getAsJsonObject(), "value");
            if (!state.categories.containsKey(current)) return Reply.empty(204);
            Predicate<JsonObject> where = "ofertas".equals(current) ? CatalogRoutes::onOffer
                    : inCategory(state, current).and(CatalogRoutes::onOffer);
            JsonObject page = search(store, storeId(request), body, where);
            JsonObject answer = new JsonObject();
            answer.add("products", page.get("products"));
            answer.add("total", page.get("total"));
            answer.add("nextCount", page.get("nextCount"));
            // the next level down: departments with offers under "ofertas", else the categories with offers
            JsonArray filters = new JsonArray();
            for (JsonObject c : state.categories.values()) {
                boolean child = "ofertas".equals(current) ? !c.has("parent") && !"ofertas".equals(text(c, "id"))
                        : current.equals(text(c, "parent"));
                if (!child || listed(state, inCategory(state, text(c, "id")).and(CatalogRoutes::onOffer)).isEmpty()) continue;
                JsonObject filter = new JsonObject();
                filter.addProperty("id", text(c, "id"));
                filter.addProperty("label", text(c, "name"));
                filter.addProperty("nivel", path.size() + 1);
                filter.addProperty("selected", false);
                filters.add(filter);
            }
            answer.add("specialCategoryIdFilters", filters);
            answer.add("categories", new JsonArray());
            return answer;
        });
        router.post(router.service("Catalogo", "EstructuraComercial/OfertasFolletos"), request -> {
            State state = state(store);
            String aisle = request.query("categoryId", "");
            if (!aisle.isEmpty() && !state.categories.containsKey(aisle)) return Reply.error(404, "No existe el pasillo " + aisle);
            Predicate<JsonObject> where = aisle.isEmpty() ? CatalogRoutes::onOffer : inCategory(state, aisle).and(CatalogRoutes::onOffer);
            JsonObject page = search(store, storeId(request), request.json(), where);
            JsonObject answer = new JsonObject();
            answer.add("data", page.get("products"));
            JsonArray aisles = new JsonArray();
            for (JsonObject c : state.categories.values()) {
                if (c.has("parent") || listed(state, inCategory(state, text(c, "id")).and(CatalogRoutes::onOffer)).isEmpty()) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", text(c, "id"));
                item.addProperty("name", text(c, "name"));
                item.addProperty("c_carouselCategoryTitle", "Ofertas en " + text(c, "name"));
                item.addProperty("cImagenPromo", image(store, text(c, "image")));
                item.addProperty("selected", text(c, "id").equals(aisle));
                aisles.add(item);
            }
            answer.add("offersAisle", aisles);
            answer.add("bannersResponse", banners(store, "offerBanners"));
            answer.add("refinements", page.get("refinements"));
            answer.add("total", page.get("total"));
            answer.add("nextCount", page.get("nextCount"));
            return answer;
        });

        router.post(router.service("Catalogo", "productSearch/ProductSearchUpdated2"), request -> {
            JsonObject body = request.json();
            String query = text(body, "query");
            JsonObject page = search(store, storeId(request), body, p -> matches(state(store), p, query));
            if (page.get("total").getAsInt() == 0) return Reply.empty(204);
            JsonObject answer = new JsonObject();
            answer.add("data", page.get("products"));
            for (String key : new String[]{"total", "limit", "nextCount", "refinements"}) answer.add(key, page.get(key));
            JsonArray searchBanners = new JsonArray();
            for (JsonElement b : banners(store, "searchBanners")) {
                if (query != null && plain(query).contains(text(b.getAsJsonObject(), "word"))) searchBanners.add(b);
            }
            answer.add("searchBanners", searchBanners);
            return answer;
        });
        router.get(router.service("Catalogo", "productSearch/SearchSuggestions"), request -> suggestions(store, storeId(request), request.query("q", "")));
        router.get(router.service("Catalogo", "productSearch/SearchBarcode"), request -> {
            String sku = skuOf(store, request.query("barcode", ""));
            JsonArray data = new JsonArray();
            if (sku != null) data.add(articulo(store, state(store), storeId(request), sku));
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            answer.addProperty("total", data.size());
            answer.addProperty("limit", data.size());
            answer.addProperty("nextCount", data.size());
            return answer;
        });
        router.get(router.service("Catalogo", "productSearch/SearchProductsById"), request -> {
            JsonObject answer = byIds(store, request, 0, Integer.MAX_VALUE);
            return answer.get("count").getAsInt() == 0 ? Reply.empty(204) : answer;
        });
        router.get(router.service("Catalogo", "productSearch/SearchProductsByIdPagination"), request ->
                byIds(store, request, Integer.parseInt(orElse(request.header("page"), "0")), PAGE));
        router.get(router.service("Catalogo", "productSearch/GetPDPUpdated"), request -> {
            String sku = request.query("productId", "");
            if (!state(store).products.containsKey(sku)) return Reply.error(404, "El producto " + sku + " no existe");
            JsonObject answer = new JsonObject();
            JsonArray data = new JsonArray();
            data.add(articulo(store, state(store), storeId(request), sku));
            answer.add("data", data);
            return answer;
        });
        router.get(router.service("Catalogo", "productSearch/GetProductMsi2"), request -> {
            String sku = request.query("productId", "");
            if (!state(store).products.containsKey(sku)) return Reply.error(404, "El producto " + sku + " no existe");
            return msi(store, storeId(request), sku, request.query("postalCode", ""));
        });
        router.get(router.service("Catalogo", "productSearch/DigitalProducts"), request -> {
            JsonObject page = search(store, storeId(request), new JsonObject(), p -> p.has("digital"));
            page.add("data", page.remove("products"));
            return page;
        });
        router.get(router.service("Catalogo", "DeepLinks/SearchByCgid"), request -> {
            String cgid = orElse(request.header("cgid"), "");
            if (!state(store).categories.containsKey(cgid)) return Reply.error(404, "No existe la categoría " + cgid);
            JsonObject answer = new JsonObject();
            answer.addProperty("skus", String.join(",", listed(state(store), "ofertas".equals(cgid) ? CatalogRoutes::onOffer : inCategory(state(store), cgid))));
            return answer;
        });
        router.get(router.service("Catalogo", "Combos"), request -> {
            String sku = request.query("productId", "");
            JsonObject product = state(store).products.get(sku);
            if (product == null) return Reply.error(404, "El producto " + sku + " no existe");
            JsonObject combos = product.has("combos") ? product.getAsJsonObject("combos") : new JsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("id", sku);
            if (combos.has("promText")) answer.add("promText", combos.get("promText"));
            JsonArray rewards = new JsonArray();
            if (combos.has("rewards")) {
                for (JsonElement r : combos.getAsJsonArray("rewards")) {
                    JsonObject reward = r.getAsJsonObject().deepCopy();
                    String rewardSku = text(reward, "product");
                    reward.remove("product");
                    reward.addProperty("recompensaPromo", text(reward, "promText"));
                    reward.add("producto", articulo(store, state(store), storeId(request), rewardSku));
                    rewards.add(reward);
                }
            }
            answer.add("recompensas", rewards);
            return answer;
        });

        // the home's promotions and carousels, per department
        router.get(router.service("Catalogo", "Home/GetExtractPromotions"), request -> carousels(store, storeId(request), true));
        router.get(router.service("Catalogo", "GetHome"), request -> carousels(store, storeId(request), false));

        // recommendations: the department's offers, what was viewed (and a department's own), the product's category
        router.get(router.service("Catalogo", "Einstein/Department"), request -> {
            String id = request.query("categoryId", "");
            if (!state(store).categories.containsKey(id)) return Reply.error(404, "No existe la categoría " + id);
            return carousel(store, storeId(request), "einstein-" + id, "Recomendados para ti",
                    listed(state(store), inCategory(state(store), id).and(CatalogRoutes::onOffer)));
        });
        router.get(router.service("Catalogo", "Einstein/Categories"), request -> {
            JsonArray list = new JsonArray();
            List<String> viewed = new ArrayList<>();
            for (int i = state(store).viewed.size() - 1; i >= 0 && viewed.size() < PAGE; i--) {
                if (!viewed.contains(state(store).viewed.get(i))) viewed.add(state(store).viewed.get(i));
            }
            if (!viewed.isEmpty()) list.add(carousel(store, storeId(request), "einstein-vistos", "Vistos recientemente", viewed));
            // a department's page: what it recommends of the department
            String id = request.query("categoryId", "");
            if (state(store).categories.containsKey(id)) {
                list.add(carousel(store, storeId(request), "einstein-" + id, "Recomendados para ti", listed(state(store), inCategory(state(store), id))));
            }
            return list;
        });
        router.get(router.service("Catalogo", "Einstein/PDP"), request -> {
            String sku = request.query("productId", "");
            JsonObject product = state(store).products.get(master(state(store), sku));
            JsonArray list = new JsonArray();
            if (product == null) return list;
            List<String> same = listed(state(store), inCategory(state(store), text(product, "category")));
            same.remove(master(state(store), sku));
            if (!same.isEmpty()) list.add(carousel(store, storeId(request), "einstein-pdp", "También te puede interesar", same));
            return list;
        });
        router.post(router.service("Catalogo", "Einstein/ViewProduct"), request -> {
            String sku = request.query("productId", "");
            if (!state(store).products.containsKey(sku)) return Reply.error(404, "El producto " + sku + " no existe");
            state(store).viewed.add(master(state(store), sku));
            return Reply.empty(204);
        });
    }

    // ---- answers ----

    /**
     * One page of the listed products that match: the body's filters ({name, value}: "brand",
     * "cgid"), its sort ("PrecioMenorMayor", "PrecioMayorMenor", "AcomodoAlfabetico"; otherwise
     * the catalogue's order) and its start. Answers {products, total, limit, nextCount,
     * refinements} (the refinements of the matching products, before the filters).
     */
    static JsonObject search(Store store, String storeId, JsonObject body, Predicate<JsonObject> where) {
        State state = state(store);
        List<String> found = listed(state, where);
        JsonArray refinements = refinements(state, found);
        if (body.has("filters") && body.get("filters").isJsonArray()) {
            for (JsonElement f : body.getAsJsonArray("filters")) {
                String name = text(f.getAsJsonObject(), "name");
                String value = text(f.getAsJsonObject(), "value");
                if ("brand".equals(name)) found.removeIf(sku -> !text(state.products.get(sku), "brand").equals(value));
                if ("cgid".equals(name)) found.removeIf(sku -> !inCategory(state, value).test(state.products.get(sku)));
                if ("price".equals(name) && value != null && value.matches("\\(\\d+(\\.\\d+)?\\.\\.\\d+(\\.\\d+)?\\)")) {
                    String[] range = value.substring(1, value.length() - 1).split("\\.\\.");
                    found.removeIf(sku -> unitPrice(state.products.get(sku)) < Double.parseDouble(range[0])
                            || unitPrice(state.products.get(sku)) > Double.parseDouble(range[1]));
                }
            }
        }
        String sort = text(body, "sort");
        if (QUERY_PRICE_LOW_HIGH.equals(sort)) found.sort(Comparator.comparingDouble(sku -> unitPrice(state.products.get(sku))));
        if (QUERY_PRICE_HIGH_LOW.equals(sort)) found.sort(Comparator.comparingDouble(sku -> -unitPrice(state.products.get(sku))));
        if (QUERY_ALPHABETICAL.equals(sort)) found.sort(Comparator.comparing(sku -> plain(text(state.products.get(sku), "name"))));
        int start = body.has("start") ? Math.max(0, body.get("start").getAsInt()) : 0;
        JsonArray products = new JsonArray();
        for (int i = start; i < Math.min(start + PAGE, found.size()); i++) products.add(articulo(store, state, storeId, found.get(i)));
        JsonObject page = new JsonObject();
        page.add("products", products);
        page.addProperty("total", found.size());
        page.addProperty("limit", products.size());
        page.addProperty("nextCount", Math.min(start + PAGE, found.size()));
        page.add("refinements", refinements);
        return page;
    }

    static final String QUERY_ALPHABETICAL = "AcomodoAlfabetico";
    static final String QUERY_PRICE_LOW_HIGH = "PrecioMenorMayor";
    static final String QUERY_PRICE_HIGH_LOW = "PrecioMayorMenor";

    /** Brand and category refinements of these products, each value labelled with its count. */
    static JsonArray refinements(State state, List<String> skus) {
        Map<String, Integer> brands = new TreeMap<>();
        Map<String, Integer> categories = new LinkedHashMap<>();
        for (String sku : skus) {
            brands.merge(text(state.products.get(sku), "brand"), 1, Integer::sum);
            categories.merge(text(state.products.get(sku), "category"), 1, Integer::sum);
        }
        JsonArray refinements = new JsonArray();
        refinements.add(refinement("cgid", "Categoría", categories, state));
        refinements.add(refinement("brand", "Marca", brands, null));
        return refinements;
    }

    private static JsonObject refinement(String id, String label, Map<String, Integer> counts, State names) {
        JsonObject refinement = new JsonObject();
        refinement.addProperty("attributeId", id);
        refinement.addProperty("label", label);
        JsonArray values = new JsonArray();
        counts.forEach((value, count) -> {
            JsonObject v = new JsonObject();
            v.addProperty("value", value);
            v.addProperty("label", (names == null ? value : text(names.categories.get(value), "name")) + " (" + count + ")");
            values.add(v);
        });
        refinement.add("values", values);
        return refinement;
    }

    /** The sub-categories of a department that have products, each with its product carousel. */
    static List<JsonObject> sections(Store store, String storeId, JsonObject department) {
        State state = state(store);
        List<JsonObject> sections = new ArrayList<>();
        for (JsonObject c : state.categories.values()) {
            if (!text(department, "id").equals(text(c, "parent"))) continue;
            JsonObject section = category(store, c);
            JsonArray products = new JsonArray();
            for (String sku : listed(state, inCategory(state, text(c, "id")))) products.add(articulo(store, state, storeId, sku));
            if (products.isEmpty()) continue;
            section.add("products", products);
            sections.add(section);
        }
        return sections;
    }

    /** One carousel per department: its offers (onlyOffers) or all its products. */
    static JsonArray carousels(Store store, String storeId, boolean onlyOffers) {
        State state = state(store);
        JsonArray list = new JsonArray();
        for (JsonObject c : state.categories.values()) {
            if (c.has("parent") || "ofertas".equals(text(c, "id"))) continue;
            Predicate<JsonObject> where = inCategory(state, text(c, "id"));
            List<String> skus = listed(state, onlyOffers ? where.and(CatalogRoutes::onOffer) : where);
            if (!skus.isEmpty()) list.add(carousel(store, storeId, text(c, "id"), text(c, "name"), skus));
        }
        return list;
    }

    static JsonObject carousel(Store store, String storeId, String id, String name, List<String> skus) {
        JsonObject carousel = new JsonObject();
        carousel.addProperty("id", id);
        carousel.addProperty("name", name);
        JsonArray products = new JsonArray();
        for (String sku : skus) products.add(articulo(store, state(store), storeId, sku));
        carousel.add("products", products);
        return carousel;
    }

    /** The products asked for by sku or barcode (header "ids", comma-separated), a page of them. */
    static JsonObject byIds(Store store, Request request, int start, int size) {
        List<String> skus = new ArrayList<>();
        for (String id : orElse(request.header("ids"), "").split(",")) {
            String sku = id.isBlank() ? null : skuOf(store, id.trim());
            if (sku != null && !skus.contains(sku)) skus.add(sku);
        }
        String storeId = orElse(request.header("idTienda"), storeId(request));
        JsonArray data = new JsonArray();
        for (int i = start; i < Math.min(skus.size(), (long) start + size); i++) data.add(articulo(store, state(store), storeId, skus.get(i)));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("count", skus.size());
        answer.addProperty("total", skus.size());
        answer.addProperty("limit", data.size());
        answer.addProperty("nextCount", Math.min((long) start + size, skus.size()));
        return answer;
    }

    static JsonObject suggestions(Store store, String storeId, String q) {
        State state = state(store);
        List<String> found = listed(state, p -> matches(state, p, q));
        JsonArray products = new JsonArray();
        for (String sku : found.subList(0, Math.min(4, found.size()))) {
            JsonObject a = articulo(store, state, storeId, sku);
            JsonObject p = new JsonObject();
            p.add("productName", a.get("name"));
            p.add("c_imagesProduct", a.get("articuloURL"));
            p.addProperty("c_producturl", store.baseUrl() + "p/" + sku + ".html");
            for (String key : new String[]{"listPrice", "salesPrice", "cInStock", "promotions", "promoText"}) p.add(key, a.get(key));
            products.add(p);
        }
        JsonArray categories = new JsonArray();
        for (String sku : found) {
            JsonObject category = state.categories.get(text(state.products.get(sku), "category"));
            JsonObject c = new JsonObject();
            c.addProperty("id", text(category, "id"));
            c.addProperty("parentCategoryName", text(category, "name"));
            if (!categories.contains(c)) categories.add(c);
        }
        JsonArray phrases = new JsonArray();
        for (JsonElement phrase : state.seed.getAsJsonArray("suggestedPhrases")) {
            if (!q.isBlank() && plain(phrase.getAsString()).contains(plain(q).trim())) phrases.add(object("phrase", phrase.getAsString()));
        }
        for (String sku : found.subList(0, Math.min(3, found.size()))) phrases.add(object("phrase", text(state.products.get(sku), "name").toLowerCase(Locale.ROOT)));
        JsonObject categorySuggestions = new JsonObject();
        categorySuggestions.add("categories", categories);
        categorySuggestions.add("suggestedPhrases", phrases);
        JsonObject answer = new JsonObject();
        answer.addProperty("query", q);
        answer.add("productsSuggestions", products);
        answer.add("categorySuggestions", categorySuggestions);
        return answer;
    }

    /**
     * Months without interest: each bank's plans for a product at or above the minimum price (a
     * bank with "contado" also offers one payment at that share of the price), and the delivery
     * estimate for the postal code ("HIDE" when the store has none in stock or does not deliver
     * there).
     */
    static JsonObject msi(Store store, String storeId, String sku, String postalCode) {
        JsonObject config = state(store).seed.getAsJsonObject("msi");
        double price = price(store, sku);
        JsonArray plans = new JsonArray();
        if (price >= config.get("minimum").getAsDouble()) {
            for (JsonElement b : config.getAsJsonArray("banks")) {
                JsonObject bank = b.getAsJsonObject();
                JsonArray msis = new JsonArray();
                int longest = 0;
                if (bank.has("contado")) msis.add(plan(0, price * bank.get("contado").getAsDouble(), price * bank.get("contado").getAsDouble()));
                for (JsonElement m : bank.getAsJsonArray("meses")) {
                    msis.add(plan(m.getAsInt(), Math.round(price / m.getAsInt() * 100) / 100.0, price));
                    longest = Math.max(longest, m.getAsInt());
                }
                JsonObject banco = new JsonObject();
                banco.add("banco", bank.get("banco"));
                banco.addProperty("icono", image(store, text(bank, "icono")));
                banco.add("msis", msis);
                JsonObject entry = new JsonObject();
                entry.addProperty("mes", longest);
                entry.add("banco", banco);
                plans.add(entry);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("pdpResponse", plans);
        JsonObject place = StoreRoutes.storeForPostalCode(store, postalCode);
        if (!inStock(store, storeId, sku) || (place != null && !place.get("bitServ").getAsBoolean())) {
            answer.addProperty("descMensajeError", "HIDE");
        } else if (place == null) {
            answer.addProperty("descMensajeError", "SIN FECHA");
        } else {
            LocalDate day = LocalDate.now().plusDays(state(store).seed.get("deliveryDays").getAsInt());
            answer.addProperty("delieryDate", day.format(DateTimeFormatter.ofPattern("EEEE d 'de' MMMM", new Locale("es", "MX"))));
        }
        return answer;
    }

    private static JsonObject plan(int months, double payment, double total) {
        JsonObject plan = new JsonObject();
        plan.addProperty("mensualidad", months);
        plan.addProperty("pagos", payment);
        plan.addProperty("fixPrice", Math.round(total * 100) / 100.0);
        return plan;
    }

    // ---- the product as the app reads it (Articulo) ----

    static JsonObject articulo(Store store, State state, String storeId, String sku) {
        JsonObject p = state.products.get(sku);
        String masterSku = state.masterOf.get(sku);
        JsonObject master = masterSku == null ? p : state.products.get(masterSku);
        JsonObject a = new JsonObject();
        a.addProperty("id", sku);
        a.addProperty("productId", sku);
        a.addProperty("idArticulo", Integer.parseInt(sku));
        a.addProperty("name", masterSku == null ? text(p, "name") : text(master, "name") + " " + text(p, "color") + " " + text(p, "size"));
        a.addProperty("brand", text(master, "brand"));
        a.addProperty("ean", text(p, "ean"));
        a.addProperty("primaryCategoryId", text(master, "category"));
        a.addProperty("cCategory", text(state.categories.get(text(master, "category")), "name"));
        double list = p.get("listPrice").getAsDouble();
        double sales = p.has("salesPrice") ? p.get("salesPrice").getAsDouble() : 0;
        a.addProperty("price", list);
        a.addProperty("listPrice", list);
        a.addProperty("salesPrice", sales);
        a.addProperty("promotionalPrice", sales);
        a.addProperty("currency", "MXN");
        for (String key : new String[]{"unit", "cSalesUnit"}) a.addProperty(key, master.has(key) ? text(master, key) : "pza");
        a.addProperty("cConversionFactor", master.has("cConversionFactor") ? master.get("cConversionFactor").getAsDouble() : 1);
        if (master.has("stepQuantity")) a.add("stepQuantity", master.get("stepQuantity"));
        if (master.has("cSaleLimit")) a.add("cSaleLimit", master.get("cSaleLimit"));
        if (master.has("digital")) a.addProperty("isDigital", true);
        boolean inStock = stock(store, storeId, sku) > 0 || (p.has("variants") && variantInStock(store, storeId, p));
        a.addProperty("cInStock", inStock);
        a.addProperty("orderable", inStock);
        a.add("inventory", object("id", "inventario_" + storeId));
        JsonArray images = (p.has("images") ? p : master).getAsJsonArray("images");
        a.add("imageGroups", imageGroups(store, images));
        a.add("imageZoomGroups", imageGroups(store, images));
        a.addProperty("articuloURL", image(store, images.get(0).getAsString()));
        a.addProperty("cTab1Name", "Descripción");
        a.addProperty("c_tab1Content", text(master, "description"));
        JsonArray features = new JsonArray();
        if (master.has("features")) {
            for (Map.Entry<String, JsonElement> f : master.getAsJsonObject("features").entrySet()) {
                JsonObject facet = new JsonObject();
                facet.addProperty("facetNameText", f.getKey());
                facet.addProperty("facetValue", f.getValue().getAsString());
                features.add(facet);
            }
        }
        a.add("caracteristicas", features);
        if (sales > 0 && sales < list) {
            JsonObject promotion = new JsonObject();
            promotion.addProperty("description", "Oferta: antes " + money(list));
            promotion.addProperty("color", "#D52B1E");
            promotion.addProperty("icono", image(store, "promo"));
            JsonArray promotions = new JsonArray();
            promotions.add(promotion);
            a.add("promotions", promotions);
            JsonObject promoText = new JsonObject();
            promoText.addProperty("promoTextUnit", "Ahorra " + money(list - sales));
            promoText.addProperty("promoTextProm", master.has("promoText") ? text(master, "promoText") : "Precio especial");
            a.add("promoText", promoText);
        }
        a.addProperty("hasCombo", master.has("combos"));
        a.addProperty("c_ratesAndReviews", true);
        // the shoppers' rating as the reviews service last reported it
        a.addProperty("c_bvAverageRating", master.has("bvRating") ? master.get("bvRating").getAsFloat() : 0f);
        a.addProperty("c_bvReviewCount", master.has("bvReviews") ? master.get("bvReviews").getAsInt() : 0);
        a.addProperty("c_bvRatingRange", 5);
        JsonObject type = new JsonObject();
        type.addProperty("master", p.has("variants"));
        type.addProperty("variant", masterSku != null);
        a.add("type", type);
        if (master.has("variants")) variations(store, a, master);
        return a;
    }

    /** A master's (or a variant's) colour and size choices, its variants and their images. */
    private static void variations(Store store, JsonObject a, JsonObject master) {
        Map<String, JsonArray> values = new LinkedHashMap<>();
        JsonArray variants = new JsonArray();
        JsonArray variantsImages = new JsonArray();
        JsonArray swatches = new JsonArray();
        for (JsonElement element : master.getAsJsonArray("variants")) {
            JsonObject v = element.getAsJsonObject();
            JsonObject variationValues = new JsonObject();
            for (String attribute : new String[]{"color", "size"}) {
                variationValues.addProperty(attribute, text(v, attribute));
                JsonArray known = values.computeIfAbsent(attribute, k -> new JsonArray());
                JsonObject value = new JsonObject();
                value.addProperty("name", text(v, attribute));
                value.addProperty("value", text(v, attribute));
                if (!known.contains(value)) {
                    known.add(value);
                    if ("color".equals(attribute)) {
                        JsonObject swatch = new JsonObject();
                        JsonArray image = new JsonArray();
                        image.add(object("link", image(store, v.getAsJsonArray("images").get(0).getAsString())));
                        swatch.add("images", image);
                        JsonObject colour = new JsonObject();
                        colour.addProperty("id", "color");
                        JsonArray one = new JsonArray();
                        one.add(value);
                        colour.add("values", one);
                        JsonArray attributes = new JsonArray();
                        attributes.add(colour);
                        swatch.add("variationAttributes", attributes);
                        swatches.add(swatch);
                    }
                }
            }
            JsonObject variant = new JsonObject();
            variant.addProperty("productId", text(v, "id"));
            variant.addProperty("ean", text(v, "ean"));
            variant.addProperty("name", text(master, "name") + " " + text(v, "color") + " " + text(v, "size"));
            variant.add("price", v.get("listPrice"));
            variant.add("listPrice", v.get("listPrice"));
            variant.addProperty("salesPrice", v.has("salesPrice") ? v.get("salesPrice").getAsDouble() : 0);
            variant.addProperty("orderable", true);
            variant.add("variationValues", variationValues);
            variants.add(variant);
            JsonObject images = new JsonObject();
            images.addProperty("idVariant", text(v, "id"));
            images.add("images", imageGroups(store, v.getAsJsonArray("images")));
            variantsImages.add(images);
        }
        JsonArray attributes = new JsonArray();
        values.forEach((id, list) -> {
            JsonObject attribute = new JsonObject();
            attribute.addProperty("id", id);
            attribute.add("values", list);
            attributes.add(attribute);
        });
        a.add("variationAttributes", attributes);
        a.add("variants", variants);
        a.add("variantsImages", variantsImages);
        a.add("swatchImages", swatches);
    }

    private static boolean variantInStock(Store store, String storeId, JsonObject master) {
        for (JsonElement v : master.getAsJsonArray("variants")) {
            if (inStock(store, storeId, text(v.getAsJsonObject(), "id"))) return true;
        }
        return false;
    }

    private static JsonArray imageGroups(Store store, JsonArray names) {
        JsonArray links = new JsonArray();
        for (JsonElement name : names) links.add(object("link", image(store, name.getAsString())));
        JsonObject group = new JsonObject();
        group.add("images", links);
        JsonArray groups = new JsonArray();
        groups.add(group);
        return groups;
    }

    /** A department or category as CatalogCategory JSON. */
    static JsonObject category(Store store, JsonObject c) {
        State state = state(store);
        JsonObject json = new JsonObject();
        json.addProperty("id", text(c, "id"));
        json.addProperty("name", text(c, "name"));
        json.addProperty("c_suggestionImage", image(store, c.has("image") ? text(c, "image") : "categoria-" + text(c, "id")));
        json.addProperty("imagenBanner", image(store, "banner-" + text(c, "id")));
        json.addProperty("imagenBannerT", c.has("banner") ? image(store, text(c, "banner")) : "");
        json.addProperty("cShowInMenu", true);
        json.addProperty("nivel_Categoria", c.has("parent") ? 2 : 1);
        if (c.has("parent")) json.addProperty("parent_category_id", text(c, "parent"));
        JsonArray children = new JsonArray();
        for (JsonObject child : state.categories.values()) {
            if (text(c, "id").equals(text(child, "parent"))) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", text(child, "id"));
                sub.addProperty("name", text(child, "name"));
                sub.addProperty("tieneHijos", false);
                sub.addProperty("noTieneHijos", true);
                children.add(sub);
            }
        }
        json.add("Subcategorias", children);
        json.addProperty("tieneHijos", !children.isEmpty());
        json.addProperty("noTieneHijos", children.isEmpty());
        return json;
    }

    private static JsonArray banners(Store store, String key) {
        JsonArray list = new JsonArray();
        int position = 0;
        for (JsonElement b : state(store).seed.getAsJsonArray(key)) {
            JsonObject banner = b.getAsJsonObject().deepCopy();
            banner.addProperty("urlBannerAndroid", image(store, text(banner, "urlBannerAndroid")));
            banner.addProperty("pathImagen", text(banner, "urlBannerAndroid"));
            banner.addProperty("position", position++);
            list.add(banner);
        }
        return list;
    }

    // ---- the catalogue's rules ----

    /** Simple products and masters (not variants) that pass, in the catalogue's order. */
    static List<String> listed(State state, Predicate<JsonObject> where) {
        List<String> skus = new ArrayList<>();
        state.products.forEach((sku, p) -> {
            if (!state.masterOf.containsKey(sku) && (where == null || where.test(p))) skus.add(sku);
        });
        return skus;
    }

    /** In this category, or in a category of this department. */
    static Predicate<JsonObject> inCategory(State state, String categoryId) {
        return p -> {
            String category = text(p, "category");
            return category.equals(categoryId) || categoryId.equals(text(state.categories.get(category), "parent"));
        };
    }

    static boolean onOffer(JsonObject p) {
        return p.has("salesPrice") && p.get("salesPrice").getAsDouble() < p.get("listPrice").getAsDouble();
    }

    static double unitPrice(JsonObject p) {
        return onOffer(p) ? p.get("salesPrice").getAsDouble() : p.get("listPrice").getAsDouble();
    }

    /** Every word of the query appears in the product's name, brand, category or department. */
    static boolean matches(State state, JsonObject p, String query) {
        if (query == null || query.isBlank()) return false;
        JsonObject category = state.categories.get(text(p, "category"));
        String haystack = plain(text(p, "name") + " " + text(p, "brand") + " " + text(category, "name") + " "
                + text(state.categories.get(text(category, "parent")), "name"));
        for (String word : plain(query).split("\\s+")) {
            if (!word.isEmpty() && !haystack.contains(word) && !haystack.contains(singular(word))) return false;
        }
        return true;
    }

    private static String singular(String word) {
        return word.endsWith("es") && word.length() > 4 ? word.substring(0, word.length() - 2)
                : word.endsWith("s") && word.length() > 3 ? word.substring(0, word.length() - 1) : word;
    }

    private static String master(State state, String sku) {
        return state.masterOf.getOrDefault(sku, sku);
    }

    private static String storeId(Request request) {
        String id = request.query("storeId");
        if (id == null || id.isEmpty()) id = request.header("idTienda");
        if (id == null || id.isEmpty()) id = request.header("StoreId");
        return id == null || id.isEmpty() ? DEFAULT_STORE : id;
    }

    static String plain(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static String orElse(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "$%.2f", amount);
    }

    private static JsonObject object(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** A 16x16 PNG of one colour, picked from the file's name so each image is told apart. */
    static byte[] png(String file) throws java.io.IOException {
        int rgb = file.hashCode() & 0xFFFFFF | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0);
            for (int x = 0; x < 16; x++) {
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buffer = new byte[4096];
        int length = deflater.deflate(buffer);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", java.util.Arrays.copyOf(buffer, length));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
