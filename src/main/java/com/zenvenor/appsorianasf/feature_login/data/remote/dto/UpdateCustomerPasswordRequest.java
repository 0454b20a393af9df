/*
 * Request body carrying the current password and the new one; the new one is stored in the field
 * named password.
 */
package com.zenvenor.appsorianasf.feature_login.data.remote.dto;

public class UpdateCustomerPasswordRequest {
    private String currentPassword;
    private String password;

    public UpdateCustomerPasswordRequest(String currentPassword, String newPass) {
        this.currentPassword = currentPassword;
        this.password = newPass;
    }
}
