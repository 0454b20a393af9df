package com.zenvenor.appsorianasf.feature_login.data.remote.dto;

/**
 * Social login address to open in the browser, with the PKCE code verifier that the return leg
 * sends back.
 */
public class UrlResponse {
    private String url;
    private String codeVerifier;

    public String getUrl() {
        return url;
    }

    public String getCodeVerifier() {
        return codeVerifier;
    }
}
