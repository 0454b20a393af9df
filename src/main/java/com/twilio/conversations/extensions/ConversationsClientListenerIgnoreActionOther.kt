/*
 * Another parameterless no-op that behaves exactly like ConversationsClientListenerIgnoreAction.
 */
package com.twilio.conversations.extensions

object ConversationsClientListenerIgnoreActionOther : () -> Unit {
    override fun invoke() {}
}
