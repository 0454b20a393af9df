package com.twilio.conversations.extensions

import com.twilio.conversations.ConversationsClient

/**
 * This object ignores the invoke calls.
 */
internal object IgnoredConnectionState : (ConversationsClient.ConnectionState) -> Unit {
    /**
     * Ignores every connection state change; nothing is cached for later queries.
     */
    override fun invoke(connectionState: ConversationsClient.ConnectionState) {
    }
}
