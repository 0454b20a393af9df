package com.zenvenor.appsorianasf.feature_register.data.dto;

/**
 * Result of sending or checking a phone code. code names the outcome (for example
 * "verification_05"); verification_code carries the code itself outside production.
 */
public class SendCodeResponse {
    private boolean success;
    private String message;
    private String code;
    private String verification_code;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getCode() {
        return code;
    }

    public String getVerification_code() {
        return verification_code;
    }
}
