/*
 * Accepts two Strings and a Long, ignores all three, and returns Unit.
 */
package com.twilio.conversations.extensions

object ConversationsClientListenerIgnoreTriple
    : (String, String, Long) -> Unit {
    override fun invoke(first: String, second: String, number: Long) {}
}
