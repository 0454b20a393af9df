/*
 * Discards a Conversation; it has the same function type as
 * ConversationListenerIgnoreConversation.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

object ConversationsClientListenerIgnoreConversation : (Conversation) -> Unit {
    override fun invoke(it: Conversation) {}
}
