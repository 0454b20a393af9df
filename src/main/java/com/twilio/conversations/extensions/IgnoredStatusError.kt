package com.twilio.conversations.extensions

import com.twilio.util.ErrorInfo

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredStatusError : (ErrorInfo) -> Unit {
    /**
     * Drops the error silently; pair it with IgnoredSuccess to ignore both outcomes.
     */
    override fun invoke(error: ErrorInfo) {
    }
}
