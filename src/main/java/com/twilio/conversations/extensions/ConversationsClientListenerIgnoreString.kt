/*
 * No-op that takes one String and returns Unit without using it.
 */
package com.twilio.conversations.extensions

object ConversationsClientListenerIgnoreString : (String) -> Unit {
    override fun invoke(it: String) {}
}
