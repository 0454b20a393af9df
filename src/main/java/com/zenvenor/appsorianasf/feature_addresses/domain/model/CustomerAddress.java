/*
 * Holds one customer address as a serializable data object whose plain fields are mirrored by
 * getters and setters. Several accessors use names that differ from their fields: calle maps to
 * address1, NumExterior/NumExt to c_streetNumber and NumInterior/NumInt to c_buildingNumber. A few
 * getters replace null with a default. Two formatters build one-line display strings,
 * hasIncompleteInformation checks the phone and coordinates, and generateDefaultAddress builds a
 * filled-in placeholder.
 */
package com.zenvenor.appsorianasf.feature_addresses.domain.model;

import java.io.Serializable;

public class CustomerAddress implements Serializable {
    private boolean selected;
    private String address1;
    private String address2;
    private String addressId;
    private String city;
    private String companyName;
    private String c_buildingNumber;
    /**
     * Starts as "MX", so objects built with either constructor already carry a country code.
     */
    private String countryCode = "MX";
    private String firstName;
    private String fullName;
    private String lastName;
    private String phone;
    private String postBox;
    private String postalCode;
    private String jobTitle;
    private String lastModified;
    private String salutation;
    private String secondName;
    private String stateCode;
    private String suite;
    private String title;
    private String temporalStoreId;

    private boolean preferred;
    private double c_latitude;
    private double c_longitude;
    private String c_reference;
    private String c_streetNumber;
    private String c_colonia;
    //Facturacion

    private String c_razonSocial;
    private String c_rfc;
    private String c_usoCFDI;

    public CustomerAddress() {

    }

    /**
     * Fills only the postal code and the three billing fields. Every other String stays null,
     * countryCode keeps its default and the coordinates stay 0, so hasIncompleteInformation
     * returns true for such an object.
     */
    public CustomerAddress(String postalCode, String c_razonSocial, String c_rfc, String c_usoCFDI) {
        this.postalCode = postalCode;
        this.c_razonSocial = c_razonSocial;
        this.c_rfc = c_rfc;
        this.c_usoCFDI = c_usoCFDI;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getCalle() {
        return address1;
    }

    public void setNumExterior(String numExterior) {
        this.c_streetNumber = numExterior;
    }

    public String getNumExt() {
        // Returns a single space instead of null, so a caller concatenating it never gets the text
        // null. getColonia does the same.
        return c_streetNumber == null ? " " : c_streetNumber;
    }

    public void setNumInterior(String numInterior) {
        this.c_buildingNumber = numInterior;
    }

    public String getNumInt() {
        return c_buildingNumber;
    }

    public void setCalle(String calle) {
        this.address1 = calle;
    }

    public String getColonia() {
        return c_colonia == null ? " " : c_colonia;
    }

    public void setColonia(String colonia) {
        this.c_colonia = colonia;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompanyName() {
        // A null company name is replaced by a fixed default name, so this getter never returns
        // null.
        return companyName == null ? "Zenvenor App Android" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the same value as getFirstName; it is not built from the first and last name.
     */
    public String getName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLatitude(double c_latitude) {
        this.c_latitude = c_latitude;
    }

    public double getLatitude() {
        return c_latitude;
    }

    public void setLongitude(double c_longitude) {
        this.c_longitude = c_longitude;
    }

    public double getLongitude() {
        return c_longitude;
    }

    /**
     * Reads the fields directly, so String.format prints null for any unset one, unlike getNumExt.
     * For example, street Av Uno, number 10, postal code 64000, city Centro and state Estado give
     * Av Uno 10, 64000 Centro Estado.
     */
    public String getLineAddress() {
        return String.format("%s %s, %s %s %s", address1, c_streetNumber, postalCode, city, stateCode);
    }

    /**
     * Uses the same fields in another order, adds the colonia and puts the postal code last. The
     * example above with colonia Norte gives 10 Av Uno Norte, Centro Estado 64000.
     */
    public String getLineAddressIos() {
        return String.format("%s %s %s, %s %s %s", c_streetNumber, address1, c_colonia, city, stateCode, postalCode);
    }

    public void setTemporalStoreId(String temporalStoreId) {
        this.temporalStoreId = temporalStoreId;
    }

    public String getTemporalStoreId() {
        return temporalStoreId;
    }

    public void setReference(String reference) {
        this.c_reference = reference;
    }

    public String getReference() {
        return c_reference;
    }

    /**
     * Only the phone and coordinates are checked, so street, postal code and names may be empty
     * and the address still counts as complete.
     */
    public boolean hasIncompleteInformation() {
        // The phone must have exactly 10 characters once spaces are removed, e.g. "555 000 0000"
        // counts as 10. A coordinate of exactly 0 counts as unset. A null phone counts as
        // incomplete.
        return phone == null || phone.replaceAll(" ", "").length() != 10 || this.getLatitude() == 0 || this.getLongitude() == 0;
    }

    @Override
    public String toString() {
        // String conversion of the object yields the getLineAddress form.
        return this.getLineAddress();
    }

    /**
     * Builds a placeholder address with fixed sample values. Latitude and longitude are never set,
     * so they stay 0 and hasIncompleteInformation returns true even though the phone has 10
     * digits.
     */
    public static CustomerAddress generateDefaultAddress() {
        CustomerAddress customerAddress = new CustomerAddress();
        customerAddress.setCalle("Calle Ejemplo");
        customerAddress.setColonia("Colonia Ejemplo");
        customerAddress.setNumExterior("100");
        customerAddress.setCity("Monterrey");
        customerAddress.setCountryCode("MX");
        customerAddress.setFirstName("ENVIO");
        customerAddress.setLastName("DIGITAL");
        // The full name is derived from the two names set just above, giving ENVIO DIGITAL, so
        // those setters must run first.
        customerAddress.setFullName(customerAddress.getFirstName() + " " + customerAddress.getLastName());
        customerAddress.setPhone("5550000000");
        customerAddress.setPostalCode("00000");
        customerAddress.setStateCode("Nuevo León");
        customerAddress.setTemporalStoreId("24");
        return customerAddress;
    }
}
