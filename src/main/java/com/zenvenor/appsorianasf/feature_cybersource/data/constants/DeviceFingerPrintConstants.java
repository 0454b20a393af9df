package com.zenvenor.appsorianasf.feature_cybersource.data.constants;

/**
 * Merchant identifiers and endpoints of the CyberSource services used for card encryption and
 * device fingerprinting. The credentials are placeholders, like the secret key in
 * TransactionSecretKey.
 */
public class DeviceFingerPrintConstants {

    public static final String API_LOGIN_ID = "YOUR_CYBERSOURCE_API_LOGIN_ID";
    public static final String MERCHANT_ID_Zenvenor_MX = "YOUR_CYBERSOURCE_MERCHANT_ID";
    public static final String ORG_ID_CYBERSOURCE = "YOUR_CYBERSOURCE_ORG_ID";
    public static final String FP_SERVER_CYBERSOURCE = "h.online-metrix.net";

    public static final String PAYMENTS_PROD_URL = "https://api.cybersource.com/";
    public static final String PAYMENTS_TEST_URL = "https://apitest.cybersource.com/";
}
