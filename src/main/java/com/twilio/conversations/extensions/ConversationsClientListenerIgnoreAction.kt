/*
 * Singleton no-op for any parameterless callback; invoking it has no effect.
 */
package com.twilio.conversations.extensions

object ConversationsClientListenerIgnoreAction : () -> Unit {
    override fun invoke() {}
}
