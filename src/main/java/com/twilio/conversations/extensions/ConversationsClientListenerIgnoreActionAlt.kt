package com.twilio.conversations.extensions

/**
 * Argument-less no-op; behaves the same as ConversationsClientListenerIgnoreAction.
 */
object ConversationsClientListenerIgnoreActionAlt : () -> Unit {
    override fun invoke() {}
}
