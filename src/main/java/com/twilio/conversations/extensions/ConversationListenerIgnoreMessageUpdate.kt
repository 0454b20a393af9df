/*
 * Fills ConversationListenerDelegate's onMessageUpdated slot, ignoring the message and its reason.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Message

object ConversationListenerIgnoreMessageUpdate : (Message, Message.UpdateReason) -> Unit {
    override fun invoke(message: Message, reason: Message.UpdateReason) {}
}
