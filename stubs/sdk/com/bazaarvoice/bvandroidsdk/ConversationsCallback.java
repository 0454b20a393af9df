// Stand-in for the Bazaarvoice Android SDK (not served here): result of a display request,
// delivered on the main thread.
package com.bazaarvoice.bvandroidsdk;

public interface ConversationsCallback<T> {
    void onSuccess(T response);

    void onFailure(BazaarException exception);
}
