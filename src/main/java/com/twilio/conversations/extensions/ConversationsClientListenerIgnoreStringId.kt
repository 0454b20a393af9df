/*
 * No-op with the same (String) -> Unit shape as ConversationsClientListenerIgnoreString.
 */
package com.twilio.conversations.extensions

object ConversationsClientListenerIgnoreStringId : (String) -> Unit {
    override fun invoke(it: String) {}
}
