package com.twilio.conversations.extensions

import com.twilio.util.ErrorInfo

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredNotificationFailed : (ErrorInfo) -> Unit {
    /**
     * Third error no-op; any error passed here is lost without a trace.
     */
    override fun invoke(errorInfo: ErrorInfo) {
    }
}
