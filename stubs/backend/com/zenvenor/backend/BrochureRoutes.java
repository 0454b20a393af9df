// Part of the backend stand-in: the stores' brochures (Folletos on the "Catalogo" service). The
// national ones by store format (the brochure service's groups HIPE, SUPE, MERC), each with its
// cover, web viewer page and PDF; the regional ones of the store's state, by format, with their
// page images and PDF. Only brochures inside their dates are listed. The viewer pages and the PDFs
// (built here, one page per brochure page) are served by this stand-in. Also the banners of the
// brochures screen (Catalogo CustomBanners/FolletosBanners). Seed: seed/brochures.json; a
// brochure's dates are days from today (onlineDays, offlineDays).
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class BrochureRoutes implements Routes {

    static final String NO_STORE = "No encontramos tu tienda";

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Catalogo", "Folletos/Publitas"), request -> {
            if (StoreRoutes.store(store, request.query("storeId", "")) == null) return Reply.error(404, NO_STORE);
            JsonArray groups = new JsonArray();
            for (String format : new String[]{"HIPE", "SUPE", "MERC"}) {
                JsonArray publications = new JsonArray();
                for (JsonObject brochure : current(store.seed("brochures").getAsJsonArray("publitas"))) {
                    if (format.equals(text(brochure, "format"))) publications.add(publitas(store, brochure));
                }
                JsonObject group = new JsonObject();
                group.addProperty("format", format);
                group.add("publications", publications);
                groups.add(group);
            }
            JsonObject answer = new JsonObject();
            answer.add("groups", groups);
            return answer;
        });
        router.get(router.service("Catalogo", "Folletos"), request -> {
            JsonObject shop = StoreRoutes.store(store, request.query("storeId", ""));
            if (shop == null) return Reply.error(404, NO_STORE);
            JsonArray regions = new JsonArray();
            for (JsonElement element : store.seed("brochures").getAsJsonArray("regions")) {
                JsonObject region = element.getAsJsonObject();
                if (!region.getAsJsonArray("states").contains(shop.get("idNumEstado"))) continue;
                JsonArray formats = new JsonArray();
                for (String format : new String[]{"Hiper", "Super", "Mercado"}) {
                    JsonArray brochures = new JsonArray();
                    for (JsonObject brochure : current(region.getAsJsonArray("brochures"))) {
                        if (format.equals(text(brochure, "format"))) brochures.add(regional(store, brochure));
                    }
                    if (brochures.size() == 0) continue;
                    JsonObject formato = new JsonObject();
                    formato.addProperty("nombre", format);
                    formato.addProperty("codigoFormato", format);
                    formato.add("folletos", brochures);
                    formats.add(formato);
                }
                JsonObject answer = new JsonObject();
                answer.add("id", region.get("id"));
                answer.add("nombre", region.get("nombre"));
                answer.add("storeFormats", formats);
                regions.add(answer);
            }
            return regions;
        });
        router.get("/folletos/{file}", request -> {
            String file = request.param("file");
            JsonObject brochure = bySlug(store, file.endsWith(".pdf") ? file.substring(0, file.length() - 4) : file);
            if (brochure == null) return Reply.error(404, "No existe el folleto " + file);
            return file.endsWith(".pdf") ? Reply.bytes(pdf(brochure), "application/pdf")
                    : Reply.bytes(viewer(store, brochure).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        });
        router.get(router.service("Catalogo", "CustomBanners/FolletosBanners"), request -> {
            return CatalogRoutes.seedBanners(store, "brochures");
        });
    }

    /** The brochures showing today: online from onlineDays to offlineDays (days from today). */
    private static List<JsonObject> current(JsonArray brochures) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : brochures) {
            JsonObject brochure = element.getAsJsonObject();
            if (brochure.get("onlineDays").getAsInt() <= 0 && brochure.get("offlineDays").getAsInt() >= 0) list.add(brochure);
        }
        return list;
    }

    /** A brochure of the brochure service: cover, viewer page, PDF, schedule. */
    private static JsonObject publitas(Store store, JsonObject brochure) {
        JsonObject folleto = new JsonObject();
        folleto.add("title", brochure.get("title"));
        folleto.addProperty("cover_url", CatalogRoutes.image(store, text(brochure.getAsJsonArray("pages").get(0))));
        folleto.addProperty("public_url", store.baseUrl() + "folletos/" + text(brochure, "slug"));
        folleto.addProperty("pdf_download_url", store.baseUrl() + "folletos/" + text(brochure, "slug") + ".pdf");
        folleto.addProperty("online_at", day(brochure, "onlineDays") + "T06:00:00Z");
        folleto.addProperty("offline_at", day(brochure, "offlineDays") + "T05:59:59Z");
        return folleto;
    }

    /** A regional brochure: its PDF (fileName), format, main page, dates and page images. */
    private static JsonObject regional(Store store, JsonObject brochure) {
        JsonObject folleto = new JsonObject();
        folleto.add("title", brochure.get("title"));
        folleto.addProperty("fileName", store.baseUrl() + "folletos/" + text(brochure, "slug") + ".pdf");
        folleto.add("storeFormat", brochure.get("format"));
        JsonArray pages = new JsonArray();
        for (JsonElement page : brochure.getAsJsonArray("pages")) {
            JsonObject pagina = new JsonObject();
            pagina.addProperty("imagePath", CatalogRoutes.image(store, page.getAsString()));
            pages.add(pagina);
        }
        folleto.add("mainPage", pages.get(0).getAsJsonObject().get("imagePath"));
        folleto.add("footer", brochure.get("footer"));
        folleto.addProperty("fechaInicio", day(brochure, "onlineDays"));
        folleto.addProperty("fechaFin", day(brochure, "offlineDays"));
        folleto.add("paginasFolleto", pages);
        return folleto;
    }

    private static JsonObject bySlug(Store store, String slug) {
        JsonObject seed = store.seed("brochures");
        List<JsonElement> all = new ArrayList<>();
        seed.getAsJsonArray("publitas").forEach(all::add);
        for (JsonElement region : seed.getAsJsonArray("regions")) region.getAsJsonObject().getAsJsonArray("brochures").forEach(all::add);
        for (JsonElement element : all) {
            if (text(element.getAsJsonObject(), "slug").equals(slug)) return element.getAsJsonObject();
        }
        return null;
    }

    /** The brochure service's web viewer: the pages, one after the other. */
    private static String viewer(Store store, JsonObject brochure) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(text(brochure, "title")).append("</title></head><body><h1>").append(text(brochure, "title")).append("</h1>");
        for (JsonElement page : brochure.getAsJsonArray("pages")) {
            html.append("<img style=\"width:100%\" src=\"").append(CatalogRoutes.image(store, page.getAsString())).append("\">");
        }
        return html.append("</body></html>").toString();
    }

    /** A PDF with one page per brochure page, each showing the brochure's title and the page's number. */
    static byte[] pdf(JsonObject brochure) {
        JsonArray pages = brochure.getAsJsonArray("pages");
        int count = pages.size();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < count; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + count + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int i = 0; i < count; i++) {
            String line = (text(brochure, "title") + " - Página " + (i + 1) + " de " + count)
                    .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            String content = "BT /F1 18 Tf 56 780 Td (" + line + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + content.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + content + "\nendstream");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format("%010d 00000 n \n", offset));
        write(out, table + "trailer\n<< /Size " + (objects.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        out.writeBytes(text.getBytes(StandardCharsets.ISO_8859_1));
    }

    private static String day(JsonObject brochure, String key) {
        return LocalDate.now().plusDays(brochure.get(key).getAsInt()).toString();
    }

    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String text(JsonObject object, String key) {
        return object == null ? "" : text(object.get(key));
    }
}
