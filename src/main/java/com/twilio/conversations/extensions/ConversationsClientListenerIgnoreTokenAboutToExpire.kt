/*
 * Parameterless no-op; calling it performs no work and returns Unit.
 */
package com.twilio.conversations.extensions

object ConversationsClientListenerIgnoreTokenAboutToExpire : () -> Unit {
    override fun invoke() {}
}
