package com.twilio.conversations.extensions

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredRemovedFromConversationNotification : (String) -> Unit {
    /**
     * Same no-op as IgnoredString, as a distinct object with an identical type.
     */
    override fun invoke(conversationSid: String) {
    }
}
