package com.zenvenor.appsorianasf.feature_register.data.dto;

/**
 * Asks for a verification code for a phone number, by SMS (voice 0) or by a call (voice 1).
 */
public class PhoneCodeRequest {
    private String country_code;
    private String phone_number;
    private int voice;

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }
}
