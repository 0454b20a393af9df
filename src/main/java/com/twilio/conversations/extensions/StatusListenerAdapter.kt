package com.twilio.conversations.extensions

import com.twilio.conversations.StatusListener
import com.twilio.util.ErrorInfo

/**
 * Adapter to be able to transfer callback functions to a StatusListener object
 */
internal class StatusListenerAdapter(
    private val successCallback: () -> Unit,
    private val errorCallback: (ErrorInfo) -> Unit
) : StatusListener {
    /**
     * Each method calls its own callback once with unchanged arguments; nothing is stored or
     * retried.
     */
    override fun onSuccess() {
        successCallback.invoke()
    }

    override fun onError(errorInfo: ErrorInfo) {
        errorCallback.invoke(errorInfo)
    }
}
