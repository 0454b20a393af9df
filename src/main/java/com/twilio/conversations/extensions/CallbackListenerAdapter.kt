/*
 * Adapts two lambdas to CallbackListener, forwarding each callback's argument unchanged.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.CallbackListener
import com.twilio.util.ErrorInfo

class CallbackListenerAdapter(private val onSuccess: (Any?) -> Unit,
                              private val onError: (ErrorInfo) -> Unit)
    : CallbackListener<Any?> {
    override fun onSuccess(result: Any?) {
        // This calls the constructor lambda, not this method, so there is no recursion.
        onSuccess.invoke(result)
    }

    override fun onError(errorInfo: ErrorInfo) {
        onError.invoke(errorInfo)
    }
}
