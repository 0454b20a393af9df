package com.zenvenor.appsorianasf.feature_register.data.dto;

/**
 * The code the customer typed for a phone number.
 */
public class PhoneValidationRequest {
    private String phone_number;
    private String verification_code;

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setVerification_code(String verification_code) {
        this.verification_code = verification_code;
    }
}
