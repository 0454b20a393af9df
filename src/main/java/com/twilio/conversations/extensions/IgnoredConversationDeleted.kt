package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredConversationDeleted : (Conversation) -> Unit {
    /**
     * A separate object with the same no-op behavior as IgnoredConversation.
     */
    override fun invoke(conversation: Conversation) {}
}
