/*
 * A shared no-op for conversation-update callbacks: each invoke discards the conversation and its
 * reason.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredConversationUpdate : (Conversation, Conversation.UpdateReason) -> Unit {
    override fun invoke(
        conversation: Conversation,
        updateReason: Conversation.UpdateReason
    ) {
    }
}
