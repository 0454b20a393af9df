package com.zenvenor.appsorianasf.feature_reset_password.data.dto;

/**
 * Sets a new password with the code that was mailed to the customer.
 */
public class ResetPasswordRequest {
    private String login;
    private String resetToken;
    private String newPassword;

    public ResetPasswordRequest(String login, String resetToken, String newPassword) {
        this.login = login;
        this.resetToken = resetToken;
        this.newPassword = newPassword;
    }
}
