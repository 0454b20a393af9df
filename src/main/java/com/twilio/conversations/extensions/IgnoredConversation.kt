package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredConversation : (Conversation) -> Unit {
    /**
     * Discards the conversation; one shared instance, since it holds no state.
     */
    override fun invoke(conversation: Conversation) {}
}
