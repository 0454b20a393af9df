// Part of the backend stand-in: the home (seed/home.json) — its dynamic sections (square banners,
// stories, pill buttons, departments, mini banners, offers, 3-in-1 and product carousels), the
// top-seller, buy-again and basket carousels, the stories and their albums, the "new features"
// banners, the rewards link, the landing pages and the ad server's tracking links of Kevel
// banners. Products come from the catalogue (CatalogRoutes) with the stock of the store the app
// names; banners and story pages show only inside their dates and to their customer groups; top
// sellers and buy-again come from the orders placed.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class HomeRoutes implements Routes {

    static final String NO_LANDING_PAGE = "La página que buscas ya no está disponible";
    static final String NO_ALBUM = "No hay historias en este álbum";
    static final String NO_PURCHASES = "Aún no tienes compras entregadas";
    static final String NO_NEWS = "No hay novedades";
    static final String NO_PRODUCT = "El producto no existe";
    /** Products in one carousel. */
    static final int CAROUSEL = 10;

    /** The home as seed/home.json gives it; a test or an operator may change it. */
    public static final class State {
        public final JsonObject home;
        /** Kevel ad reports received: "click:ad-id" or "impression:ad-id" -> how many. */
        public final Map<String, Integer> kevel = new LinkedHashMap<>();

        State(JsonObject home) {
            this.home = home;
        }
    }

    public static State state(Store store) {
        return store.area("home", () -> new State(store.seed("home").deepCopy()));
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Catalogo", "Home/GetDynamicHome"), request -> dynamicHome(store, request));
        router.get(router.service("Catalogo", "Home/GetStoriesHome"), request -> {
            JsonObject contenido = new JsonObject();
            contenido.add("stories", stories(store, request));
            JsonArray home = new JsonArray();
            home.add(section("Stories", contenido, 0, 1));
            return home;
        });
        router.get(router.service("Catalogo", "Home/GetTopSellerCarrusel"), request -> topSellers(store, request));
        router.get(router.service("Catalogo", "Home/GetCDNCarrusel"), request -> buyAgain(store, request));
        router.get(router.service("Catalogo", "Home/GetBasketCarousel"), request -> basketCarousel(store, request));
        router.get(router.service("Catalogo", "Home/GetLinkRecompensas"), request ->
                banner(store, state(store).home.getAsJsonObject("recompensas"), 0));
        router.get(router.service("Catalogo", "Home/GetNuevasFuncionalidades"), request -> {
            JsonObject news = state(store).home.getAsJsonObject("nuevasFuncionalidades");
            JsonArray banners = banners(store, request, news.getAsJsonArray("banners"));
            if (banners.size() == 0) return Reply.error(404, NO_NEWS);
            JsonObject answer = new JsonObject();
            answer.add("idNewFuncionality", news.get("idNewFuncionality"));
            answer.add("bannersResponse", banners);
            return answer;
        });
        for (String path : new String[]{"Stories/GetStories", "Stories/GetNewStories"}) {
            router.get(router.service("Catalogo", path), request -> album(store, request));
        }
        router.get(router.service("Catalogo", "LandingPage/GetLandingPage"), request -> landingPage(store, request));
        // the ad server's tracking links a Kevel banner carries (clickUrl, impressionUrl)
        router.get("/kevel/{kind}/{ad}", request -> {
            state(store).kevel.merge(request.param("kind") + ":" + request.param("ad"), 1, Integer::sum);
            return new JsonObject();
        });
    }

    // ---- the dynamic home ----

    /** The sections in their order; a section left with nothing to show is left out. */
    private static JsonArray dynamicHome(Store store, Request request) {
        String storeId = storeId(request);
        List<JsonObject> sections = new ArrayList<>();
        for (JsonElement element : state(store).home.getAsJsonArray("home")) {
            JsonObject seed = element.getAsJsonObject();
            String id = text(seed, "idContenido");
            JsonObject contenido = new JsonObject();
            switch (id) {
                case "SquareBanners":
                case "MiniBanners":
                case "PillButtons":
                    JsonArray banners = banners(store, request, seed.getAsJsonArray("banners"));
                    if (banners.size() == 0) continue;
                    contenido.add(Character.toLowerCase(id.charAt(0)) + id.substring(1), banners);
                    break;
                case "Stories":
                case "Departamentos":
                    // the app fetches these rows itself (Home/GetStoriesHome, the departments)
                    contenido = null;
                    break;
                case "OfertCarousel":
                    JsonArray aisles = offersAisles(store, storeId);
                    if (aisles.size() == 0) continue;
                    JsonObject offers = new JsonObject();
                    offers.addProperty("id", "ofertas");
                    offers.addProperty("name", "Ofertas");
                    offers.add("offersAisles", aisles);
                    contenido.add("productos", array(offers));
                    break;
                default:
                    JsonArray categories = new JsonArray();
                    for (JsonElement c : seed.getAsJsonArray("categories")) {
                        JsonObject category = c.getAsJsonObject();
                        JsonObject carousel = carousel(store, text(category, "id"), text(category, "name"),
                                productsOf(store, storeId, text(category, "id")), sections.size());
                        if (category.has("image")) carousel.addProperty("urlImg", CatalogRoutes.image(store, text(category, "image")));
                        if (carousel.getAsJsonArray("products").size() > 0) categories.add(carousel);
                    }
                    if (categories.size() == 0) continue;
                    contenido.add("productos", categories);
            }
            sections.add(section(id, contenido, sections.size(), 0));
        }
        JsonArray home = new JsonArray();
        for (JsonObject section : sections) {
            section.addProperty("total", sections.size());
            home.add(section);
        }
        return home;
    }

    private static JsonObject section(String id, JsonObject contenido, int orden, int total) {
        JsonObject section = new JsonObject();
        section.addProperty("idContenido", id);
        section.addProperty("orden", orden);
        section.addProperty("nextCount", 0);
        section.addProperty("total", total);
        section.addProperty("hasTdcCdn", false);
        section.add("contenido", contenido);
        return section;
    }

    /** One aisle per department with products on offer in stock at the store. */
    private static JsonArray offersAisles(Store store, String storeId) {
        JsonArray aisles = new JsonArray();
        for (JsonObject department : CatalogRoutes.departments(store)) {
            boolean onOffer = false;
            for (JsonObject p : productsOf(store, storeId, text(department, "id"))) {
                onOffer |= p.get("salesPrice").getAsDouble() > 0 && p.get("salesPrice").getAsDouble() < p.get("listPrice").getAsDouble();
            }
            if (!onOffer) continue;
            JsonObject aisle = new JsonObject();
            aisle.add("id", department.get("id"));
            aisle.add("name", department.get("name"));
            aisle.addProperty("c_carouselCategoryTitle", "Ofertas en " + text(department, "name"));
            aisle.add("cImagenPromo", department.get("c_suggestionImage"));
            aisles.add(aisle);
        }
        return aisles;
    }

    // ---- carousels (CatalogCategory JSON) ----

    /** A carousel: its products, and allSkus, the ids its "see all" lists. */
    private static JsonObject carousel(Store store, String id, String name, List<JsonObject> products, int orden) {
        JsonObject carousel = new JsonObject();
        carousel.addProperty("id", id);
        carousel.addProperty("name", name);
        carousel.addProperty("orden", orden);
        JsonArray list = new JsonArray();
        List<String> skus = new ArrayList<>();
        for (JsonObject p : products) {
            if (list.size() == CAROUSEL) break;
            list.add(p);
            skus.add(text(p, "id"));
        }
        carousel.add("products", list);
        carousel.addProperty("allSkus", String.join(",", skus));
        return carousel;
    }

    /** The products of a category in stock at the store. */
    private static List<JsonObject> productsOf(Store store, String storeId, String categoryId) {
        List<JsonObject> products = new ArrayList<>();
        for (JsonObject p : CatalogRoutes.productsOf(store, storeId, categoryId)) {
            if (CatalogRoutes.inStock(store, storeId, text(p, "id"))) products.add(p);
        }
        return products;
    }

    /** These products, in this order, as far as the catalogue has them in stock at the store. */
    private static List<JsonObject> products(Store store, String storeId, Iterable<String> skus) {
        List<JsonObject> products = new ArrayList<>();
        for (String sku : skus) {
            JsonObject p = CatalogRoutes.product(store, storeId, sku);
            if (p != null && CatalogRoutes.inStock(store, storeId, sku)) products.add(p);
        }
        return products;
    }

    /** The most bought products over every order not cancelled, then the seed's ranking. */
    private static JsonObject topSellers(Store store, Request request) {
        Map<String, Double> units = new LinkedHashMap<>();
        for (JsonObject order : OrderRoutes.state(store).orders.values()) {
            if (order.has("cOrderStatus2") && order.get("cOrderStatus2").getAsInt() == OrderRoutes.CANCELLED) continue;
            for (JsonElement line : order.getAsJsonArray("productItems")) {
                String sku = sku(line.getAsJsonObject());
                double quantity = line.getAsJsonObject().has("quantity") ? line.getAsJsonObject().get("quantity").getAsDouble() : 1;
                units.merge(sku, quantity, Double::sum);
            }
        }
        List<String> ranking = new ArrayList<>(units.keySet());
        ranking.sort((a, b) -> Double.compare(units.get(b), units.get(a)));
        JsonObject seed = state(store).home.getAsJsonObject("topSeller");
        for (JsonElement sku : seed.getAsJsonArray("products")) {
            if (!ranking.contains(sku.getAsString())) ranking.add(sku.getAsString());
        }
        return carousel(store, "top-seller", text(seed, "name"), products(store, storeId(request), ranking),
                seed.get("orden").getAsInt());
    }

    /** What the customer received in delivered orders, the latest first. */
    private static Object buyAgain(Store store, Request request) {
        String customerId = request.query("customerId", store.customerOf(request));
        List<String> bought = new ArrayList<>();
        for (JsonObject order : OrderRoutes.orders(store, customerId)) {
            if (!order.has("cOrderStatus2") || order.get("cOrderStatus2").getAsInt() != OrderRoutes.DELIVERED) continue;
            for (JsonElement line : order.getAsJsonArray("productItems")) {
                if (!bought.contains(sku(line.getAsJsonObject()))) bought.add(sku(line.getAsJsonObject()));
            }
        }
        List<JsonObject> products = products(store, storeId(request), bought);
        if (!"true".equals(request.query("isLoggedIn")) || products.isEmpty()) return Reply.error(404, NO_PURCHASES);
        JsonObject seed = state(store).home.getAsJsonObject("buyAgain");
        JsonObject carousel = carousel(store, "compra-de-nuevo", text(seed, "name"), products, seed.get("orden").getAsInt());
        carousel.addProperty("isCdn", true);
        return carousel;
    }

    /** Products of the same category as the product just added, less what the basket holds. */
    private static Object basketCarousel(Store store, Request request) {
        String storeId = storeId(request);
        JsonObject product = CatalogRoutes.product(store, storeId, request.query("productId", ""));
        if (product == null) return Reply.error(404, NO_PRODUCT);
        JsonObject basket = BasketRoutes.state(store).baskets.get(request.query("basketId", ""));
        if (basket == null) basket = BasketRoutes.basketOf(store, request.query("customerId", store.customerOf(request)));
        List<String> inBasket = new ArrayList<>();
        if (basket != null) {
            for (JsonElement item : basket.getAsJsonArray("items")) inBasket.add(text(item.getAsJsonObject(), "productId"));
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject p : productsOf(store, storeId, text(product, "primaryCategoryId"))) {
            if (!inBasket.contains(text(p, "id"))) related.add(p);
        }
        return carousel(store, "carrito-" + text(product, "primaryCategoryId"),
                text(state(store).home.getAsJsonObject("basketCarousel"), "name"), related, 0);
    }

    // ---- banners and stories (Banners JSON) ----

    /** The banners showing today to the customer's groups, numbered in their order. */
    private static JsonArray banners(Store store, Request request, JsonArray seed) {
        JsonArray banners = new JsonArray();
        if (seed == null) return banners;
        for (JsonElement element : seed) {
            if (showing(element.getAsJsonObject(), request)) banners.add(banner(store, element.getAsJsonObject(), banners.size()));
        }
        return banners;
    }

    /** Inside its dates (yyyy-MM-dd) and, when it names customer groups, to one of them. */
    static boolean showing(JsonObject banner, Request request) {
        String today = LocalDate.now().toString();
        if (banner.has("fechaInicio") && text(banner, "fechaInicio").compareTo(today) > 0) return false;
        if (banner.has("fechaFin") && text(banner, "fechaFin").compareTo(today) < 0) return false;
        if (!banner.has("customerGroup") || banner.getAsJsonArray("customerGroup").size() == 0) return true;
        String header = request.header("CustomerGroups");
        List<String> groups = header == null ? new ArrayList<>() : Arrays.asList(header.split("\\s*,\\s*"));
        for (JsonElement group : banner.getAsJsonArray("customerGroup")) {
            if (groups.contains(group.getAsString())) return true;
        }
        return false;
    }

    private static JsonObject banner(Store store, JsonObject seed, int position) {
        JsonObject banner = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getKey().equals("image") && !e.getKey().equals("pages")) banner.add(e.getKey(), e.getValue());
        }
        if (seed.has("image")) {
            banner.addProperty("urlBannerAndroid", CatalogRoutes.image(store, text(seed, "image")));
            banner.addProperty("pathImagen", CatalogRoutes.image(store, text(seed, "image")));
        }
        if (seed.has("kevelId")) {
            banner.remove("kevelId");
            banner.addProperty("clickUrl", store.baseUrl() + "kevel/click/" + text(seed, "kevelId"));
            banner.addProperty("impressionUrl", store.baseUrl() + "kevel/impression/" + text(seed, "kevelId"));
        }
        banner.addProperty("position", position);
        banner.addProperty("orden", position);
        return banner;
    }

    /**
     * The stories row: each story with the pages showing today (a story that opens in the app
     * and has none is left out); hashId changes whenever those pages change.
     */
    private static JsonObject stories(Store store, Request request) {
        JsonObject seed = state(store).home.getAsJsonObject("stories");
        JsonArray stories = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject();
            JsonArray pages = banners(store, request, story.getAsJsonArray("pages"));
            if (!showing(story, request) || ("NAV".equals(text(story, "tipoAccion")) && pages.size() == 0)) continue;
            JsonObject item = banner(store, story, stories.size());
            item.addProperty("hashId", Integer.toHexString(pages.toString().hashCode()));
            item.addProperty("visto", false);
            item.add("newHistories", pages);
            stories.add(item);
        }
        JsonObject row = new JsonObject();
        row.add("idComponent", seed.get("idComponent"));
        row.add("stories", stories);
        return row;
    }

    /** The pages of a story album (a story's albumId) showing today. */
    private static Object album(Store store, Request request) {
        String albumId = request.query("albumId", "");
        for (JsonElement element : state(store).home.getAsJsonObject("stories").getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject();
            if (albumId.equals(text(story, "albumId"))) {
                JsonArray pages = banners(store, request, story.getAsJsonArray("pages"));
                return pages.size() == 0 ? Reply.error(404, NO_ALBUM) : pages;
            }
        }
        return Reply.error(404, NO_ALBUM);
    }

    // ---- landing pages (LandingPageModelItem JSON) ----

    private static Object landingPage(Store store, Request request) {
        JsonArray seed = state(store).home.getAsJsonObject("landingPages").getAsJsonArray(request.query("landingPageId", ""));
        if (seed == null) return Reply.error(404, NO_LANDING_PAGE);
        String storeId = storeId(request);
        JsonArray page = new JsonArray();
        for (JsonElement element : seed) {
            JsonObject s = element.getAsJsonObject();
            String id = text(s, "id");
            JsonObject component = new JsonObject();
            switch (id) {
                case "ImageCarousel":
                    JsonObject imageCarousel = new JsonObject();
                    imageCarousel.add("imageCarouselSection", banners(store, request, s.getAsJsonArray("banners")));
                    copy(s, imageCarousel, "title", "titleColor");
                    component.add("imageCarousel", imageCarousel);
                    break;
                case "Texto":
                    JsonObject text = new JsonObject();
                    text.add("text", s.get("text"));
                    component.add("text", text);
                    break;
                case "Video":
                    JsonObject video = new JsonObject();
                    JsonObject url = new JsonObject();
                    copy(s, url, "url");
                    video.add("video", url);
                    copy(s, video, "backgroundColor");
                    component.add("video", video);
                    break;
                case "Productos":
                    JsonObject products = new JsonObject();
                    JsonObject carrusel = new JsonObject();
                    carrusel.add("products", array(productsOf(store, storeId, text(s, "categoria"))));
                    copy(s, carrusel, "backgroundComplete", "titulo", "titleColor", "weekProduct", "categoria");
                    products.add("carrusel", carrusel);
                    copy(s, products, "backgroundColor");
                    component.add("carrusel", products);
                    break;
                case "Carousel3in1":
                    JsonArray carousels = new JsonArray();
                    for (JsonElement c : s.getAsJsonArray("carousels")) {
                        JsonObject carousel = c.getAsJsonObject().deepCopy();
                        JsonObject built = carousel(store, text(carousel, "categoria"), text(carousel, "titulo"),
                                productsOf(store, storeId, text(carousel, "categoria")), carousels.size());
                        if (built.getAsJsonArray("products").size() == 0) continue;
                        carousel.add("products", built.get("products"));
                        carousel.add("material", built.get("allSkus"));
                        carousel.addProperty("pathImagen", CatalogRoutes.image(store, text(carousel, "image")));
                        carousel.remove("image");
                        carousels.add(carousel);
                    }
                    if (carousels.size() == 0) continue;
                    JsonObject carousel3in1 = new JsonObject();
                    carousel3in1.add("carousels", carousels);
                    component.add("carousel3in1", carousel3in1);
                    break;
                default:
                    // SquareBanners, Stories, Grid4, Grid3, MiniBanners
                    JsonObject sections = new JsonObject();
                    JsonArray banners = new JsonArray();
                    for (JsonElement b : s.getAsJsonArray("banners")) {
                        JsonObject item = b.getAsJsonObject();
                        if (!showing(item, request)) continue;
                        JsonObject banner = banner(store, item, banners.size());
                        if (!banner.has("shape")) banner.addProperty("shape", "sin forma");
                        if (!banner.has("titleColor")) banner.addProperty("titleColor", s.has("titleColor") ? text(s, "titleColor") : "#000000");
                        if (item.has("pages")) banner.add("newHistories", banners(store, request, item.getAsJsonArray("pages")));
                        banners.add(banner);
                    }
                    sections.add("banners", banners);
                    copy(s, sections, "backgroundColor", "title", "titleColor");
                    component.add("landingBannersSections", sections);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("position", page.size() + 1);
            item.add("component", component);
            page.add(item);
        }
        return page;
    }

    // ---- small helpers ----

    private static String storeId(Request request) {
        String id = request.header("idTienda");
        if (id == null || id.isEmpty()) id = request.header("StoreId");
        return id == null || id.isEmpty() ? CatalogRoutes.DEFAULT_STORE : id;
    }

    private static String sku(JsonObject line) {
        return line.has("productId") ? text(line, "productId") : text(line, "id");
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key)) to.add(key, from.get(key));
        }
    }

    private static JsonArray array(JsonObject one) {
        JsonArray array = new JsonArray();
        array.add(one);
        return array;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
