package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredConversationSynchronizationChange : (Conversation) -> Unit {
    /**
     * Third no-op of type (Conversation) -> Unit; all three behave identically.
     */
    override fun invoke(conversation: Conversation) {
    }
}
