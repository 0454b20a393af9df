/*
 * No-op that fits ConversationListenerDelegate's onSynchronizationChanged slot and drops the
 * conversation.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation

object ConversationListenerIgnoreConversation : (Conversation) -> Unit {
    override fun invoke(it: Conversation) {}
}
