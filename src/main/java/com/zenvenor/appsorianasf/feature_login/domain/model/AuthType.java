package com.zenvenor.appsorianasf.feature_login.domain.model;

/**
 * Values of Customer.authType. Callers compare them with equalsIgnoreCase.
 */
public class AuthType {
    public static final String REGISTERED = "registered";
    public static final String GUEST = "guest";
}
