package com.zenvenor.appsorianasf.feature_payment_cards.data.remote;

/**
 * The capture context (a signed JWT) that lets the app tokenize one card with CyberSource Flex.
 */
public class CaptureContextResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
