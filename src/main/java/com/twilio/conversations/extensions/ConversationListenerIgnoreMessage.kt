/*
 * No-op Message handler that fits ConversationListenerDelegate's onMessageAdded or
 * onMessageDeleted slot.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Message

object ConversationListenerIgnoreMessage : (Message) -> Unit {
    override fun invoke(it: Message) {}
}
