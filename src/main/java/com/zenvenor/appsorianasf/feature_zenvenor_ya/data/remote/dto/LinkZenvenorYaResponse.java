package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto;

/**
 * Result of linking a card: the card's token and masked number, or a response code with an error
 * message.
 */
public class LinkZenvenorYaResponse {
    private String responseCode;
    private String errorMessage;
    private String tokenCard;
    private String maskCard;

    public boolean hasErrorMessage() {
        return errorMessage != null && !errorMessage.isEmpty();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getTokenCard() {
        return tokenCard;
    }

    public String getMaskCard() {
        return maskCard;
    }
}
