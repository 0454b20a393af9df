/*
 * No-op with the (Conversation, Participant) shape of ConversationListenerDelegate's onTypingEnded
 * slot; both arguments are dropped.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation
import com.twilio.conversations.Participant

object ConversationListenerIgnoreTypingEnd : (Conversation, Participant) -> Unit {
    override fun invoke(conversation: Conversation, participant: Participant) {}
}
