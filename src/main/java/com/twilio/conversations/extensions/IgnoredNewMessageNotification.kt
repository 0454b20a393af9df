package com.twilio.conversations.extensions

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredNewMessageNotification : (String, String, Long) -> Unit {
    /**
     * Ignores both SIDs and the index; no argument is inspected.
     */
    override fun invoke(conversationSid: String, messageSid: String, messageIndex: Long) {
    }
}
