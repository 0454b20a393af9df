/*
 * Fills ConversationListenerDelegate's onParticipantUpdated slot, ignoring both the participant
 * and the update reason.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Participant

object ConversationListenerIgnoreParticipantUpdate
    : (Participant, Participant.UpdateReason) -> Unit {
    override fun invoke(participant: Participant, reason: Participant.UpdateReason) {}
}
