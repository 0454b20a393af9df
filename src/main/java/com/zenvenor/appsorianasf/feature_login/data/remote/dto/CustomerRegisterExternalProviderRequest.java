package com.zenvenor.appsorianasf.feature_login.data.remote.dto;

import java.io.Serializable;

/**
 * Email and names given by a social provider, passed to the registration form to prefill it.
 */
public class CustomerRegisterExternalProviderRequest implements Serializable {
    private String email;
    private String first_name;
    private String last_name;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
}
