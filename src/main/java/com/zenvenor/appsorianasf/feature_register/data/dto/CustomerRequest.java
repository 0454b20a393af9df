/*
 * Sign-up profile values fixed at construction, with no setters. The constructor takes all eleven
 * fields in declaration order, and only email can be read back. The three c_showInfographic
 * booleans carry the show flags for the checkout CVV, checkout add-card and payment-methods
 * infographics.
 */
package com.zenvenor.appsorianasf.feature_register.data.dto;

/**
 * Profile of a customer who signs up, with the same field names as Customer.
 */
public class CustomerRequest {
    private String c_fatherName;
    private String c_motherName;
    private boolean c_showInfographicCheckoutCvv;
    private boolean c_showInfographicCheckoutAddCard;
    private boolean c_showInfographicPaymentMethods;
    private String email;
    private String firstName;
    private String lastName;
    private String login;
    private String phoneHome;
    private String phoneMobile;

    /**
     * The arguments are positional, and several neighbours share a type. Swapping two of them, for
     * example phoneHome and phoneMobile or c_fatherName and c_motherName, still compiles and goes
     * unnoticed.
     */
    public CustomerRequest(String c_fatherName, String c_motherName, boolean c_showInfographicCheckoutCvv, boolean c_showInfographicCheckoutAddCard,
                           boolean c_showInfographicPaymentMethods, String email, String firstName, String lastName, String login,
                           String phoneHome, String phoneMobile) {
        this.c_fatherName = c_fatherName;
        this.c_motherName = c_motherName;
        this.c_showInfographicCheckoutCvv = c_showInfographicCheckoutCvv;
        this.c_showInfographicCheckoutAddCard = c_showInfographicCheckoutAddCard;
        this.c_showInfographicPaymentMethods = c_showInfographicPaymentMethods;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.login = login;
        this.phoneHome = phoneHome;
        this.phoneMobile = phoneMobile;
    }

    public String getEmail() {
        return email;
    }
}
