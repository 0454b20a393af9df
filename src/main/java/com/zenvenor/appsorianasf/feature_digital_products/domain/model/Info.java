/*
 * A mutable purchaser record filled field by field through its setters; it has no getters.
 */
package com.zenvenor.appsorianasf.feature_digital_products.domain.model;

/**
 * The purchaser of a digital product, as the payment service asks for it.
 */
public class Info {
    private String firstName;
    private String lastName;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    /**
     * Held as a number, so an unset postal code is 0 while the unset text fields stay null.
     */
    private long postalCode;
    private String countryCode;
    private String phoneNumber;
    private String emailAddress;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Takes the code already as a long; a code held as text must be parsed by the caller first.
     */
    public void setPostalCode(long postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
