// Stand-in for the Cybersource in-app SDK (not served here): the result of an encryption call.
package com.cybersource.inappsdk.datamodel.response;

public class SDKGatewayResponse {
    private final String encryptedPaymentData;

    public SDKGatewayResponse(String encryptedPaymentData) {
        this.encryptedPaymentData = encryptedPaymentData;
    }

    public String getEncryptedPaymentData() {
        return encryptedPaymentData;
    }
}
