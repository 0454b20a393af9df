package com.zenvenor.appsorianasf.feature_login.domain.model;

/**
 * Customer number handed to a guest customer.
 */
public class CustomerGuestNo {
    private String guestCustomerNo;

    public String getGuestCustomerNo() {
        return guestCustomerNo;
    }
}
