// Stand-in for the Cybersource in-app SDK (not served here): the encryption call runs locally and
// sends nothing. The card data, billing data and reference code are encrypted with AES-256-GCM
// under a key derived from the API login id and the environment; the Base64 of IV plus ciphertext
// is the encrypted payment data. Results reach the callback on the main thread.
package com.cybersource.inappsdk.connectors.inapp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.cybersource.inappsdk.common.error.SDKError;
import com.cybersource.inappsdk.datamodel.response.SDKGatewayResponse;
import com.cybersource.inappsdk.datamodel.transaction.SDKTransactionObject;
import com.cybersource.inappsdk.datamodel.transaction.SDKTransactionType;
import com.cybersource.inappsdk.datamodel.transaction.callbacks.SDKApiConnectionCallback;
import com.cybersource.inappsdk.datamodel.transaction.fields.SDKBillTo;
import com.cybersource.inappsdk.datamodel.transaction.fields.SDKCardData;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class InAppSDKApiClient {
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    private final Environment environment;
    private final String apiLoginId;
    private final SDKApiConnectionCallback callback;

    private InAppSDKApiClient(Builder builder) {
        environment = builder.environment;
        apiLoginId = builder.apiLoginId;
        callback = builder.callback;
    }

    public void performApi(Api api, SDKTransactionObject transactionObject, String messageSignature) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            String error = check(api, transactionObject, messageSignature);
            if (error != null) {
                callback.onErrorReceived(new SDKError(error));
                return;
            }
            try {
                callback.onApiConnectionFinished(new SDKGatewayResponse(encrypt(transactionObject)));
            } catch (GeneralSecurityException | JSONException e) {
                callback.onErrorReceived(new SDKError("Encryption failed: " + e.getMessage()));
            }
        });
    }

    private String check(Api api, SDKTransactionObject transaction, String messageSignature) {
        if (api != Api.API_ENCRYPTION || transaction == null
                || transaction.getTransactionType() != SDKTransactionType.SDK_TRANSACTION_ENCRYPTION) {
            return "Unsupported transaction";
        }
        if (apiLoginId == null || apiLoginId.isEmpty()) {
            return "Missing API login id";
        }
        if (messageSignature == null || messageSignature.isEmpty()) {
            return "Missing message signature";
        }
        if (transaction.getCardData() == null) {
            return "Missing card data";
        }
        return null;
    }

    private String encrypt(SDKTransactionObject transaction) throws GeneralSecurityException, JSONException {
        SDKCardData card = transaction.getCardData();
        JSONObject payload = new JSONObject()
                .put("merchantReferenceCode", transaction.getMerchantReferenceCode())
                .put("accountNumber", card.getAccountNumber())
                .put("accountNumberType", String.valueOf(card.getType()))
                .put("expirationMonth", card.getExpirationMonth())
                .put("expirationYear", card.getExpirationYear())
                .put("cvNumber", card.getCvNumber());
        SDKBillTo billTo = transaction.getBillTo();
        if (billTo != null) {
            payload.put("billTo", new JSONObject()
                    .put("firstName", billTo.getFirstName())
                    .put("lastName", billTo.getLastName())
                    .put("postalCode", billTo.getPostalCode()));
        }
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest((apiLoginId + "|" + environment).getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[IV_BYTES];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        byte[] sealed = cipher.doFinal(payload.toString().getBytes(StandardCharsets.UTF_8));
        byte[] blob = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, blob, 0, iv.length);
        System.arraycopy(sealed, 0, blob, iv.length, sealed.length);
        return Base64.encodeToString(blob, Base64.NO_WRAP);
    }

    public enum Api {
        API_ENCRYPTION
    }

    public enum Environment {
        ENV_PROD,
        ENV_TEST
    }

    public static class Builder {
        private final Environment environment;
        private final String apiLoginId;
        private SDKApiConnectionCallback callback;

        public Builder(Context context, Environment environment, String apiLoginId) {
            this.environment = environment;
            this.apiLoginId = apiLoginId;
        }

        public Builder sdkConnectionCallback(SDKApiConnectionCallback callback) {
            this.callback = callback;
            return this;
        }

        /** Accepted as the SDK does; the stand-in contacts no endpoint. */
        public Builder sdkApiProdEndpoint(String endpoint) {
            return this;
        }

        /** Accepted as the SDK does; the stand-in contacts no endpoint. */
        public Builder sdkApiTestEndpoint(String endpoint) {
            return this;
        }

        /** Accepted as the SDK does; the local call has nothing to time out. */
        public Builder sdkConnectionTimeout(int timeoutMillis) {
            return this;
        }

        public InAppSDKApiClient build() {
            return new InAppSDKApiClient(this);
        }
    }
}
