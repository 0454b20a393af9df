/*
 * No-op for ConversationListenerDelegate's onTypingStarted slot; it has the same type as
 * ConversationListenerIgnoreTypingEnd.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation
import com.twilio.conversations.Participant

object ConversationListenerIgnoreTypingStart : (Conversation, Participant) -> Unit {
    override fun invoke(conversation: Conversation, participant: Participant) {}
}
