/*
 * Discards a Participant; it has the same type as ConversationListenerIgnoreParticipant, so the
 * two are interchangeable.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Participant

object ConversationListenerIgnoreParticipantRemoval : (Participant) -> Unit {
    override fun invoke(it: Participant) {}
}
