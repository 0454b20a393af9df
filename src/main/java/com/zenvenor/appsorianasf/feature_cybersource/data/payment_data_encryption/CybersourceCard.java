/*
 * Holds card data that cannot change: the constructor copies each value once, and the getters only
 * read it.
 */
package com.zenvenor.appsorianasf.feature_cybersource.data.payment_data_encryption;

import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.AddCardRequest;

/**
 * Card data handed to the CyberSource encryption or tokenization: number and billing names come
 * from the add-card request, the expiry and the CVV from the form.
 */
public class CybersourceCard {

    private final String number;
    private final String month;
    private final String year;
    private final String cvv;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String postalCode;

    /**
     * The add-card request is read only here, and the fields are final, so later changes to that
     * request are not seen by this object. A null request throws NullPointerException.
     */
    public CybersourceCard(AddCardRequest addCardRequest, String month, String year, String cvv) {
        this.number = addCardRequest.getCardAccountNumber();
        this.email = addCardRequest.getBillToEmail();
        this.firstName = addCardRequest.getBillToFirstName();
        this.lastName = addCardRequest.getBillToLastName();
        this.postalCode = addCardRequest.getBillToPostalCode();
        // Expiry and CVV are stored as given, with no format or range check.
        this.month = month;
        this.year = year;
        this.cvv = cvv;
    }

    public String getNumber() {
        return number;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getCvv() {
        return cvv;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
