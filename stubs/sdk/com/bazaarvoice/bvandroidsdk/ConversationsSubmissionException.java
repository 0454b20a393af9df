// Stand-in for the Bazaarvoice Android SDK (not served here): a rejected submission, with its
// request errors and its form field errors.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class ConversationsSubmissionException extends BazaarException {
    private final List<Error> errors;
    private final List<FieldError> fieldErrors;

    ConversationsSubmissionException(List<Error> errors, List<FieldError> fieldErrors) {
        super("Submission rejected: " + errors.size() + " error(s), " + fieldErrors.size() + " field error(s)");
        this.errors = errors;
        this.fieldErrors = fieldErrors;
    }

    public List<Error> getErrors() {
        return errors;
    }

    public List<FieldError> getFieldErrors() {
        return fieldErrors;
    }
}
