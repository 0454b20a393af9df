package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip;

/**
 * Result of the NIP check: the linked card's token and masked number, or a response code other
 * than "00" with its error message.
 */
public class VerifyNIPResponse {
    private String responseCode;
    private String errorMessage;
    private String tokenCard;
    private String maskCard;

    public boolean isSuccessful() {
        return "00".equals(responseCode) && tokenCard != null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getTokenCard() {
        return tokenCard;
    }

    public String getMaskCard() {
        return maskCard;
    }
}
