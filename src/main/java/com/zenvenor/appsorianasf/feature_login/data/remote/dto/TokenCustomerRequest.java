/*
 * Request body holding a single type value that is set once in the constructor.
 */
package com.zenvenor.appsorianasf.feature_login.data.remote.dto;

public class TokenCustomerRequest {

    private String type;

    public TokenCustomerRequest(String type) {
        this.type = type;
    }
}
