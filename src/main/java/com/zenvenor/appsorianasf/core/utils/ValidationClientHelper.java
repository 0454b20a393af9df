/*
 * Checks run in a fixed order and stop at the first failure, which is thrown as an exception whose
 * message is the text to show the user.
 */
package com.zenvenor.appsorianasf.core.utils;

import com.zenvenor.appsorianasf.core.model.exception.ClientValidationException;
import com.zenvenor.appsorianasf.core.model.exception.EmailValidationException;

/**
 * Checks the login form before it is sent: a well-formed email and a password.
 */
public class ValidationClientHelper {

    public void validateLogin(String email, String password) throws ClientValidationException {
        if (email == null || email.trim().isEmpty()) {
            throw new EmailValidationException("Ingresa tu correo electrónico");
        }
        // The address is checked trimmed, so spaces around it never fail it; what counts as
        // well-formed is up to Utils.isEmail.
        if (!Utils.isEmail(email.trim())) {
            throw new EmailValidationException("Correo inválido");
        }
        // The password is not trimmed, so one made only of spaces passes.
        if (password == null || password.isEmpty()) {
            throw new ClientValidationException("Ingresa tu contraseña");
        }
    }
}
