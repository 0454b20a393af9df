// Stand-in for the Conversations SDK's StatusListener (the SDK is not served).
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

/**
 * Callback for an operation that returns no value; only onSuccess must be implemented.
 */
public interface StatusListener {
    void onSuccess();

    default void onError(ErrorInfo errorInfo) {}
}
