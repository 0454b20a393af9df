package com.zenvenor.appsorianasf.feature_cybersource.data.payment_data_encryption;

import android.util.Base64;

import com.cybersource.inappsdk.datamodel.transaction.SDKTransactionObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs an in-app SDK request: HMAC-SHA256, keyed with the transaction secret key, over the API
 * login id, the transaction type and the merchant reference code, Base64 encoded.
 */
public class MessageSignature {

    private static MessageSignature instance;

    private MessageSignature() {
    }

    public static synchronized MessageSignature getInstance() {
        if (instance == null) {
            instance = new MessageSignature();
        }
        return instance;
    }

    /**
     * Returns null when the platform cannot compute the signature; the SDK then refuses the call.
     */
    public String generateSignature(SDKTransactionObject transactionObject, String apiLoginId, String transactionSecretKey) {
        String message = apiLoginId + "|" + transactionObject.getTransactionType() + "|" + transactionObject.getMerchantReferenceCode();
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(transactionSecretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
