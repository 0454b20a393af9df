// Stand-in for the Cybersource in-app SDK (not served here): card data that fails validation.
package com.cybersource.inappsdk.common.exceptions;

public class SDKInvalidCardException extends Exception {
    public SDKInvalidCardException(String message) {
        super(message);
    }
}
