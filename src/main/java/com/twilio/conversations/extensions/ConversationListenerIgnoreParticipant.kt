/*
 * No-op Participant handler that fits ConversationListenerDelegate's onParticipantAdded or
 * onParticipantDeleted slot.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Participant

object ConversationListenerIgnoreParticipant : (Participant) -> Unit {
    override fun invoke(it: Participant) {}
}
