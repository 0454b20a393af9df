package com.zenvenor.appsorianasf.feature_register.data.dto;

/**
 * Whether the email check or resend succeeded.
 */
public class EmailVerificationResponse {
    private boolean value;

    public boolean isValue() {
        return value;
    }
}
