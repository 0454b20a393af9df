/*
 * Request body filled through setters. Most fields are write-only; getters exist only for email,
 * first and last name, postal code and card account number. Any string the caller skips stays null
 * and any flag stays false, and the body carries those defaults.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request;

/**
 * Saves a card for a customer (customerId carries the customer number). The card data travels as
 * a CyberSource Flex transient token or as in-app SDK encrypted payment data.
 */
public class AddCardRequest {

    /**
     * Settable only; no getter reads it back.
     */
    private String customerId;
    private String billToEmail;
    private String billToFirstName;
    private String billToLastName;
    private String billToCity;
    private String billToCountry;
    private String billToPhoneNumber;
    private String billToPostalCode;
    private String billToState;
    private String billToStreet1;
    private String billToStreet2;
    private String billToExteriorNumber;
    /**
     * These three flags default to false unless their setters are called.
     */
    private boolean cardSaveCard;
    private String cardAccountNumber;
    private String cardType;
    private String binCard;
    private String suffix;
    private boolean setAsdefault;
    private boolean saveCvvRequired;
    private String merchantReferenceCode;
    /**
     * Expiry month and year are kept as strings, in whatever form the caller passes.
     */
    private String expirationMonth;
    private String expirationYear;
    /**
     * Nothing here requires that only one of transientTokenJwt and encryptedPaymentData is set;
     * the caller decides which to fill.
     */
    private String transientTokenJwt;
    private String encryptedPaymentData;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getBillToEmail() {
        return billToEmail;
    }

    public void setBillToEmail(String billToEmail) {
        this.billToEmail = billToEmail;
    }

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

    public void setBillToCity(String billToCity) {
        this.billToCity = billToCity;
    }

    public void setBillToCountry(String billToCountry) {
        this.billToCountry = billToCountry;
    }

    public void setBillToPhoneNumber(String billToPhoneNumber) {
        this.billToPhoneNumber = billToPhoneNumber;
    }

    public String getBillToPostalCode() {
        return billToPostalCode;
    }

    public void setBillToPostalCode(String billToPostalCode) {
        this.billToPostalCode = billToPostalCode;
    }

    public void setBillToState(String billToState) {
        this.billToState = billToState;
    }

    public void setBillToStreet1(String billToStreet1) {
        this.billToStreet1 = billToStreet1;
    }

    public void setBillToStreet2(String billToStreet2) {
        this.billToStreet2 = billToStreet2;
    }

    public void setBillToExteriorNumber(String billToExteriorNumber) {
        this.billToExteriorNumber = billToExteriorNumber;
    }

    public void setCardSaveCard(boolean cardSaveCard) {
        this.cardSaveCard = cardSaveCard;
    }

    public String getCardAccountNumber() {
        return cardAccountNumber;
    }

    public void setCardAccountNumber(String cardAccountNumber) {
        this.cardAccountNumber = cardAccountNumber;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setBinCard(String binCard) {
        this.binCard = binCard;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setSetAsdefault(boolean setAsdefault) {
        this.setAsdefault = setAsdefault;
    }

    public void setSaveCvvRequired(boolean saveCvvRequired) {
        this.saveCvvRequired = saveCvvRequired;
    }

    public void setMerchantReferenceCode(String merchantReferenceCode) {
        this.merchantReferenceCode = merchantReferenceCode;
    }

    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    public void setTransientTokenJwt(String transientTokenJwt) {
        this.transientTokenJwt = transientTokenJwt;
    }

    public void setEncryptedPaymentData(String encryptedPaymentData) {
        this.encryptedPaymentData = encryptedPaymentData;
    }
}
