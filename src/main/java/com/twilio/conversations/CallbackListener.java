/*
 * Callback that delivers a typed result on success, with optional error handling.
 */
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

public interface CallbackListener<T> {
    void onSuccess(T result);
    /**
     * Empty default, so errors are ignored unless overridden.
     */
    default void onError(ErrorInfo errorInfo) {}
}
