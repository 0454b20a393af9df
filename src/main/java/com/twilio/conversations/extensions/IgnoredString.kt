package com.twilio.conversations.extensions

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredString : (String) -> Unit {
    /**
     * Ignores the string argument; matches the added and removed notification callback type.
     */
    override fun invoke(conversationSid: String) {
    }
}
