package com.twilio.conversations;

/**
 * This interface can be used to listen to the events the {@link Conversation} object triggers
 */
public interface ConversationListener {
    /**
     * Called when a participant starts typing in a {@link Conversation}.
     *
     * @param conversation  the {@link Conversation}
     * @param participant  {@link Participant} instance of the typing participant
     */
    public void onTypingStarted(Conversation conversation, Participant participant);

    /**
     * Called when a participant stops typing in a {@link Conversation}.
     *
     * @param conversation  the {@link Conversation}
     * @param participant  {@link Participant} instance of the typing participant
     */
    public void onTypingEnded(Conversation conversation, Participant participant);

    /**
     * Called when conversation synchronization changes.
     *
     * @param conversation conversation
     */
    public void onSynchronizationChanged(Conversation conversation);

    /**
     * Called when participant was added to a {@link Conversation}.
     *
     * @param participant {@link Participant} instance of the participant
     */
    public void onParticipantAdded(Participant participant);

    /**
     * Called when participant was updated in a {@link Conversation}.
     *
     * @param participant {@link Participant} instance of the participant
     * @param reason {@link com.twilio.conversations.Participant.UpdateReason} change reason
     */
    public void onParticipantUpdated(Participant participant,
                                     Participant.UpdateReason reason);

    /**
     * Called when participant was removed from a {@link Conversation}.
     *
     * @param participant {@link Participant} instance of the participant
     */
    public void onParticipantDeleted(Participant participant);

    /**
     * Called when message was added to a {@link Conversation}.
     *
     * @param message {@link Message} instance of the message
     */
    public void onMessageAdded(Message message);

    /**
     * Called when message was updated in a {@link Conversation}.
     *
     * @param message {@link Message} instance of the message
     * @param reason {@link com.twilio.conversations.Message.UpdateReason} change reason
     */
    public void onMessageUpdated(Message message, Message.UpdateReason reason);

    /**
     * Called when message was removed from a {@link Conversation}.
     *
     * @param message {@link Message} instance of the message
     */
    public void onMessageDeleted(Message message);
}
