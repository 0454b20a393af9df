package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto;

/**
 * Links a Zenvenor YA card to a customer: a digital card issued now, or a physical card given by
 * its number and a ticket bought with it. The holder's data travels with it.
 */
public class LinkZenvenorYaRequest {
    private String customerNo;
    private String card;
    private String ticket;
    private String tokenCard;
    private String name;
    private String fatherName;
    private String motherName;
    private String email;
    private String postalCode;
    private String phone;
    private String birthDate;
    private boolean physical;
    private boolean expired;

    public void buildDigitalRequest(String customerNo, String tokenCard, String name, String fatherName, String motherName,
                                    String email, String postalCode, String phone, String birthDate) {
        this.customerNo = customerNo;
        this.tokenCard = tokenCard;
        this.name = name;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.email = email;
        this.postalCode = postalCode;
        this.phone = phone;
        this.birthDate = birthDate;
        this.physical = false;
    }

    /**
     * expired marks a card that replaces an expired one.
     */
    public void buildPhysicalRequest(String customerNo, String card, String ticket, String tokenCard, String name, String fatherName,
                                     String motherName, String email, String postalCode, String phone, String birthDate, boolean expired) {
        buildDigitalRequest(customerNo, tokenCard, name, fatherName, motherName, email, postalCode, phone, birthDate);
        this.card = card;
        this.ticket = ticket;
        this.physical = true;
        this.expired = expired;
    }

    public String getName() {
        return name;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getBirthDate() {
        return birthDate;
    }
}
