/*
 * Each instance holds one card and one listener, and requestCaptureContext is its only entry
 * point. The method reads the endpoint and key from the capture context payload and builds a JSON
 * body with the card, the context and index 0. It seals that body as a JWE and posts it
 * asynchronously with OkHttp. A parse, crypto or network failure, a non-2xx status and an empty
 * body all end in the same fixed message. Success and error are both posted to the main looper, so
 * the listener may update views.
 */
package com.zenvenor.appsorianasf.feature_cybersource.data.Flex;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Tokenizes one card with CyberSource Flex (microform v2), so the card data never reaches the
 * shop's servers. The capture context, a JWT issued by the backend, names the tokens endpoint
 * (flx.origin + flx.path) and carries the RSA public key (flx.jwk). The card goes to that endpoint
 * as a JWE (RSA-OAEP-256 key wrap, A256GCM content) and the answer is the transient token JWT that
 * the listener receives on the main thread.
 */
public class FlexFragment {

    /**
     * One user-facing message for every failure; the underlying exception or status is not passed
     * on.
     */
    private static final String ERROR = "No se pudo validar tu tarjeta, inténtalo más tarde.";
    /**
     * The body is the compact JWE string itself, so it is sent as application/jwt rather than
     * JSON.
     */
    private static final MediaType JWT = MediaType.get("application/jwt; charset=utf-8");

    private final String cardNumber;
    private final String securityCode;
    private final String expirationMonth;
    private final String expirationYear;
    private final OnGetResponseListener<String> listener;
    /**
     * OkHttp callbacks run on a background thread; posting through this handler delivers each
     * result on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FlexFragment(String cardNumber, String securityCode, String expirationMonth, String expirationYear, OnGetResponseListener<String> listener) {
        this.cardNumber = cardNumber;
        this.securityCode = securityCode;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.listener = listener;
    }

    public void requestCaptureContext(String captureContext) {
        String url;
        String jwe;
        try {
            // Only the payload segment is decoded. flx must hold origin, path and jwk, or a
            // JSONException sends the call to fail.
            JSONObject flx = decodeJwtPayload(captureContext).getJSONObject("flx");
            // Origin and path are joined as they are, with no separator added between them.
            url = flx.getString("origin") + flx.getString("path");
            JSONObject card = new JSONObject()
                    .put("number", cardNumber)
                    .put("securityCode", securityCode)
                    .put("expirationMonth", expirationMonth)
                    .put("expirationYear", expirationYear);
            // The capture context goes back inside the encrypted payload, next to the card under
            // data; index is always 0.
            JSONObject payload = new JSONObject()
                    .put("data", card)
                    .put("context", captureContext)
                    .put("index", 0);
            jwe = encrypt(payload.toString(), flx.getJSONObject("jwk"));
        } catch (JSONException | GeneralSecurityException | IllegalArgumentException e) {
            fail();
            // Returning after fail means no request is sent, and the listener gets a single error
            // callback.
            return;
        }

        Request request = new Request.Builder().url(url).post(RequestBody.create(jwe, JWT)).build();
        // A new client is built for each call; enqueue returns at once and runs the request off
        // the calling thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                fail();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String transientToken;
                try {
                    // The token is the raw response text, trimmed; a missing body becomes an empty
                    // string, which fails below.
                    transientToken = response.body() != null ? response.body().string().trim() : "";
                } catch (IOException e) {
                    fail();
                    return;
                }
                // An empty 2xx body fails just like a non-2xx status, so onSuccess only ever
                // receives a non-empty token.
                if (!response.isSuccessful() || transientToken.isEmpty()) {
                    fail();
                    return;
                }
                mainHandler.post(() -> listener.onSuccess(transientToken));
            }
        });
    }

    private void fail() {
        mainHandler.post(() -> listener.onError(ERROR));
    }

    private static JSONObject decodeJwtPayload(String jwt) throws JSONException {
        // A JWT is header.payload.signature; fewer than two parts cannot hold a payload, so it is
        // rejected before decoding.
        String[] parts = jwt.split("\\.");
        if (parts.length < 2) throw new JSONException("Not a JWT");
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }

    /**
     * JWE compact serialization: header.encryptedKey.iv.ciphertext.tag, each part base64url.
     */
    private static String encrypt(String plaintext, JSONObject jwk) throws JSONException, GeneralSecurityException {
        // n and e are unsigned big-endian bytes; signum 1 keeps a set high bit from making the
        // modulus negative.
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, base64UrlDecode(jwk.getString("n"))),
                new BigInteger(1, base64UrlDecode(jwk.getString("e")))));

        JSONObject header = new JSONObject().put("alg", "RSA-OAEP-256").put("enc", "A256GCM");
        // kid is copied only when the key carries one, so the recipient can tell which key was
        // used.
        if (jwk.has("kid")) header.put("kid", jwk.getString("kid"));
        // These exact encoded bytes are both the first JWE part and the GCM additional data below,
        // so they must not be rebuilt in between.
        String encodedHeader = base64UrlEncode(header.toString().getBytes(StandardCharsets.UTF_8));

        SecureRandom random = new SecureRandom();
        // A256GCM needs a 256-bit key, so 32 fresh random bytes per call; the 12-byte IV is the
        // 96-bit size GCM uses directly.
        byte[] contentKey = new byte[32];
        random.nextBytes(contentKey);
        byte[] iv = new byte[12];
        random.nextBytes(iv);

        Cipher keyCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        // OAEP's digest and MGF1 are both set to SHA-256, as RSA-OAEP-256 defines, rather than
        // left to provider defaults for this transformation.
        keyCipher.init(Cipher.ENCRYPT_MODE, publicKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        byte[] encryptedKey = keyCipher.doFinal(contentKey);

        Cipher contentCipher = Cipher.getInstance("AES/GCM/NoPadding");
        contentCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(contentKey, "AES"), new GCMParameterSpec(128, iv));
        // The AAD must be added before doFinal; it authenticates the header without encrypting it.
        contentCipher.updateAAD(encodedHeader.getBytes(StandardCharsets.US_ASCII));
        byte[] sealed = contentCipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        // Java appends the 128-bit tag to the ciphertext, while JWE carries the two as separate
        // parts. Example: a 300-byte payload seals to 316 bytes, split into 300 of ciphertext and
        // 16 of tag.
        byte[] ciphertext = new byte[sealed.length - 16];
        byte[] tag = new byte[16];
        System.arraycopy(sealed, 0, ciphertext, 0, ciphertext.length);
        System.arraycopy(sealed, ciphertext.length, tag, 0, tag.length);

        // Five parts in JWE order: header, wrapped key, IV, ciphertext, tag.
        return encodedHeader + "." + base64UrlEncode(encryptedKey) + "." + base64UrlEncode(iv)
                + "." + base64UrlEncode(ciphertext) + "." + base64UrlEncode(tag);
    }

    /**
     * Decodes the base64url used by JOSE, with - and _ in place of + and / and no padding.
     */
    private static byte[] base64UrlDecode(String value) {
        return Base64.decode(value, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * Encodes without = padding or line breaks, as compact JWE parts require.
     */
    private static String base64UrlEncode(byte[] value) {
        return Base64.encodeToString(value, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
