/*
 * All seven values are set once in the constructor and have no getters or setters. The fields
 * carry no serialization annotations.
 */
package com.zenvenor.appsorianasf.feature_login.data.remote.dto;

/**
 * Customer data sent to look up the customer's golden record.
 */
public class GoldenRecordRequest {
    private String email;
    private String customerNo;
    private String firstName;
    private String lastName;
    private String phoneHome;
    private String phoneMobile;
    /**
     * This is a String, sent exactly as the caller formatted it.
     */
    private String creationDate;

    public GoldenRecordRequest(String email, String customerNo, String firstName, String lastName, String phoneHome, String phoneMobile, String creationDate) {
        this.email = email;
        this.customerNo = customerNo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneHome = phoneHome;
        this.phoneMobile = phoneMobile;
        this.creationDate = creationDate;
    }
}
