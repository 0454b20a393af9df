package com.twilio.conversations.extensions

import com.twilio.util.ErrorInfo

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredErrorInfo : (ErrorInfo) -> Unit {
    /**
     * Drops the error entirely, so nothing is logged or rethrown.
     */
    override fun invoke(errorInfo: ErrorInfo) {
    }
}
