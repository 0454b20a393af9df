// Stand-in for the Cybersource in-app SDK (not served here): why an API call failed.
package com.cybersource.inappsdk.common.error;

public class SDKError {
    private final String errorMessage;

    public SDKError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
