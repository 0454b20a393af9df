// Stand-in for the Bazaarvoice Android SDK (not served here): result of a submission, delivered on
// the main thread.
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsSubmissionCallback<T> {
    void onSuccess(T response);

    void onFailure(ConversationsSubmissionException exception);
}
