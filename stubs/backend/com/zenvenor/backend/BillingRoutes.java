// Part of the backend stand-in: electronic invoicing (service "Pandora", Facturacion/*), the invoicing
// provider's part. Tickets it knows: the orders' tickets (OrderRoutes, one per delivered order or
// in-store purchase) and its own (seed/billing.json: parking, motorcycle, donation, past purchases).
// A ticket's preview totals are computed from its lines (prices include 16% IVA); issuing checks the
// ticket, the RFC's form and the fiscal regime and CFDI use it allows, and keeps the invoice, whose PDF
// and XML (CFDI) are written in code. The customers' saved fiscal data (default, recurring invoicing),
// the invoice list by RFC and dates, paged, and cancellation; the SAT catalogues and the help texts.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BillingRoutes implements Routes {

    static final String UNKNOWN_TICKET = "No encontramos el ticket, verifica el número e intenta de nuevo";
    static final String INVALID_RFC = "El RFC no es válido";
    static final String NO_SESSION = "Inicia sesión para facturar";
    private static final Pattern RFC = Pattern.compile("^[A-ZÑ&]{3,4}(\\d{2})(\\d{2})(\\d{2})[A-Z\\d]{3}$");
    /**
     * Every line is treated as carrying IVA at the general 16% rate, and IEPS is always reported
     * as 0. Mexican tax law also has a 0% IVA rate (for most basic foods, for instance), an 8%
     * rate in the northern and southern border regions, and IEPS on goods such as tobacco, sugary
     * drinks and alcohol. This stub applies none of these.
     */
    private static final double IVA = 0.16;

    public static final class State {
        /** The provider's own tickets by number (seed). */
        public final Map<String, JsonObject> tickets = new LinkedHashMap<>();
        /** Every invoice issued, oldest first; each keeps the account ("correo") it was issued from. */
        public final List<JsonObject> facturas = new ArrayList<>();
        /** Each account's saved fiscal data (DatoFiscal JSON), by the account's email. */
        public final Map<String, List<JsonObject>> datosFiscales = new LinkedHashMap<>();
        int lastFactura;
        int lastDatoFiscal;
        boolean seeded;
    }

    public static State state(Store store) {
        State state = store.area("billing", State::new);
        if (!state.seeded) {
            state.seeded = true;
            seed(store, state);
        }
        return state;
    }

    @Override
    public void register(Router router, Store store) {
        router.get(path(router, "TipoTicket"), request -> {
            String number = request.query("numeroTicket", "");
            JsonObject ticket = ticket(store, number);
            if (ticket == null) return Reply.error(404, UNKNOWN_TICKET);
            JsonObject answer = ok("");
            JsonObject tipo = new JsonObject();
            tipo.addProperty("tipo", str(ticket, "tipo", "VENTA"));
            tipo.addProperty("tipoTicketEntero", ticket.has("tipoTicketEntero") ? ticket.get("tipoTicketEntero").getAsInt() : 1);
            answer.add("data", tipo);
            answer.addProperty("nombreTienda", storeName(store, str(ticket, "storeId", "")));
            answer.addProperty("storeId", str(ticket, "storeId", ""));
            JsonObject factura = vigente(store, number);
            answer.addProperty("ticketFacturado", factura != null);
            JsonArray archivos = new JsonArray();
            if (factura != null) archivos.add(files(store, factura));
            answer.add("archivos", archivos);
            return answer;
        });
        router.get(path(router, "VistaPrevia"), request -> {
            JsonObject ticket = ticket(store, request.query("numeroTicket", ""));
            if (ticket == null) return Reply.error(404, UNKNOWN_TICKET);
            JsonObject answer = ok("");
            answer.add("totales", totals(ticket.getAsJsonArray("productos")));
            answer.add("productos", ticket.getAsJsonArray("productos"));
            return answer;
        });
        router.post(path(router, "EmitirFactura"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject body = request.json();
            String number = str(body, "numeroTicket", "");
            JsonObject ticket = ticket(store, number);
            if (ticket == null) return Reply.error(404, UNKNOWN_TICKET);
            if (vigente(store, number) != null) return Reply.error(409, "Este ticket ya fue facturado");
            if (!body.has("terminosCondiciones") || !body.get("terminosCondiciones").getAsBoolean()) {
                return Reply.error(400, "Acepta los términos y condiciones para facturar");
            }
            String rfc = str(body, "rfc", "").toUpperCase(Locale.ROOT);
            String problem = fiscalProblem(store, rfc, str(body, "regimenFiscalId", ""), str(body, "codigoPostal", ""));
            if (problem == null && !usos(store, str(body, "regimenFiscalId", "")).contains(str(body, "usoCFDI", ""))) {
                problem = "El uso de CFDI no corresponde a tu régimen fiscal";
            }
            if (problem == null) problem = ticketProblem(ticket, body);
            if (problem != null) return Reply.error(400, problem);
            JsonObject factura = new JsonObject();
            factura.addProperty("correo", correo);
            factura.addProperty("numeroTicket", number);
            factura.addProperty("rfc", rfc);
            factura.addProperty("razonSocial", str(body, "razonSocial", ""));
            factura.addProperty("regimen", str(body, "regimenFiscalId", ""));
            factura.addProperty("usoCfdi", str(body, "usoCFDI", ""));
            factura.addProperty("codigoPostal", str(body, "codigoPostal", ""));
            factura.addProperty("email", str(body, "email", correo));
            if (body.has("complementoINE") && body.get("complementoINE").isJsonObject()) factura.add("ine", body.get("complementoINE"));
            factura = issue(store, factura, ticket, new Date(), 1);
            JsonObject emitida = files(store, factura);
            emitida.addProperty("success", true);
            emitida.addProperty("message", "Factura " + str(factura, "serie", "") + "-" + str(factura, "folio", "")
                    + " enviada a " + str(factura, "email", ""));
            JsonObject answer = ok("Tu factura se generó correctamente");
            JsonArray data = new JsonArray();
            data.add(emitida);
            answer.add("data", data);
            return answer;
        });
        router.post(path(router, "CancelarFactura"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject factura = factura(store, correo, str(request.json(), "facturaId", ""));
            if (factura == null) return Reply.error(404, "No encontramos la factura");
            if (factura.get("estatusId").getAsInt() != 1) return Reply.error(409, "La factura ya tiene una cancelación en proceso");
            factura.addProperty("estatusId", 2);
            invoiced(store, str(factura, "numeroTicket", ""), false);
            return ok("Cancelación en proceso");
        });
        router.post(path(router, "Facturas"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject body = request.json();
            Date desde = day(str(body, "fechaDesde", ""));
            Date hasta = day(str(body, "fechaHasta", ""));
            if (desde == null || hasta == null) return Reply.error(400, "Elige las fechas de tu consulta");
            hasta = new Date(hasta.getTime() + TimeUnit.DAYS.toMillis(1) - 1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject f : state(store).facturas) {
                Date fecha = new Date(f.get("emitida").getAsLong());
                if (correo.equals(str(f, "correo", "")) && str(f, "rfc", "").equalsIgnoreCase(str(body, "rfc", ""))
                        && !fecha.before(desde) && !fecha.after(hasta)) {
                    found.add(f);
                }
            }
            Comparator<JsonObject> byDate = Comparator.comparingLong(f -> f.get("emitida").getAsLong());
            boolean sorted = body.has("sorted") && body.get("sorted").getAsBoolean();
            found.sort(sorted ? byDate : byDate.reversed());
            int size = store.seed("billing").get("pageSize").getAsInt();
            int pagina = Math.max(1, body.has("pagina") ? body.get("pagina").getAsInt() : 1);
            JsonArray data = new JsonArray();
            for (int i = (pagina - 1) * size; i < Math.min(found.size(), pagina * size); i++) {
                JsonObject f = new JsonObject();
                for (String key : new String[]{"facturaId", "sucursalId", "sucursal", "serie", "folio", "fecha", "rfc",
                        "numeroTicket", "monto", "estatusId"}) {
                    f.add(key, found.get(i).get(key));
                }
                data.add(f);
            }
            JsonObject answer = ok("");
            answer.add("data", data);
            answer.addProperty("totalPaginas", (found.size() + size - 1) / size);
            return answer;
        });
        router.get(path(router, "Factura"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject factura = factura(store, correo, request.query("facturaId", ""));
            if (factura == null) return Reply.error(404, "No encontramos la factura");
            JsonObject answer = files(store, factura);
            answer.addProperty("success", true);
            answer.addProperty("message", "");
            return answer;
        });
        router.post(path(router, "DatosFiscales"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject answer = ok("");
            answer.add("data", Json.GSON.toJsonTree(datos(store, correo)));
            return answer;
        });
        router.post(path(router, "DatosFiscales/Predeterminados"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonArray data = new JsonArray();
            for (JsonObject d : datos(store, correo)) {
                if (!d.get("predeterminado").getAsBoolean()) continue;
                JsonObject p = new JsonObject();
                p.add("rfc", d.get("rfc"));
                p.add("razonSocial", d.get("razonSocial"));
                p.add("codigoPostal", d.get("codigoPostal"));
                p.add("correo", d.get("email"));
                p.addProperty("regimenFiscalId", Integer.parseInt(str(d, "regimenFiscalClave", "0")));
                p.add("usoCfdi", d.get("usoCfdi"));
                data.add(p);
            }
            JsonObject answer = ok("");
            answer.add("data", data);
            return answer;
        });
        router.post(path(router, "DatosFiscales/Guardar"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject body = request.json();
            int id = body.has("datoFiscalId") ? body.get("datoFiscalId").getAsInt() : 0;
            String rfc = str(body, "rfc", "").toUpperCase(Locale.ROOT);
            String regimen = str(body, "regimenFiscalId", "");
            String problem = fiscalProblem(store, rfc, regimen, str(body, "codigoPostal", ""));
            if (problem == null && str(body, "razonSocial", "").trim().isEmpty()) problem = "Escribe tu nombre o razón social";
            if (problem != null) return Reply.error(400, problem);
            JsonObject dato = id == 0 ? null : dato(store, correo, id);
            if (id != 0 && dato == null) return Reply.error(404, "No encontramos esos datos fiscales");
            for (JsonObject other : datos(store, correo)) {
                if (other != dato && rfc.equals(str(other, "rfc", ""))) return Reply.error(409, "Ya tienes guardados datos fiscales de este RFC");
            }
            if (dato == null) {
                dato = new JsonObject();
                dato.addProperty("datoFiscalId", ++state(store).lastDatoFiscal);
                dato.addProperty("usoCfdi", "");
                dato.addProperty("numeroTarjeta", "");
                dato.addProperty("predeterminado", false);
                dato.addProperty("recurrente", false);
                datos(store, correo).add(dato);
            }
            dato.addProperty("rfc", rfc);
            dato.addProperty("razonSocial", str(body, "razonSocial", ""));
            dato.addProperty("regimenFiscal", regimenText(store, regimen));
            dato.addProperty("regimenFiscalClave", regimen);
            dato.addProperty("codigoPostal", str(body, "codigoPostal", ""));
            dato.addProperty("email", str(body, "email", correo));
            if (!str(body, "numeroTarjeta", "").isEmpty()) dato.addProperty("numeroTarjeta", str(body, "numeroTarjeta", ""));
            if (body.has("predeterminado") && body.get("predeterminado").getAsBoolean()) predeterminado(store, correo, dato);
            return ok("Tus datos fiscales se guardaron");
        });
        router.post(path(router, "DatosFiscales/Eliminar"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject dato = dato(store, correo, request.json().get("datoFiscalId").getAsInt());
            if (dato == null) return Reply.error(404, "No encontramos esos datos fiscales");
            datos(store, correo).remove(dato);
            return ok("Tus datos fiscales se eliminaron");
        });
        router.post(path(router, "DatosFiscales/Predeterminado"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject dato = dato(store, correo, Integer.parseInt(request.query("datoFiscalId", "0")));
            if (dato == null) return Reply.error(404, "No encontramos esos datos fiscales");
            predeterminado(store, correo, dato);
            return ok("Tus datos fiscales predeterminados cambiaron");
        });
        router.post(path(router, "DatosFiscales/Recurrente"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonObject body = request.json();
            JsonObject dato = dato(store, correo, body.get("datoFiscalId").getAsInt());
            if (dato == null) return Reply.error(404, "No encontramos esos datos fiscales");
            if (!body.has("usoCfdi") || body.get("usoCfdi").isJsonNull()) return Reply.error(400, "Elige el uso de CFDI");
            String uso = body.get("usoCfdi").getAsString();
            if (uso.isEmpty()) {
                dato.addProperty("recurrente", false);
                dato.addProperty("usoCfdi", "");
                return ok("Desactivaste la facturación recurrente");
            }
            if (str(body, "numeroTarjeta", "").isEmpty()) {
                return Reply.error(400, "Necesitas tu tarjeta Zenvenor YA para la facturación recurrente");
            }
            if (!usos(store, str(dato, "regimenFiscalClave", "")).contains(uso)) {
                return Reply.error(400, "El uso de CFDI no corresponde a tu régimen fiscal");
            }
            for (JsonObject other : datos(store, correo)) {
                if (other != dato && other.get("recurrente").getAsBoolean()) {
                    return Reply.error(409, "Desactiva el dato fiscal recurrente actual");
                }
            }
            dato.addProperty("recurrente", true);
            dato.addProperty("usoCfdi", uso);
            return ok("Activaste la facturación recurrente");
        });
        router.get(path(router, "RegimenFiscal"), request -> {
            String rfc = request.query("rfc", "").toUpperCase(Locale.ROOT);
            if (!validRfc(rfc)) return Reply.error(400, INVALID_RFC);
            JsonArray data = new JsonArray();
            for (JsonElement e : store.seed("billing").getAsJsonArray("regimenes")) {
                JsonObject r = e.getAsJsonObject();
                if (r.has(rfc.length() == 12 ? "moral" : "fisica")) {
                    JsonObject item = new JsonObject();
                    item.add("clave", r.get("clave"));
                    item.addProperty("descripcion", str(r, "clave", "") + " - " + str(r, "nombre", ""));
                    data.add(item);
                }
            }
            JsonObject answer = ok("");
            answer.add("data", data);
            return answer;
        });
        router.post(path(router, "UsoCFDI"), request -> {
            JsonObject body = request.json();
            String regimen = str(body, "regimenFiscal", "");
            String rfc = str(body, "rfc", "").toUpperCase(Locale.ROOT);
            JsonArray data = new JsonArray();
            boolean allowed = validRfc(rfc) && regimen(store, regimen) != null
                    && regimen(store, regimen).has(rfc.length() == 12 ? "moral" : "fisica");
            for (JsonElement e : store.seed("billing").getAsJsonArray("usosCfdi")) {
                JsonObject uso = e.getAsJsonObject();
                if (allowed && uso.getAsJsonArray("regimenes").toString().contains("\"" + regimen + "\"")) {
                    JsonObject item = uso.deepCopy();
                    item.remove("regimenes");
                    data.add(item);
                }
            }
            JsonObject answer = ok("");
            answer.add("data", data);
            return answer;
        });
        router.get(path(router, "TipoRFC"), request -> {
            String correo = account(store, request);
            if (correo == null) return Reply.error(401, NO_SESSION);
            JsonArray data = new JsonArray();
            for (JsonObject d : datos(store, correo)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", d.get("datoFiscalId").getAsString());
                item.addProperty("descripcion", str(d, "rfc", "") + " - " + str(d, "razonSocial", ""));
                item.add("rfc", d.get("rfc"));
                data.add(item);
            }
            JsonObject answer = ok("");
            answer.add("data", data);
            return answer;
        });
        router.get(path(router, "Ambito"), request -> catalog(store, "ambitos"));
        router.get(path(router, "ClaveEntidad"), request -> {
            String ambito = request.query("idAmbito", "");
            if (!ambito.equals("0") && !ambito.equals("1")) return Reply.error(400, "Ámbito no válido");
            return catalog(store, "entidades");
        });
        router.get(path(router, "TipoComite"), request -> catalog(store, "tiposComite"));
        router.get(path(router, "TipoProceso"), request -> catalog(store, "tiposProceso"));
        router.get(path(router, "BillingToolTips"), request -> new JsonObject());
        router.get(path(router, "ToolTips"), request -> {
            JsonArray toolTips = store.seedArray("billing", "toolTips");
            for (JsonElement e : toolTips) {
                JsonObject data = e.getAsJsonObject().getAsJsonObject("data");
                if (!data.has("items")) continue;
                for (JsonElement item : data.getAsJsonArray("items")) {
                    JsonObject i = item.getAsJsonObject();
                    if (i.has("image")) i.addProperty("image", CatalogRoutes.image(store, i.get("image").getAsString()));
                }
            }
            return toolTips;
        });
    }

    private static String path(Router router, String path) {
        return router.service("Pandora", "Facturacion/" + path);
    }

    /** The email of the registered customer of the request's session, or null. */
    private static String account(Store store, Request request) {
        JsonObject customer = CustomerRoutes.customerOf(store, request);
        return customer == null || CustomerRoutes.isGuest(store, str(customer, "customerId", "")) ? null : str(customer, "email", null);
    }

    /**
     * A ticket by its number, with its "productos" (code, description, quantity, unit price, amount
     * and the amount paid after discounts): the provider's own, or an order's / in-store purchase's.
     */
    static JsonObject ticket(Store store, String number) {
        JsonObject own = state(store).tickets.get(number);
        if (own != null) return own;
        JsonObject sold = OrderRoutes.ticket(store, number);
        if (sold == null) return null;
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketNumber", number);
        JsonArray items = sold.has("productItems") ? sold.getAsJsonArray("productItems") : new JsonArray();
        for (JsonObject o : OrderRoutes.state(store).orders.values()) {
            if (number.equals(str(o, "ticketNumber", ""))) {
                ticket.addProperty("storeId", str(o, "cStoreId", ""));
                items = o.getAsJsonArray("productItems");
            }
        }
        JsonArray productos = new JsonArray();
        for (JsonElement i : items) {
            JsonObject item = i.getAsJsonObject();
            double cantidad = OrderRoutes.num(item, "quantity");
            double importe = OrderRoutes.num(item, "price") > 0 ? OrderRoutes.num(item, "price") : OrderRoutes.lineTotal(item);
            productos.add(producto(str(item, "cBarcode", str(item, "id", "")), str(item, "productName", str(item, "name", "")),
                    cantidad, importe, OrderRoutes.lineTotal(item)));
        }
        if (items.size() == 0) {
            double amount = Double.parseDouble(str(sold, "ticketAmount", "0"));
            productos.add(producto("", "Compra en " + str(sold, "storeName", ""), 1, amount, amount));
        }
        ticket.add("productos", productos);
        return ticket;
    }

    private static JsonObject producto(String codigo, String descripcion, double cantidad, double importe, double pagado) {
        JsonObject p = new JsonObject();
        p.addProperty("codigo", codigo);
        p.addProperty("descripcion", descripcion);
        p.addProperty("cantidad", cantidad);
        p.addProperty("precio", OrderRoutes.round(cantidad == 0 ? importe : importe / cantidad));
        p.addProperty("importe", OrderRoutes.round(importe));
        p.addProperty("pagado", OrderRoutes.round(pagado));
        return p;
    }

    /** The totals of a ticket's lines: prices include IVA, so the subtotal and discounts are before it. */
    static JsonObject totals(JsonArray productos) {
        double importe = 0;
        double pagado = 0;
        for (JsonElement e : productos) {
            importe += e.getAsJsonObject().get("importe").getAsDouble();
            pagado += e.getAsJsonObject().get("pagado").getAsDouble();
        }
        double subtotal = OrderRoutes.round(importe / (1 + IVA));
        double descuentos = OrderRoutes.round((importe - pagado) / (1 + IVA));
        double total = OrderRoutes.round(pagado);
        JsonObject totales = new JsonObject();
        totales.addProperty("subtotal", subtotal);
        totales.addProperty("descuentos", descuentos);
        totales.addProperty("bonificacionTipoPago", 0);
        totales.addProperty("iva", OrderRoutes.round(total - (subtotal - descuentos)));
        totales.addProperty("ieps", 0);
        totales.addProperty("total", total);
        return totales;
    }

    /** What a ticket of this kind needs besides the fiscal data, or null when the request has it. */
    private static String ticketProblem(JsonObject ticket, JsonObject body) {
        int tipo = ticket.has("tipoTicketEntero") ? ticket.get("tipoTicketEntero").getAsInt() : 1;
        if (tipo == 2 && (!str(ticket, "numeroBoleto", "").equalsIgnoreCase(str(body, "numeroBoleto", "").trim())
                || Math.abs(ticket.get("importe").getAsDouble() - OrderRoutes.num(body, "importe")) > 0.005
                || day(str(body, "fechaHasta", "")) == null)) {
            return "Los datos del boleto no coinciden con el ticket";
        }
        if (tipo == 3 && str(body, "numeroSerie", "").trim().isEmpty()) return "Escribe el número de serie de tu motocicleta";
        return null;
    }

    /** Why an RFC, fiscal regime and postal code can't go on an invoice, or null when they can. */
    private static String fiscalProblem(Store store, String rfc, String regimen, String codigoPostal) {
        if (!validRfc(rfc)) return INVALID_RFC;
        JsonObject r = regimen(store, regimen);
        if (r == null || !r.has(rfc.length() == 12 ? "moral" : "fisica")) return "El régimen fiscal no corresponde a tu RFC";
        if (!codigoPostal.matches("\\d{5}")) return "El código postal debe tener 5 dígitos";
        return null;
    }

    /** 3 letters (a company) or 4 (a person), a valid yymmdd date and a 3-character key. */
    static boolean validRfc(String rfc) {
        // Only the shape and the month and day ranges are checked, so a day of 31 passes in any
        // month. The last character is not verified either, whereas in an RFC assigned by the SAT
        // that character is a check digit computed from the rest.
        Matcher m = RFC.matcher(rfc);
        if (!m.matches()) return false;
        int month = Integer.parseInt(m.group(2));
        int dayOfMonth = Integer.parseInt(m.group(3));
        return month >= 1 && month <= 12 && dayOfMonth >= 1 && dayOfMonth <= 31;
    }

    private static JsonObject regimen(Store store, String clave) {
        for (JsonElement e : store.seed("billing").getAsJsonArray("regimenes")) {
            if (e.getAsJsonObject().get("clave").getAsString().equals(clave)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The CFDI uses a fiscal regime allows. */
    private static List<String> usos(Store store, String regimen) {
        List<String> usos = new ArrayList<>();
        for (JsonElement e : store.seed("billing").getAsJsonArray("usosCfdi")) {
            JsonObject uso = e.getAsJsonObject();
            if (uso.getAsJsonArray("regimenes").toString().contains("\"" + regimen + "\"")) usos.add(uso.get("Id_Cve_TipoUsoCfdi").getAsString());
        }
        return usos;
    }

    private static List<JsonObject> datos(Store store, String correo) {
        return state(store).datosFiscales.computeIfAbsent(correo, k -> new ArrayList<>());
    }

    private static JsonObject dato(Store store, String correo, int id) {
        for (JsonObject d : datos(store, correo)) {
            if (d.get("datoFiscalId").getAsInt() == id) return d;
        }
        return null;
    }

    private static void predeterminado(Store store, String correo, JsonObject dato) {
        for (JsonObject d : datos(store, correo)) d.addProperty("predeterminado", d == dato);
    }

    /** The account's invoice with this id, or null. */
    private static JsonObject factura(Store store, String correo, String id) {
        for (JsonObject f : state(store).facturas) {
            if (f.get("facturaId").getAsString().equals(id) && correo.equals(str(f, "correo", ""))) return f;
        }
        return null;
    }

    /** The ticket's invoice in force, or null. */
    private static JsonObject vigente(Store store, String number) {
        for (JsonObject f : state(store).facturas) {
            if (number.equals(str(f, "numeroTicket", "")) && f.get("estatusId").getAsInt() == 1) return f;
        }
        return null;
    }

    /** Marks an order's or in-store ticket as invoiced or not, as the tickets list shows it. */
    private static void invoiced(Store store, String number, boolean invoiced) {
        JsonObject sold = OrderRoutes.ticket(store, number);
        if (sold != null) sold.addProperty("ticketInvoiced", invoiced);
    }

    /** Keeps an invoice of a ticket: its number, series and folio, store, date, amount and lines. */
    private static JsonObject issue(Store store, JsonObject factura, JsonObject ticket, Date date, int estatus) {
        State state = state(store);
        int id = ++state.lastFactura;
        String storeId = str(ticket, "storeId", "");
        factura.addProperty("facturaId", id);
        factura.addProperty("sucursalId", storeId);
        factura.addProperty("sucursal", storeName(store, storeId));
        factura.addProperty("serie", store.seed("billing").getAsJsonObject("emisor").get("serie").getAsString());
        factura.addProperty("folio", String.valueOf(1000 + id));
        factura.addProperty("fecha", new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date));
        factura.addProperty("emitida", date.getTime());
        factura.add("totales", totals(ticket.getAsJsonArray("productos")));
        factura.addProperty("monto", factura.getAsJsonObject("totales").get("total").getAsDouble());
        factura.add("productos", ticket.getAsJsonArray("productos"));
        factura.addProperty("estatusId", estatus);
        state.facturas.add(factura);
        if (estatus == 1) invoiced(store, str(factura, "numeroTicket", ""), true);
        return factura;
    }

    /** An invoice's files, {pdf64, xml64}: its printed form and its CFDI. */
    private static JsonObject files(Store store, JsonObject f) {
        JsonObject emisor = store.seed("billing").getAsJsonObject("emisor");
        JsonObject t = f.getAsJsonObject("totales");
        List<String> lines = new ArrayList<>();
        lines.add("FACTURA " + str(f, "serie", "") + "-" + str(f, "folio", "") + "   " + str(f, "fecha", ""));
        lines.add("Emisor: " + str(emisor, "nombre", "") + "  RFC " + str(emisor, "rfc", ""));
        lines.add("Receptor: " + str(f, "razonSocial", "") + "  RFC " + str(f, "rfc", ""));
        lines.add("Régimen " + str(f, "regimen", "") + "  Uso CFDI " + str(f, "usoCfdi", "") + "  C.P. " + str(f, "codigoPostal", ""));
        lines.add("Ticket " + str(f, "numeroTicket", "") + "  Tienda " + str(f, "sucursal", ""));
        StringBuilder conceptos = new StringBuilder();
        for (JsonElement e : f.getAsJsonArray("productos")) {
            JsonObject p = e.getAsJsonObject();
            lines.add(String.format(Locale.US, "%s %s  $%.2f", fmt(p.get("cantidad").getAsDouble()), str(p, "descripcion", ""),
                    p.get("importe").getAsDouble()));
            conceptos.append(String.format(Locale.US, "<cfdi:Concepto NoIdentificacion=\"%s\" Cantidad=\"%s\" Descripcion=\"%s\""
                    + " ValorUnitario=\"%.2f\" Importe=\"%.2f\"/>", xml(str(p, "codigo", "")), fmt(p.get("cantidad").getAsDouble()),
                    xml(str(p, "descripcion", "")), p.get("precio").getAsDouble() / (1 + IVA), p.get("importe").getAsDouble() / (1 + IVA)));
        }
        lines.add(String.format(Locale.US, "Subtotal $%.2f  Descuentos $%.2f  IVA $%.2f  Total $%.2f", t.get("subtotal").getAsDouble(),
                t.get("descuentos").getAsDouble(), t.get("iva").getAsDouble(), t.get("total").getAsDouble()));
        String ine = "";
        if (f.has("ine")) {
            JsonObject c = f.getAsJsonObject("ine");
            ine = "<cfdi:Complemento><ine:INE Version=\"1.1\" TipoProceso=\"" + xml(str(c, "tipoProceso", "")) + "\" TipoComite=\""
                    + xml(str(c, "tipoComite", "")) + "\" IdContabilidad=\"" + xml(str(c, "idContabilidad", "")) + "\" Entidad=\""
                    + xml(str(c, "claveEntidad", "")) + "\" Ambito=\"" + xml(str(c, "ambito", "")) + "\"/></cfdi:Complemento>";
        }
        // The XML has only the outline of a CFDI 4.0 Comprobante. Attributes the SAT schema
        // requires are absent: Exportacion and LugarExpedicion on the Comprobante, and
        // ClaveProdServ, ClaveUnidad and ObjetoImp on each Concepto. There is also no Sello,
        // NoCertificado, Certificado or TimbreFiscalDigital stamp, so unlike an invoice certified
        // through the SAT this one carries no seal.
        String cfdi = String.format(Locale.US, "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<cfdi:Comprobante"
                + " xmlns:cfdi=\"http://www.sat.gob.mx/cfd/4\" xmlns:ine=\"http://www.sat.gob.mx/ine\" Version=\"4.0\" Serie=\"%s\""
                + " Folio=\"%s\" Fecha=\"%s\" SubTotal=\"%.2f\" Descuento=\"%.2f\" Total=\"%.2f\" Moneda=\"MXN\" TipoDeComprobante=\"I\">"
                + "<cfdi:Emisor Rfc=\"%s\" Nombre=\"%s\" RegimenFiscal=\"%s\"/><cfdi:Receptor Rfc=\"%s\" Nombre=\"%s\""
                + " DomicilioFiscalReceptor=\"%s\" RegimenFiscalReceptor=\"%s\" UsoCFDI=\"%s\"/><cfdi:Conceptos>%s</cfdi:Conceptos>"
                + "<cfdi:Impuestos TotalImpuestosTrasladados=\"%.2f\"/>%s</cfdi:Comprobante>\n",
                xml(str(f, "serie", "")), xml(str(f, "folio", "")), new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                        .format(new Date(f.get("emitida").getAsLong())), t.get("subtotal").getAsDouble(), t.get("descuentos").getAsDouble(),
                t.get("total").getAsDouble(), xml(str(emisor, "rfc", "")), xml(str(emisor, "nombre", "")), xml(str(emisor, "regimen", "")),
                xml(str(f, "rfc", "")), xml(str(f, "razonSocial", "")), xml(str(f, "codigoPostal", "")), xml(str(f, "regimen", "")),
                xml(str(f, "usoCfdi", "")), conceptos, t.get("iva").getAsDouble(), ine);
        JsonObject files = new JsonObject();
        files.addProperty("pdf64", Base64.getEncoder().encodeToString(pdf(lines)));
        files.addProperty("xml64", Base64.getEncoder().encodeToString(cfdi.getBytes(StandardCharsets.UTF_8)));
        return files;
    }

    /** A one-page PDF (Helvetica, WinAnsi) showing these lines. */
    static byte[] pdf(List<String> lines) {
        StringBuilder content = new StringBuilder("BT /F1 10 Tf 14 TL 40 800 Td");
        for (String line : lines) {
            content.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        content.append(" ET");
        byte[] stream = content.toString().getBytes(StandardCharsets.ISO_8859_1);
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + stream.length + " >>\nstream\n" + content + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder table = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) table.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        write(out, table + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String fmt(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    private static JsonObject ok(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject catalog(Store store, String name) {
        JsonObject answer = ok("");
        answer.add("data", store.seedArray("billing", name));
        return answer;
    }

    private static String storeName(Store store, String storeId) {
        JsonObject s = StoreRoutes.store(store, storeId);
        return s == null ? "" : str(s, "name", "");
    }

    /** A "d/m/yyyy" date, or null. */
    private static Date day(String text) {
        SimpleDateFormat format = new SimpleDateFormat("d/M/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return text.isEmpty() ? null : format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String name, String fallback) {
        return OrderRoutes.str(o, name, fallback);
    }

    /** The seed: the provider's tickets, the accounts' saved fiscal data and their past invoices. */
    private static void seed(Store store, State state) {
        for (JsonElement e : store.seedArray("billing", "tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            JsonArray productos = new JsonArray();
            for (JsonElement i : ticket.remove("items").getAsJsonArray()) {
                JsonObject item = i.getAsJsonObject();
                if (item.has("productId")) {
                    String sku = item.get("productId").getAsString();
                    double amount = CatalogRoutes.price(store, sku) * item.get("quantity").getAsDouble();
                    productos.add(producto(str(CatalogRoutes.product(store, sku), "ean", sku), str(CatalogRoutes.product(store, sku), "name", ""),
                            item.get("quantity").getAsDouble(), amount, amount));
                } else {
                    double amount = item.get("cantidad").getAsDouble() * item.get("precio").getAsDouble();
                    productos.add(producto(str(item, "codigo", ""), str(item, "descripcion", ""), item.get("cantidad").getAsDouble(), amount, amount));
                }
            }
            ticket.add("productos", productos);
            state.tickets.put(ticket.get("ticketNumber").getAsString(), ticket);
        }
        for (JsonElement e : store.seedArray("billing", "datosFiscales")) {
            JsonObject d = e.getAsJsonObject();
            String correo = d.remove("correo").getAsString();
            String regimen = d.remove("regimen").getAsString();
            d.addProperty("datoFiscalId", ++state.lastDatoFiscal);
            d.addProperty("regimenFiscal", regimenText(store, regimen));
            d.addProperty("regimenFiscalClave", regimen);
            datos(store, correo).add(d);
        }
        for (JsonElement e : store.seedArray("billing", "facturas")) {
            JsonObject f = e.getAsJsonObject();
            String correo = str(f, "correo", "");
            JsonObject dato = datos(store, correo).get(0);
            JsonObject factura = new JsonObject();
            factura.addProperty("correo", correo);
            factura.addProperty("numeroTicket", str(f, "ticket", ""));
            factura.addProperty("rfc", str(f, "rfc", str(dato, "rfc", "")));
            factura.addProperty("razonSocial", str(f, "razonSocial", str(dato, "razonSocial", "")));
            factura.addProperty("regimen", str(f, "regimen", str(dato, "regimenFiscalClave", "")));
            factura.addProperty("usoCfdi", str(f, "usoCfdi", str(dato, "usoCfdi", "")));
            factura.addProperty("codigoPostal", str(f, "codigoPostal", str(dato, "codigoPostal", "")));
            factura.addProperty("email", correo);
            Date date = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(f.get("daysAgo").getAsInt()));
            issue(store, factura, state.tickets.get(str(f, "ticket", "")), date, f.get("estatusId").getAsInt());
        }
    }

    private static String regimenText(Store store, String clave) {
        return clave + " - " + regimen(store, clave).get("nombre").getAsString();
    }
}
