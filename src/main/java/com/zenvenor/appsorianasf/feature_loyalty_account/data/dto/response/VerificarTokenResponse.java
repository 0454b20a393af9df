package com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response;

/**
 * Answer to a scanned ticket or token. Its callers only need to know it arrived.
 */
public class VerificarTokenResponse {
    private String message;
}
