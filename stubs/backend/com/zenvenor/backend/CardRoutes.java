// Part of the backend stand-in: each customer's saved payment cards (keyed by the session's
// customer id), and the card tokenization the payment processor would do. A card comes either as
// the in-app SDK's encrypted blob, which is tokenized as received, or as a transient token that
// this stand-in issued itself for a card sent with the Flex capture context (a JWT carrying an RSA
// key) to its tokens endpoint as a JWE.
package com.zenvenor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public final class CardRoutes implements Routes {

    static final String FLEX_TOKENS = "/flex/v2/tokens";
    private static final String[] FALABELLA_BINS = {"512795", "522375", "530756", "627180", "854881", "854899", "881006", "881052"};

    public static final class State {
        final Map<String, List<JsonObject>> byCustomer = new HashMap<>();
        /** Capture contexts handed out, and the cards behind the transient tokens issued. */
        final List<String> captureContexts = new ArrayList<>();
        final Map<String, JsonObject> transientCards = new HashMap<>();
        KeyPair flexKeys;
    }

    public static State state(Store store) {
        return store.area("cards", State::new);
    }

    /** The saved cards of a customer (the live list). */
    public static List<JsonObject> cards(Store store, String customerId) {
        return state(store).byCustomer.computeIfAbsent(customerId, id -> new ArrayList<>());
    }

    @Override
    public void register(Router router, Store store) {
        router.get(router.service("Customer", "PaymentCards"), request -> {
            String customerId = store.customerOf(request);
            return customerId == null ? denied() : list(cards(store, customerId));
        });
        router.post(router.service("Customer", "PaymentCards"), request -> {
            String customerId = store.customerOf(request);
            return customerId == null ? denied() : add(store, customerId, request.json());
        });
        router.post(router.service("Customer", "PaymentCards/Remove"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return denied();
            List<JsonObject> cards = cards(store, customerId);
            JsonObject card = byToken(cards, text(request.json(), "paymentCardToken"));
            if (card == null) return Reply.error(404, "La tarjeta no existe.");
            cards.remove(card);
            if ("true".equals(text(card, "isDefault")) && !cards.isEmpty()) cards.get(0).addProperty("isDefault", "true");
            return list(cards);
        });
        router.post(router.service("Customer", "PaymentCards/UpdateCvv"), request -> {
            String customerId = store.customerOf(request);
            if (customerId == null) return denied();
            JsonObject asked = request.json();
            JsonObject card = byToken(cards(store, customerId), text(asked, "paymentCardToken"));
            if (card == null) return Reply.error(404, "La tarjeta no existe.");
            card.addProperty("saveCvvRequired", asked.has("saveCvv") && asked.get("saveCvv").getAsBoolean());
            return list(cards(store, customerId));
        });
        router.get(router.service("Customer", "PaymentCards/CaptureContext"), request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("token", captureContext(store));
            return answer;
        });
        router.post(FLEX_TOKENS, request -> tokenize(store, request.text().trim()));
    }

    /** Saves a card for the customer and answers it as the app's PaymentCard. */
    static Object add(Store store, String customerId, JsonObject asked) throws Exception {
        String bin = text(asked, "binCard");
        String suffix = text(asked, "suffix");
        String token;
        if (!text(asked, "transientTokenJwt").isEmpty()) {
            String[] parts = text(asked, "transientTokenJwt").split("\\.");
            JsonObject issued = parts.length < 2 ? null : state(store).transientCards.get(
                    text(JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject(), "jti"));
            if (issued == null) return Reply.error(400, "No se pudo validar tu tarjeta, inténtalo más tarde.");
            bin = text(issued, "bin");
            suffix = text(issued, "suffix");
            token = "tok_" + text(issued, "jti");
        } else if (!text(asked, "encryptedPaymentData").isEmpty()) {
            token = "tok_" + sha256(text(asked, "encryptedPaymentData")).substring(0, 24);
        } else {
            return Reply.error(400, "No se pudo guardar la tarjeta.");
        }
        List<JsonObject> cards = cards(store, customerId);
        for (JsonObject other : cards) {
            if (text(other, "paymentCardBin").equals(bin) && text(other, "paymentCardMask").endsWith(suffix)) {
                return Reply.error(409, "Esta tarjeta ya está registrada.");
            }
        }
        boolean asDefault = cards.isEmpty() || (asked.has("setAsdefault") && asked.get("setAsdefault").getAsBoolean());
        if (asDefault) cards.forEach(other -> other.addProperty("isDefault", "false"));
        JsonObject card = new JsonObject();
        card.addProperty("paymentCardId", store.newId("card-"));
        card.addProperty("paymentCardMask", "**** **** **** " + suffix);
        card.addProperty("paymentCardBank", bank(bin, text(asked, "cardType")));
        card.addProperty("paymentCardName", (text(asked, "billToFirstName") + " " + text(asked, "billToLastName")).trim());
        card.addProperty("cvvRequired", "true");
        card.addProperty("nipRequired", String.valueOf(bin.startsWith("200010")));
        card.addProperty("paymentCardToken", token);
        card.addProperty("paymentCardIcon", "");
        card.addProperty("paymentCardBin", bin);
        card.addProperty("isDefault", String.valueOf(asDefault));
        card.addProperty("saveCvvRequired", asked.has("saveCvvRequired") && asked.get("saveCvvRequired").getAsBoolean());
        JsonObject billTo = new JsonObject();
        for (String field : new String[]{"FirstName", "LastName", "Street1", "City", "State", "PostalCode", "Country", "PhoneNumber", "Email"}) {
            billTo.addProperty("billTo" + field, text(asked, "billTo" + field));
        }
        card.add("addressTC", billTo);
        cards.add(card);
        return card;
    }

    /** The capture context: a JWT (unsigned) naming the tokens endpoint and the RSA key to use. */
    static synchronized String captureContext(Store store) throws Exception {
        State state = state(store);
        if (state.flexKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            state.flexKeys = generator.generateKeyPair();
        }
        RSAPublicKey key = (RSAPublicKey) state.flexKeys.getPublic();
        JsonObject jwk = new JsonObject();
        jwk.addProperty("kty", "RSA");
        jwk.addProperty("kid", "flex-standin");
        jwk.addProperty("n", base64Url(unsigned(key.getModulus())));
        jwk.addProperty("e", base64Url(unsigned(key.getPublicExponent())));
        JsonObject flx = new JsonObject();
        flx.addProperty("origin", store.baseUrl().replaceAll("/$", ""));
        flx.addProperty("path", FLEX_TOKENS);
        flx.add("jwk", jwk);
        JsonObject payload = new JsonObject();
        payload.add("flx", flx);
        payload.addProperty("jti", store.newId("ctx-"));
        String context = jwt(payload);
        state.captureContexts.add(context);
        return context;
    }

    /** The tokens endpoint: opens the JWE, checks the card and answers a transient token JWT. */
    static Object tokenize(Store store, String jwe) {
        State state = state(store);
        JsonObject data;
        String context;
        try {
            String[] parts = jwe.split("\\.");
            Cipher keyCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            keyCipher.init(Cipher.DECRYPT_MODE, state.flexKeys.getPrivate(),
                    new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
            byte[] contentKey = keyCipher.doFinal(Base64.getUrlDecoder().decode(parts[1]));
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, Base64.getUrlDecoder().decode(parts[2])));
            cipher.updateAAD(parts[0].getBytes(StandardCharsets.US_ASCII));
            cipher.update(Base64.getUrlDecoder().decode(parts[3]));
            JsonObject payload = JsonParser.parseString(new String(cipher.doFinal(Base64.getUrlDecoder().decode(parts[4])), StandardCharsets.UTF_8)).getAsJsonObject();
            data = payload.getAsJsonObject("data");
            context = text(payload, "context");
        } catch (Exception e) {
            return Reply.error(400, "El contenido cifrado no es válido.");
        }
        String number = text(data, "number");
        if (!state.captureContexts.contains(context)) return Reply.error(401, "El contexto de captura no es válido.");
        if (!number.matches("\\d{15,16}") || !luhn(number)) return Reply.error(400, "El número de tarjeta no es válido.");
        JsonObject card = new JsonObject();
        card.addProperty("jti", store.newId("tt-"));
        card.addProperty("bin", number.substring(0, 8));
        card.addProperty("suffix", number.substring(number.length() - 4));
        state.transientCards.put(text(card, "jti"), card);
        JsonObject payload = new JsonObject();
        payload.addProperty("jti", text(card, "jti"));
        JsonObject masked = new JsonObject();
        masked.addProperty("number", number.substring(0, 6) + "X".repeat(number.length() - 10) + number.substring(number.length() - 4));
        masked.add("expirationMonth", data.get("expirationMonth"));
        masked.add("expirationYear", data.get("expirationYear"));
        payload.add("data", masked);
        return Reply.bytes(jwt(payload).getBytes(StandardCharsets.UTF_8), "application/jwt");
    }

    private static JsonObject list(List<JsonObject> cards) {
        JsonObject answer = new JsonObject();
        JsonArray array = new JsonArray();
        cards.forEach(array::add);
        answer.add("paymentCardV3s", array);
        answer.addProperty("statusCodeToReturn", cards.isEmpty() ? 204 : 200);
        answer.addProperty("errorMessage", cards.isEmpty() ? "No tienes tarjetas guardadas." : "");
        return answer;
    }

    private static String bank(String bin, String cardType) {
        for (String falabella : FALABELLA_BINS) {
            if (bin.startsWith(falabella)) return "Falabella";
        }
        switch (cardType) {
            case "001": return "Visa";
            case "002": return "Mastercard";
            case "003": return "American Express";
            case "OMONEL": return "Omonel";
            default: return "Tarjeta";
        }
    }

    private static JsonObject byToken(List<JsonObject> cards, String token) {
        for (JsonObject card : cards) {
            if (text(card, "paymentCardToken").equals(token)) return card;
        }
        return null;
    }

    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * Tokens made here carry the header {"alg":"none"} and an empty signature part. The capture
     * contexts and transient tokens of the card service this stands in for come as signed JWTs,
     * and a client that checks their signature would reject these.
     */
    private static String jwt(JsonObject payload) {
        return base64Url("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64Url(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    private static byte[] unsigned(BigInteger value) {
        byte[] bytes = value.toByteArray();
        return bytes[0] == 0 ? java.util.Arrays.copyOfRange(bytes, 1, bytes.length) : bytes;
    }

    private static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String sha256(String text) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static String text(JsonObject object, String name) {
        return object != null && object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    private static Reply denied() {
        return Reply.error(401, "Tu sesión expiró, vuelve a iniciar sesión.");
    }
}
