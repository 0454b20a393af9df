package com.zenvenor.appsorianasf.core.model.exception;

/**
 * A form value failed its check before any request was sent; the message is shown on the field.
 */
public class ClientValidationException extends Exception {
    public ClientValidationException(String message) {
        super(message);
    }
}
