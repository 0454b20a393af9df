// Stand-in for the Bazaarvoice Android SDK (not served here): an error about one form field.
package com.bazaarvoice.bvandroidsdk;

public class FieldError {
    private final SubmissionErrorCode errorCode;
    private final String formField;
    private final String message;

    FieldError(SubmissionErrorCode errorCode, String formField, String message) {
        this.errorCode = errorCode;
        this.formField = formField;
        this.message = message;
    }

    public SubmissionErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getFormField() {
        return formField;
    }
}
