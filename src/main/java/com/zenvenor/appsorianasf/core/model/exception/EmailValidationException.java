package com.zenvenor.appsorianasf.core.model.exception;

/**
 * The email of a form failed its check.
 */
public class EmailValidationException extends ClientValidationException {
    public EmailValidationException(String message) {
        super(message);
    }
}
