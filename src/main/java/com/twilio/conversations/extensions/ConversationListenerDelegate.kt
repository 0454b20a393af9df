/*
 * Implements ConversationListener by routing each of its nine callbacks to a lambda supplied at
 * construction, with every argument passed through unchanged. Nothing is filtered, buffered or
 * stored. Each event therefore reaches its lambda on the thread that calls the listener, and in
 * the order of those calls. The ConversationListenerIgnore objects in this package have matching
 * function types and can fill the slots for unwanted events.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant

/**
 * Every lambda is required and has no default. onTypingStarted and onTypingEnded share one type,
 * as do the added and deleted slots for messages and for participants, so named arguments keep
 * them from being swapped unnoticed.
 */
class ConversationListenerDelegate(private val onMessageAdded: (Message) -> Unit,
                                   private val onMessageUpdated: (Message, Message.UpdateReason) -> Unit,
                                   private val onMessageDeleted: (Message) -> Unit,
                                   private val onParticipantAdded: (Participant) -> Unit,
                                   private val onParticipantUpdated: (Participant, Participant.UpdateReason) -> Unit,
                                   private val onParticipantDeleted: (Participant) -> Unit,
                                   private val onTypingStarted: (Conversation, Participant) -> Unit,
                                   private val onTypingEnded: (Conversation, Participant) -> Unit,
                                   private val onSynchronizationChanged: (Conversation) -> Unit)
    : ConversationListener {
    override fun onMessageAdded(message: Message) {
        onMessageAdded.invoke(message)
    }

    /**
     * The update reason is forwarded as received, and the lambda decides whether it matters.
     */
    override fun onMessageUpdated(message: Message, reason: Message.UpdateReason) {
        onMessageUpdated.invoke(message, reason)
    }

    override fun onMessageDeleted(message: Message) {
        onMessageDeleted.invoke(message)
    }

    override fun onParticipantAdded(participant: Participant) {
        onParticipantAdded.invoke(participant)
    }

    override fun onParticipantUpdated(participant: Participant, reason: Participant.UpdateReason) {
        onParticipantUpdated.invoke(participant, reason)
    }

    override fun onParticipantDeleted(participant: Participant) {
        onParticipantDeleted.invoke(participant)
    }

    override fun onTypingStarted(conversation: Conversation, participant: Participant) {
        onTypingStarted.invoke(conversation, participant)
    }

    override fun onTypingEnded(conversation: Conversation, participant: Participant) {
        onTypingEnded.invoke(conversation, participant)
    }

    override fun onSynchronizationChanged(conversation: Conversation) {
        onSynchronizationChanged.invoke(conversation)
    }
}
