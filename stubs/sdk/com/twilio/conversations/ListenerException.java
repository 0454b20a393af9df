// Stand-in for the Conversations SDK's ListenerException (the SDK is not served).
package com.twilio.conversations;

/**
 * Wraps an exception thrown by the application's own listener, so that it reads as the
 * listener's fault and not the SDK's.
 */
public class ListenerException extends RuntimeException {
    public ListenerException(Throwable cause) {
        super("Exception thrown by a listener: " + cause, cause);
    }
}
