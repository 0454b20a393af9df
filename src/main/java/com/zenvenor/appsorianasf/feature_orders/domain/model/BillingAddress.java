/*
 * Mutable address record: setters fill it field by field, and getters read some parts back.
 * getLineAddress joins four of the parts into a single display line, in a fixed order and without
 * stray spaces.
 */
package com.zenvenor.appsorianasf.feature_orders.domain.model;

/**
 * Billing address sent with the basket and returned with the order.
 */
public class BillingAddress {
    private String id;
    private String firstName;
    private String lastName;
    private String fullName;
    private String address1;
    /**
     * These two fields keep their c_ names; setcStreetNumber and setcColonia write to them.
     */
    private String c_streetNumber;
    private String c_colonia;
    private String city;
    private String stateCode;
    private String postalCode;
    private String countryCode;
    private String phone;
    private String companyName;

    /**
     * Street, number, colonia and city on one line, skipping the parts that are missing.
     */
    public String getLineAddress() {
        // Worked example: address1 "Av. Juárez", number null, colonia "" and city "León" give "Av.
        // Juárez León"; with all four parts missing the result is "".
        StringBuilder line = new StringBuilder();
        // The order is fixed: street, number, colonia, city; the other fields never appear in the
        // line.
        for (String part : new String[]{address1, c_streetNumber, c_colonia, city}) {
            // Null and empty parts are skipped. A part made only of spaces is not empty and is
            // kept.
            if (part == null || part.isEmpty()) continue;
            // A space goes before a part only when something is already written, so the line never
            // starts or ends with a separator.
            if (line.length() > 0) line.append(" ");
            line.append(part);
        }
        return line.toString();
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setcStreetNumber(String cStreetNumber) {
        this.c_streetNumber = cStreetNumber;
    }

    public void setcColonia(String cColonia) {
        this.c_colonia = cColonia;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
