/*
 * Pairs the new customer's CustomerRequest with the chosen password in one body. Only the password
 * can be read back, and neither field changes after construction.
 */
package com.zenvenor.appsorianasf.feature_register.data.dto;

/**
 * Sign-up body: the new customer's profile and password.
 */
public class CustomerRegistrationRequest {
    private CustomerRequest customer;
    private String password;

    public CustomerRegistrationRequest(CustomerRequest customer, String password) {
        this.customer = customer;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
