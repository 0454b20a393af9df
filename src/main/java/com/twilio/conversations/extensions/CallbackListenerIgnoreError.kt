/*
 * Error handler that discards the ErrorInfo and fits CallbackListenerAdapter's onError parameter.
 */
package com.twilio.conversations.extensions

import com.twilio.util.ErrorInfo

object CallbackListenerIgnoreError : (ErrorInfo) -> Unit {
    override fun invoke(it: ErrorInfo) {}
}
