// Stand-in for the Bazaarvoice Android SDK (not served here): an error about the request as a whole.
package com.bazaarvoice.bvandroidsdk;

public class Error {
    private final ErrorCode errorCode;
    private final String message;

    Error(ErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
