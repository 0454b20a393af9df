// Part of the backend stand-in: the customer service — guest and customer sessions (the token in
// the Authorization response header, refresh tokens), login with Basic credentials, registration,
// phone codes and password change and reset (each SMS and e-mail it sends shows on its output, for
// the person running the app; the codes are kept for the tests), profile updates, account removal, preferred
// store and inter-store postal codes, delivery option, social login with a stand-in provider page,
// golden record, billing help, the terms and conditions and the device fingerprint log. Other areas
// read customers through the public static helpers at the top.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Holds every account, password, refresh token and verification code in one State area that seeded
 * builds from the customers seed, moving each seeded password and must-change flag out of the
 * customer object into side maps. Each successful guest creation, login, registration, refresh and
 * social sign-in ends in session, which stores a fresh refresh token on the customer and answers
 * its view with a new bearer session in the Authorization header. Later calls find their customer
 * through that bearer token, and update copies only the non-null fields that are not identity or
 * token keys. Social sign-in needs three requests in order: SocialLogin hands out a verifier, the
 * authorize page trades an email for a one-time code, and ExternalProvider accepts that code once,
 * with the matching verifier.
 */
public final class CustomerRoutes implements Routes {

    /** Where the stand-in provider page sends the browser back to (the app's redirect). */
    public static final String SOCIAL_REDIRECT = "com.zenvenor.appsorianasf://sociallogin";

    static final String WRONG_CREDENTIALS = "El correo o la contraseña son incorrectos";
    static final String PASSWORD_RULES = "Tú contraseña no cumple con los requisitos, es necesario cambiarla";
    static final String VERIFIED = "Éxito, Usuario Verificado";
    static final int MAX_CODES_PER_PHONE = 5;

    /** Every customer (guests too) as the app reads it, and what the service keeps beside it. */
    public static final class State {
        public final Map<String, JsonObject> customers = new LinkedHashMap<>();
        final Map<String, String> passwords = new HashMap<>();
        final Map<String, String> refreshTokens = new HashMap<>();
        /**
         * The service's two-step verification switch, for every account (the app reads it from its
         * preferences before the login, as a guest): off unless a test or an operator turns it on.
         */
        public boolean twoFactorAuthentication;
        final Set<String> mustChangePassword = new HashSet<>();
        /** The last SMS code sent to each phone number, and how many were sent. */
        public final Map<String, String> phoneCodes = new HashMap<>();
        final Map<String, Integer> phoneCodesSent = new HashMap<>();
        /** The last password-reset code mailed to each login, and the email-confirmation codes. */
        public final Map<String, String> resetCodes = new HashMap<>();
        public final Map<String, String> emailCodes = new HashMap<>();
        /** Codes handed out by the stand-in provider page: code -> {hint, email, firstName, lastName}, and its verifier. */
        final Map<String, JsonObject> socialCodes = new HashMap<>();
        final Map<String, String> socialVerifiers = new HashMap<>();
        final Map<String, String> interTiendas = new HashMap<>();
        public final List<JsonObject> fingerprints = new ArrayList<>();
        JsonObject billing = new JsonObject();
        String defaultStoreId = "";
        String defaultPostalCode = "";
    }

    public static State state(Store store) {
        return store.area("customers", () -> seeded(store));
    }

    /** The customer with this id as the app reads it, or null. */
    public static JsonObject customer(Store store, String customerId) {
        return customerId == null ? null : state(store).customers.get(customerId);
    }

    /** The customer of the request's bearer token, or null. */
    public static JsonObject customerOf(Store store, Request request) {
        return customer(store, store.customerOf(request));
    }

    /** The store the customer shops in: the chosen one, else the default. */
    public static String preferredStore(Store store, String customerId) {
        JsonObject c = customer(store, customerId);
        String chosen = c == null ? null : text(c, "c_tempStoreId");
        return chosen != null && !chosen.isEmpty() ? chosen : state(store).defaultStoreId;
    }

    /** The customer's postal code: the chosen one, else the default. */
    public static String postalCode(Store store, String customerId) {
        JsonObject c = customer(store, customerId);
        String chosen = c == null ? null : text(c, "c_tempPostalCode");
        return chosen != null && !chosen.isEmpty() ? chosen : state(store).defaultPostalCode;
    }

    /** Whether a login, of this or any customer, asks for two-step verification (a code by SMS). */
    public static boolean twoFactor(Store store, String customerId) {
        return state(store).twoFactorAuthentication;
    }

    public static boolean isGuest(Store store, String customerId) {
        JsonObject c = customer(store, customerId);
        return c == null || "guest".equals(text(c, "authType"));
    }

    /** The customer with this customer number, or null. */
    public static JsonObject byCustomerNo(Store store, String customerNo) {
        for (JsonObject c : state(store).customers.values()) {
            if (customerNo != null && customerNo.equals(text(c, "customerNo"))) return c;
        }
        return null;
    }

    private static State seeded(Store store) {
        State state = new State();
        JsonObject seed = store.seed("customers");
        state.defaultStoreId = seed.get("defaultStoreId").getAsString();
        state.defaultPostalCode = seed.get("defaultPostalCode").getAsString();
        for (JsonElement element : store.seedArray("customers", "customers")) {
            JsonObject c = element.getAsJsonObject();
            String id = text(c, "customerId");
            state.passwords.put(id, c.remove("password").getAsString());
            if (c.has("mustChangePassword") && c.remove("mustChangePassword").getAsBoolean()) state.mustChangePassword.add(id);
            c.addProperty("authType", "registered");
            state.customers.put(id, c);
        }
        for (JsonElement element : store.seedArray("customers", "interTiendas")) {
            JsonObject it = element.getAsJsonObject();
            state.interTiendas.put(text(it, "id"), text(it, "postalCode"));
        }
        state.billing = seed.getAsJsonObject("billing").deepCopy();
        return state;
    }

    @Override
    public void register(Router router, Store store) {
        String service = "Customer";
        router.post(router.service(service, "Customers/Guest"), request -> {
            State state = state(store);
            JsonObject guest = new JsonObject();
            guest.addProperty("customerId", store.newId("guest"));
            guest.addProperty("customerNo", store.newId("G"));
            guest.addProperty("authType", "guest");
            guest.addProperty("defaultStoreId", state.defaultStoreId);
            guest.addProperty("defaultPostalCode", state.defaultPostalCode);
            state.customers.put(text(guest, "customerId"), guest);
            return session(store, guest);
        });
        router.get(router.service(service, "Customers/Login"), request -> login(store, request));
        router.post(router.service(service, "Customers/Refresh"), request -> refresh(store, request));
        router.post(router.service(service, "Customers/RefreshValidateStock"), request -> refresh(store, request));
        router.post(router.service(service, "Customers/Logout"), request -> {
            String token = request.bearerToken();
            if (token != null) store.endSession(token);
            return true;
        });
        router.post(router.service(service, "Customers"), request -> registerCustomer(store, request));
        router.get(router.service(service, "Customers/SocialLogin"), request -> {
            String hint = request.query("hint", "");
            String verifier = store.newId("verifier-");
            String url = store.baseUrl() + "social/authorize?hint=" + hint + "&state=" + verifier;
            JsonObject answer = new JsonObject();
            answer.addProperty("url", url);
            answer.addProperty("codeVerifier", verifier);
            return answer;
        });
        router.get("/social/authorize", request -> socialPage(store, request));
        router.get(router.service(service, "Customers/ExternalProvider"), request -> externalProvider(store, request));
        router.get(router.service(service, "Customers/VerifiedUser"), request -> {
            JsonObject customer = customerOf(store, request);
            if (customer == null) return Reply.error(401, "Sesión no válida");
            String email = request.query("email", "");
            boolean valid = request.query("token", "").equals(state(store).emailCodes.get(email));
            if (valid) {
                customer.addProperty("c_emailConfirmed", true);
                state(store).emailCodes.remove(email);
            }
            return value(valid);
        });
        router.post(router.service(service, "Customers/VerificationEmail"), request -> {
            JsonObject customer = customer(store, request.query("customerId"));
            if (customer == null) return Reply.error(404, "No existe el cliente");
            String email = request.query("email", text(customer, "email")), code = digits(6);
            state(store).emailCodes.put(email, code);
            send("e-mail", email, "Zenvenor: confirma tu correo con el código " + code);
            return value(true);
        });
        for (String path : new String[]{"Customers/ShowBines", "Customers/Customer", "Customers/Falabella", "Customers/Restricted"}) {
            router.patch(router.service(service, path), request -> update(store, request, request.json()));
        }
        router.patch(router.service(service, "Customers/ZenvenorYa"), request -> {
            JsonObject body = request.json();
            JsonObject changes = new JsonObject();
            for (String key : new String[]{"c_birthdate", "c_syCp", "c_syName", "c_syEmail", "c_syPhone", "c_pLastName",
                    "c_mLastName", "c_loyaltyCardToken", "c_loyaltyMaskedCard", "c_hasZenvenorYa"}) {
                if (body.has(key)) changes.add(key, body.get(key));
            }
            if (body.has("c_loyaltyMaskedCard") && !body.get("c_loyaltyMaskedCard").isJsonNull()) {
                changes.add("c_loyaltyCard", body.get("c_loyaltyMaskedCard"));
            }
            return update(store, request, changes);
        });
        router.patch(router.service(service, "Customers/Omonel"), request -> update(store, request, request.json()));
        router.patch(router.service(service, "Customers/PreferredStore"), request -> preferredStore(store, request));
        router.patch(router.service(service, "Customers/DeliveryOption"), request -> {
            JsonObject body = request.json();
            JsonObject changes = new JsonObject();
            boolean home = body.has("homeDelivery") && body.get("homeDelivery").getAsBoolean();
            changes.addProperty("c_defaultDeliveryStore", !home);
            changes.add("c_defaultDeliveryHome", body.get("addressId"));
            return update(store, request, changes);
        });
        router.delete(router.service(service, "Customers/Customer"), request -> {
            JsonObject self = customerOf(store, request);
            JsonObject target = byCustomerNo(store, request.query("customerNo"));
            if (self == null) return Reply.error(401, "Sesión no válida");
            if (target == null || target != self) return Reply.error(404, "No existe el cliente");
            String id = text(target, "customerId");
            State state = state(store);
            state.customers.remove(id);
            state.passwords.remove(id);
            state.refreshTokens.values().removeIf(id::equals);
            store.endSession(request.bearerToken());
            return Reply.empty(204);
        });
        router.get(router.service(service, "Customers/InterTiendaCP"), request -> {
            String postalCode = state(store).interTiendas.get(request.query("id", ""));
            if (postalCode == null) return Reply.error(404, "No existe la intertienda");
            JsonObject answer = new JsonObject();
            answer.addProperty("cPostalCodeEsp", postalCode);
            return answer;
        });
        router.patch(router.service(service, "Customers/Password"), request -> {
            JsonObject customer = customerOf(store, request);
            if (customer == null || !text(customer, "customerId").equals(request.query("customerId"))) {
                return Reply.error(401, "Sesión no válida");
            }
            JsonObject body = request.json();
            String id = text(customer, "customerId");
            if (!text(body, "currentPassword").equals(state(store).passwords.get(id))) {
                return Reply.error(400, "La contraseña actual es incorrecta");
            }
            state(store).passwords.put(id, text(body, "password"));
            state(store).mustChangePassword.remove(id);
            return Reply.empty(204);
        });
        router.post(router.service(service, "Customers/PasswordResetToken"), request -> {
            JsonObject customer = byLogin(store, text(request.json(), "login"));
            if (customer == null) return Reply.error(404, "No existe una cuenta con ese correo");
            String code = digits(6);
            state(store).resetCodes.put(text(customer, "login"), code);
            send("e-mail", text(customer, "email"), "Zenvenor: tu código para restablecer tu contraseña es " + code);
            return Reply.empty(204);
        });
        router.post(router.service(service, "Customers/PasswordReset"), request -> {
            JsonObject body = request.json();
            JsonObject customer = byLogin(store, text(body, "login"));
            State state = state(store);
            if (customer == null || !text(body, "resetToken").equals(state.resetCodes.get(text(customer, "login")))) {
                return errorMessage(202, "El código es incorrecto o ya expiró");
            }
            String id = text(customer, "customerId");
            state.resetCodes.remove(text(customer, "login"));
            state.passwords.put(id, text(body, "newPassword"));
            state.mustChangePassword.remove(id);
            return Reply.empty(204);
        });
        router.get(router.service(service, "Customers/GuestCustomerNo"), request -> {
            JsonObject customer = customer(store, request.query("customerId"));
            if (customer == null || text(customer, "customerNo").isEmpty()) return Reply.error(404, "Sin número de cliente");
            JsonObject answer = new JsonObject();
            answer.addProperty("guestCustomerNo", text(customer, "customerNo"));
            return answer;
        });
        router.post(router.service(service, "Customers/PhoneCode"), request -> sendCode(store, request));
        router.post(router.service(service, "Customers/PhoneCode/Resend"), request -> sendCode(store, request));
        router.post(router.service(service, "Customers/PhoneCode/Validate"), request -> {
            JsonObject body = request.json();
            String phone = text(body, "phone_number");
            String sent = state(store).phoneCodes.get(phone);
            boolean valid = sent != null && sent.equals(text(body, "verification_code"));
            JsonObject customer = customer(store, request.query("customerId"));
            if (valid) {
                state(store).phoneCodes.remove(phone);
                state(store).phoneCodesSent.remove(phone);
                if (customer != null) {
                    customer.addProperty("c_smsVerified", true);
                    customer.addProperty("c_isVerified", true);
                }
            }
            return codeAnswer(valid, valid ? VERIFIED : "El código es incorrecto", valid ? "verification_02" : "verification_04", null);
        });
        router.post(router.service(service, "Customers/GoldenRecord"), request -> {
            JsonObject customer = byLogin(store, text(request.json(), "email"));
            if (customer == null) return Reply.error(404, "Sin registro");
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"customerNo", "email", "firstName", "lastName", "phoneHome", "creationDate"}) {
                answer.add(key, customer.get(key));
            }
            return answer;
        });
        router.get(router.service(service, "Customers/BillingConfig"), request -> state(store).billing);
        router.get(router.service(service, "Customers/BillingHelp"), request -> state(store).billing);
        router.get("/Conditions", request -> {
            JsonObject conditions = store.seed("customers").getAsJsonObject("conditions");
            return text(conditions, Boolean.parseBoolean(request.query("coupons")) ? "cupones" : "tienda");
        });
        router.post(router.service(service, "Customers/FingerPrint"), request -> {
            JsonObject entry = new JsonObject();
            entry.addProperty("statusCode", request.query("statusCode"));
            entry.addProperty("description", request.query("description"));
            state(store).fingerprints.add(entry);
            return Reply.empty(204);
        });
    }

    // ---------------------------------------------------------------- sessions

    /** The customer with a new session: the token in the Authorization header, a refresh token in the body. */
    private static Reply session(Store store, JsonObject customer) {
        String id = text(customer, "customerId");
        String refresh = "ref-" + java.util.UUID.randomUUID();
        state(store).refreshTokens.put(refresh, id);
        customer.addProperty("refresh_token", refresh);
        return Reply.ok(view(store, customer)).header("Authorization", "Bearer " + store.newSession(id));
    }

    /** The customer as the service answers it: with its addresses, as the address book keeps them. */
    private static JsonObject view(Store store, JsonObject customer) {
        JsonObject answer = customer.deepCopy();
        JsonArray addresses = new JsonArray();
        AddressRoutes.addresses(store, text(customer, "customerId")).forEach(addresses::add);
        answer.add("addresses", addresses);
        // the linked Omonel card's token, under the name the checkout reads it
        if (customer.has("c_omonelCardToken")) answer.add("c_tokenCOOmonel", customer.get("c_omonelCardToken"));
        return answer;
    }

    private static Object login(Store store, Request request) {
        String[] credentials = basic(request.header("Authorization"));
        JsonObject customer = credentials == null ? null : byLogin(store, credentials[0]);
        State state = state(store);
        if (customer == null || !credentials[1].equals(state.passwords.get(text(customer, "customerId")))) {
            return Reply.error(401, WRONG_CREDENTIALS);
        }
        if (state.mustChangePassword.contains(text(customer, "customerId"))) {
            return errorMessage(202, PASSWORD_RULES);
        }
        return session(store, customer);
    }

    /** A new session for the refresh token's customer; 401 when the token or the customer is gone. */
    private static Object refresh(Store store, Request request) {
        State state = state(store);
        String id = state.refreshTokens.get(request.query("refresh_token", ""));
        if (id == null) id = store.customerOf(request);
        JsonObject customer = customer(store, id);
        if (customer == null) return Reply.error(401, "Sesión expirada");
        String storeId = request.query("storeId");
        if (storeId != null && !storeId.isEmpty()) customer.addProperty("c_tempStoreId", storeId);
        String postalCode = request.query("postalCode");
        if (postalCode != null && !postalCode.isEmpty()) customer.addProperty("c_tempPostalCode", postalCode);
        state.refreshTokens.values().removeIf(id::equals);
        return session(store, customer);
    }

    private static Object registerCustomer(Store store, Request request) {
        JsonObject guest = customerOf(store, request);
        if (guest == null) return Reply.error(401, "Sesión no válida");
        JsonObject body = request.json();
        JsonObject profile = body.getAsJsonObject("customer");
        String email = text(profile, "email");
        if (email.isEmpty() || text(body, "password").isEmpty()) return Reply.error(400, "Faltan datos del registro");
        if (byLogin(store, email) != null) return Reply.error(403, "El correo ya está registrado");
        JsonObject customer = profile.deepCopy();
        customer.addProperty("customerId", store.newId("cus"));
        customer.addProperty("customerNo", store.newId("APP_"));
        customer.addProperty("login", email);
        customer.addProperty("authType", "registered");
        customer.addProperty("creationDate", java.time.Instant.now().toString());
        customer.addProperty("c_smsVerified", false);
        customer.addProperty("c_isVerified", false);
        for (String key : new String[]{"c_tempStoreId", "c_tempPostalCode", "defaultStoreId", "defaultPostalCode"}) {
            if (guest.has(key)) customer.add(key, guest.get(key));
        }
        state(store).customers.put(text(customer, "customerId"), customer);
        state(store).passwords.put(text(customer, "customerId"), text(body, "password"));
        return session(store, customer);
    }

    // ---------------------------------------------------------------- social login

    /**
     * The stand-in provider page: a form asking which account to sign in with; sent with an email
     * it answers the browser with a redirect to the app carrying a one-time code and the state it was opened with.
     */
    private static Object socialPage(Store store, Request request) {
        String hint = request.query("hint", "");
        String verifier = request.query("state", "");
        String email = request.query("email", "");
        if (email.isEmpty()) {
            String page = "<html><body><h3>" + hint + "</h3><form method=\"get\">"
                    + "<input type=\"hidden\" name=\"hint\" value=\"" + hint + "\">"
                    + "<input type=\"hidden\" name=\"state\" value=\"" + verifier + "\">"
                    + "Correo <input name=\"email\"><br>Nombre <input name=\"firstName\"><br>Apellido <input name=\"lastName\"><br>"
                    + "<button type=\"submit\">Continuar</button></form></body></html>";
            return Reply.bytes(page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        JsonObject grant = new JsonObject();
        grant.addProperty("hint", hint);
        grant.addProperty("email", email);
        grant.addProperty("firstName", request.query("firstName", ""));
        grant.addProperty("lastName", request.query("lastName", ""));
        String code = store.newId("code-");
        state(store).socialCodes.put(code, grant);
        state(store).socialVerifiers.put(code, verifier);
        return Reply.empty(302).header("Location", SOCIAL_REDIRECT + "?code=" + code + "&state=" + java.net.URLEncoder.encode(verifier, StandardCharsets.UTF_8));
    }

    /** The provider's code for a customer: the account with that email, made on first use. */
    private static Object externalProvider(Store store, Request request) {
        State state = state(store);
        String code = request.query("code", "");
        JsonObject grant = state.socialCodes.get(code);
        if (grant == null || !request.query("codeVerifier", "").equals(state.socialVerifiers.get(code))) {
            return Reply.error(401, "No se pudo iniciar sesión con tu cuenta");
        }
        state.socialCodes.remove(code);
        state.socialVerifiers.remove(code);
        JsonObject customer = byLogin(store, text(grant, "email"));
        if (customer == null) {
            customer = new JsonObject();
            customer.addProperty("customerId", store.newId("cus"));
            customer.addProperty("customerNo", store.newId("APP_"));
            customer.addProperty("login", text(grant, "email"));
            customer.addProperty("email", text(grant, "email"));
            customer.addProperty("firstName", text(grant, "firstName"));
            customer.addProperty("lastName", text(grant, "lastName"));
            customer.addProperty("authType", "registered");
            customer.addProperty("loginExternalProvider", text(grant, "hint"));
            customer.addProperty("creationDate", java.time.Instant.now().toString());
            customer.addProperty("defaultStoreId", state.defaultStoreId);
            customer.addProperty("defaultPostalCode", state.defaultPostalCode);
            state.customers.put(text(customer, "customerId"), customer);
        }
        return session(store, customer);
    }

    // ---------------------------------------------------------------- profile

    /** Applies the fields given (nulls leave a value as is) to the session's customer; 401 for another. */
    private static Object update(Store store, Request request, JsonObject changes) {
        JsonObject customer = customerOf(store, request);
        String asked = request.query("customerId");
        if (customer == null || (asked != null && !asked.equals(text(customer, "customerId")))) {
            return Reply.error(401, "Sesión no válida");
        }
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            String key = entry.getKey();
            if (entry.getValue().isJsonNull() || key.equals("customerId") || key.equals("customerNo")
                    || key.equals("authType") || key.equals("login") || key.equals("email") || key.equals("password")
                    || key.equals("bearerToken") || key.equals("refresh_token") || key.equals("errorMessage")) {
                continue;
            }
            customer.add(key, entry.getValue());
        }
        // lastName follows the surname the app edits, c_fatherName (as the app's setFatherName does)
        if (changes.has("c_fatherName") && customer.has("c_fatherName")) customer.add("lastName", customer.get("c_fatherName"));
        return view(store, customer);
    }

    /**
     * The store and postal code the customer shops with; an inter-store pickup keeps the inter-store
     * id beside them. Without a store, 202 and the old choice.
     */
    private static Object preferredStore(Store store, Request request) {
        JsonObject customer = customerOf(store, request);
        if (customer == null) return Reply.error(401, "Sesión no válida");
        String storeId = request.query("storeId", "");
        String postalCode = request.query("postalCode", "");
        if (storeId.isEmpty() || postalCode.isEmpty()) {
            JsonObject kept = view(store, customer);
            kept.add("errorMessage", message("No pudimos cambiar tu tienda, se conserva la anterior"));
            return Reply.json(202, kept);
        }
        String interTienda = request.query("interTiendaId", "");
        customer.addProperty("c_tempStoreId", storeId);
        customer.addProperty("c_tempPostalCode", postalCode);
        customer.addProperty("c_tempStoreIdNoEsp", interTienda.isEmpty() ? null : interTienda);
        customer.addProperty("c_tempPostalCodeNoEsp", interTienda.isEmpty() ? null : state(store).interTiendas.get(interTienda));
        return view(store, customer);
    }

    // ---------------------------------------------------------------- phone codes

    private static Object sendCode(Store store, Request request) {
        if (customerOf(store, request) == null) return Reply.error(401, "Sesión no válida");
        String phone = text(request.json(), "phone_number");
        if (!phone.matches("\\d{10}")) {
            return codeAnswer(false, "El número de teléfono no es válido", "verification_05", null);
        }
        State state = state(store);
        int sent = state.phoneCodesSent.getOrDefault(phone, 0);
        if (sent >= MAX_CODES_PER_PHONE) {
            JsonObject body = new JsonObject();
            body.addProperty("status", "429 Demasiados intentos, intenta más tarde");
            return Reply.json(429, body);
        }
        String code = digits(4);
        state.phoneCodes.put(phone, code);
        state.phoneCodesSent.put(phone, sent + 1);
        send("SMS", phone, "Zenvenor: tu código de verificación es " + code);
        return codeAnswer(true, "Código enviado", "verification_01", code);
    }

    private static JsonObject codeAnswer(boolean success, String message, String code, String verificationCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.addProperty("message", message);
        answer.addProperty("code", code);
        answer.addProperty("verification_code", verificationCode);
        return answer;
    }

    // ---------------------------------------------------------------- helpers

    /** The registered customer with this login (email), or null. */
    public static JsonObject byLogin(Store store, String login) {
        if (login == null || login.isEmpty()) return null;
        for (JsonObject c : state(store).customers.values()) {
            if (login.equalsIgnoreCase(text(c, "login")) || login.equalsIgnoreCase(text(c, "email"))) {
                if (!"guest".equals(text(c, "authType"))) return c;
            }
        }
        return null;
    }

    /** {email, password} of "Basic base64(email:password)", or null. */
    private static String[] basic(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.ISO_8859_1);
        int colon = decoded.indexOf(':');
        return colon < 0 ? null : new String[]{decoded.substring(0, colon), decoded.substring(colon + 1)};
    }

    private static Reply errorMessage(int status, String text) {
        JsonObject body = new JsonObject();
        body.add("errorMessage", message(text));
        return Reply.json(status, body);
    }

    private static JsonObject message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message;
    }

    private static JsonObject value(boolean value) {
        JsonObject answer = new JsonObject();
        answer.addProperty("value", value);
        return answer;
    }

    /** A message to the customer, "sent" where the person running the app reads it: the stand-in's output. */
    private static void send(String how, String to, String text) {
        System.out.println("[" + how + " to " + to + "] " + text);
    }

    private static final Random RANDOM = new Random();

    private static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) code.append(RANDOM.nextInt(10));
        return code.toString();
    }

    static String text(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
