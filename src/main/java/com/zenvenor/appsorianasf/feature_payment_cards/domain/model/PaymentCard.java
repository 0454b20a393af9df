/*
 * Holds one saved payment card as read from JSON through Gson field mappings, plus client-side
 * state for selection, billing address and a CVV override. Flag-like values such as cvvRequired,
 * isDefault and nipRequired are kept as strings and turned into booleans only in their getters.
 * The billing address is stored as an AddressTC and converted into a CustomerAddress on demand,
 * and only when every needed part is filled in. Prefix checks on the card bin sort cards into
 * groups.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.domain.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;

import java.io.Serializable;

public class PaymentCard implements Serializable {

    @SerializedName("paymentCardId")
    @Expose
    private String paymentCardId;

    @SerializedName("paymentCardMask")
    @Expose
    private String paymentCardMask;

    @SerializedName("paymentCardBank")
    @Expose
    private String paymentCardBank;

    @SerializedName("cvvRequired")
    @Expose
    private String cvvRequired;

    @SerializedName("paymentCardToken")
    @Expose
    private String paymentCardToken;

    @SerializedName("paymentCardIcon")
    @Expose
    private String paymentCardIcon;

    @SerializedName("isDefault")
    @Expose
    private String isDefault;

    @SerializedName("responseError")
    @Expose
    private String responseError;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("paymentCardBin")
    @Expose
    private String paymentCardBin;

    @SerializedName("paymentCardName")
    @Expose
    private String paymentCardName;

    @SerializedName("nipRequired")
    @Expose
    private String nipRequired;
    /**
     * Unlike the fields above, selected, addressTC and saveCvvRequired carry no Gson annotations.
     */
    private boolean selected;

    private AddressTC addressTC;

    /**
     * When true, isCvvRequired reports false whatever cvvRequired holds.
     */
    private boolean saveCvvRequired;

    /**
     * Returns null unless an AddressTC is set and all eight bill-to fields are non-null and
     * non-empty. A single blank field, such as an empty postal code, rejects the whole address.
     * Otherwise a new CustomerAddress is built on every call: street1 goes into calle, and country
     * and state go into the code setters.
     */
    public CustomerAddress getAdressTC() {
        if (addressTC == null ||
                addressTC.getBillToCountry() == null ||
                addressTC.getBillToCountry().isEmpty() ||
                addressTC.getBillToFirstName() == null ||
                addressTC.getBillToFirstName().isEmpty() ||
                addressTC.getBillToLastName() == null ||
                addressTC.getBillToLastName().isEmpty() ||
                addressTC.getBillToStreet1() == null ||
                addressTC.getBillToStreet1().isEmpty() ||
                addressTC.getBillToCity() == null ||
                addressTC.getBillToCity().isEmpty() ||
                addressTC.getBillToPostalCode() == null ||
                addressTC.getBillToPostalCode().isEmpty() ||
                addressTC.getBillToState() == null ||
                addressTC.getBillToState().isEmpty() ||
                addressTC.getBillToPhoneNumber() == null ||
                addressTC.getBillToPhoneNumber().isEmpty() ) return null;

        CustomerAddress address = new CustomerAddress();
        address.setCountryCode(addressTC.getBillToCountry());
        address.setFirstName(addressTC.getBillToFirstName());
        address.setLastName(addressTC.getBillToLastName());
        address.setCalle(addressTC.getBillToStreet1());
        address.setCity(addressTC.getBillToCity());
        address.setPostalCode(addressTC.getBillToPostalCode());
        address.setStateCode(addressTC.getBillToState());
        address.setPhone(addressTC.getBillToPhoneNumber());
        return address;
    }

    public void setAdressTC(AddressTC addressTC) {
        this.addressTC = addressTC;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPaymentCardBin(String paymentCardBin) {
        this.paymentCardBin = paymentCardBin;
    }

    public String getResponseError() {
        return responseError;
    }

    public String getPaymentCardToken() {
        return paymentCardToken;
    }

    public String getPaymentCardMask() {
        return paymentCardMask;
    }

    public String getPaymentCardBank() {
        return paymentCardBank;
    }

    public void setPaymentCardBank(String paymentCardBank){
        this.paymentCardBank = paymentCardBank;
    }

    public void setPaymentCardId( String paymentCardId ){
        this.paymentCardId = paymentCardId ;
    }

    public void setPaymentCardMask(String paymentCardMask){
        this.paymentCardMask = paymentCardMask;
    }

    public void setCvvRequired(String cvvRequired) {
        this.cvvRequired = cvvRequired;
    }

    public void setPaymentCardToken( String paymentCardToken ){
        this.paymentCardToken = paymentCardToken;
    }

    public String getPaymentCardName() {
        return paymentCardName;
    }

    public String getPaymentCardBin() {
        // Falls back to "" so callers need no null check. The prefix checks below read the raw
        // field instead, and treat null as no match.
        if (paymentCardBin == null) return "";
        return paymentCardBin;
    }

    /**
     * Accepts "true" in any letter case. Null or any other text means false. saveCvvRequired being true overrides it
     * to false.
     */
    public boolean isCvvRequired() {
        return cvvRequired != null && cvvRequired.toLowerCase().equals("true") && !saveCvvRequired;
    }

    public boolean isNipRequired(){
        // Uses the same case-insensitive "true" test as isCvvRequired but has no override flag.
        // "TRUE" gives true; null or "1" gives false.
        return nipRequired != null && nipRequired.toLowerCase().equals("true");
    }

    public String getPaymentCardIcon() {
        return paymentCardIcon;
    }

    public boolean isDefault() {
        // Parses the string field of the same name, so a JSON value of "True" marks the card as
        // default and a missing value gives false.
        return isDefault != null && isDefault.toLowerCase().equals("true");
    }

    public boolean isFalabellaCard(){
        if (paymentCardBin == null) return false;
        // True when the bin begins with any of the eight listed six-digit prefixes. A bin shorter
        // than six characters can never match.
        return (
                paymentCardBin.startsWith("512795") ||
                        paymentCardBin.startsWith("522375") ||
                        paymentCardBin.startsWith("530756") ||
                        paymentCardBin.startsWith("627180") ||
                        paymentCardBin.startsWith("854881") ||
                        paymentCardBin.startsWith("854899") ||
                        paymentCardBin.startsWith("881006") ||
                        paymentCardBin.startsWith("881052")
        );
    }

    public boolean hasRestrictions(Context context){
        // A null bin gives false; otherwise one six-digit prefix decides the result.
        return paymentCardBin != null && paymentCardBin.startsWith("200010");
    }

    public void setNipRequired(String nipRequired){
        this.nipRequired = nipRequired;
    }

    public boolean isSaveCVVRequired() {
        // Returns the raw override flag, unlike isCvvRequired, which combines it with cvvRequired.
        return saveCvvRequired;
    }
}
