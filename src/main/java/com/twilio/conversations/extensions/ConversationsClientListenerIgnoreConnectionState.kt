/*
 * Accepts a ConversationsClient.ConnectionState and discards it, for slots that take a
 * connection-state callback.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.ConversationsClient

object ConversationsClientListenerIgnoreConnectionState
    : (ConversationsClient.ConnectionState) -> Unit {
    override fun invoke(it: ConversationsClient.ConnectionState) {}
}
