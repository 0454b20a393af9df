/*
 * Discards a Message; it has the same type as ConversationListenerIgnoreMessage, so the two are
 * interchangeable.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Message

object ConversationListenerIgnoreMessageRemoval : (Message) -> Unit {
    override fun invoke(it: Message) {}
}
