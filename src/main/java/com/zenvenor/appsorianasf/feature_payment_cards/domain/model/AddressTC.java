/*
 * Keeps the bill-to fields of a card's billing address (name, street, city, state, postal code,
 * country, phone and email) as a mutable bean. Each setter stores its argument unchanged, with no
 * trimming, validation or null check. Because the class is Serializable, an instance can be
 * carried through Java serialization, for example as an extra between screens, since all its
 * fields are Strings.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.domain.model;

import java.io.Serializable;

/**
 * Billing address of a payment card, in the bill-to form the card service uses.
 */
public class AddressTC implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs, so a reader must handle any
     * part of the address being absent.
     */
    private String billToFirstName;
    private String billToLastName;
    /**
     * Only one street line is held; there is no field for a second address line.
     */
    private String billToStreet1;
    private String billToCity;
    private String billToState;
    private String billToPostalCode;
    private String billToCountry;
    private String billToPhoneNumber;
    private String billToEmail;

    public String getBillToFirstName() {
        return billToFirstName;
    }

    public void setBillToFirstName(String billToFirstName) {
        this.billToFirstName = billToFirstName;
    }

    public String getBillToLastName() {
        return billToLastName;
    }

    public void setBillToLastName(String billToLastName) {
        this.billToLastName = billToLastName;
    }

    public String getBillToStreet1() {
        return billToStreet1;
    }

    public void setBillToStreet1(String billToStreet1) {
        this.billToStreet1 = billToStreet1;
    }

    public String getBillToCity() {
        return billToCity;
    }

    public void setBillToCity(String billToCity) {
        this.billToCity = billToCity;
    }

    public String getBillToState() {
        return billToState;
    }

    public void setBillToState(String billToState) {
        this.billToState = billToState;
    }

    public String getBillToPostalCode() {
        return billToPostalCode;
    }

    public void setBillToPostalCode(String billToPostalCode) {
        this.billToPostalCode = billToPostalCode;
    }

    public String getBillToCountry() {
        return billToCountry;
    }

    public void setBillToCountry(String billToCountry) {
        this.billToCountry = billToCountry;
    }

    public String getBillToPhoneNumber() {
        return billToPhoneNumber;
    }

    public void setBillToPhoneNumber(String billToPhoneNumber) {
        this.billToPhoneNumber = billToPhoneNumber;
    }

    public void setBillToEmail(String billToEmail) {
        this.billToEmail = billToEmail;
    }
}
