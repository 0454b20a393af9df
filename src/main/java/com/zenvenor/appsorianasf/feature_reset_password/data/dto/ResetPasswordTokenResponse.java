package com.zenvenor.appsorianasf.feature_reset_password.data.dto;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;

import java.util.concurrent.TimeUnit;

/**
 * A reset code was mailed to login. The code is valid for a limited time, which is stored so the
 * reset screen can tell when to ask for a new one.
 */
public class ResetPasswordTokenResponse {
    public static final String EXPIRATION_KEY = "reset_password_expiracion";
    private static final long MINUTES_VALID = 15;
    private String login;

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void saveExpirationTime(Context context) {
        Local.save(EXPIRATION_KEY, System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(MINUTES_VALID));
    }

    public static boolean isExpired() {
        return System.currentTimeMillis() > Local.getLong(EXPIRATION_KEY);
    }
}
