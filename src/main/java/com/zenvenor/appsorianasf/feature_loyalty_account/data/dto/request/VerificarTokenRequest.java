/*
 * Plain data holder with two string fields; the key is read and written through the accessor pair
 * below.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request;

public class VerificarTokenRequest {

    private String STicket;
    private String Key;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
