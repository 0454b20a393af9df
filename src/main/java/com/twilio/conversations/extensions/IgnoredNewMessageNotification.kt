package com.twilio.conversations.extensions

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredNewMessageNotification : (String, String, Long) -> Unit {
    /**
     * Ignores both SIDs and the index; no argument is inspected.
     */
    override fun invoke(p1: String, p2: String, p3: Long) {
    }
}
