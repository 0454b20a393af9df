package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

/**
 * This interface can be used to listen to the events the {@link ConversationsClient} object triggers
 */
public interface ConversationsClientListener {
    /**
     * Called when the client status changes
     *
     * @param connectionState the new connection state
     */
    public void onConnectionStateChange(ConversationsClient.ConnectionState connectionState);

    /**
     * Called when a conversation is added to the client's conversation list
     *
     * @param conversation the added conversation
     */
    public void onConversationAdded(Conversation conversation);

    /**
     * Called when a conversation is updated from the client's conversation list
     *
     * @param conversation the updated conversation
     * @param updateReason the reason for the update
     */
    public void onConversationUpdated(Conversation conversation, Conversation.UpdateReason updateReason);

    /**
     * Called when a conversation is removed from the client's conversation list
     *
     * @param conversation the removed conversation
     */
    public void onConversationDeleted(Conversation conversation);

    /**
     * Called when a conversation synchronization status changes
     *
     * @param conversation the conversation
     */
    public void onConversationSynchronizationChange(Conversation conversation);

    /**
     * Called when a user is subscribed.
     *
     * @param user the {@link User} instance for the subscribed user
     */
    public void onUserSubscribed(User user);

    /**
     * Called when a user is unsubscribed.
     *
     * @param user the {@link User} instance for the unsubscribed user
     */
    public void onUserUnsubscribed(User user);

    /**
     * Called when a user is updated.
     *
     * @param user the {@link User} instance for the updated user
     * @param reason the {@link com.twilio.conversations.User.UpdateReason} update reason
     */
    public void onUserUpdated(User user, User.UpdateReason reason);

    /**
     * Notifies the client about the current synchronization status.
     *
     * @param synchronizationStatus obtained client synchronization status
     */
    public void onClientSynchronization(ConversationsClient.SynchronizationStatus synchronizationStatus);

    /**
     * Called when a new message push notification is received.
     *
     * @param conversationSid the conversation sid associated with the push notification
     * @param messageSid      the message sid associated with the push notification
     * @param messageIndex    the message index associated with the push notification
     */
    public void onNewMessageNotification(String conversationSid, String messageSid, long messageIndex);

    /**
     * Called when a push notification about being added to a conversation is received.
     *
     * @param conversationSid   the conversation sid associated with the push notification
     */
    public void onAddedToConversationNotification(String conversationSid);

    /**
     * Called when a push notification about being removed from a conversation is received.
     *
     * @param conversationSid   the conversation sid associated with the push notification
     */
    public void onRemovedFromConversationNotification(String conversationSid);

    /**
     * A notification was successfully subscribed to Twilio Notification Service.
     */
    public void onNotificationSubscribed();

    /**
     * A notification was not subscribed successfully to Twilio Notification Service.
     *
     * @param errorInfo the error information.
     */
    public void onNotificationFailed(ErrorInfo errorInfo);

    /**
     * The token has expired, token update is required.
     */
    public void onTokenExpired();

    /**
     * The token is about to expire, token update is required.
     */
    public void onTokenAboutToExpire();

    /**
     * A general error occurred during client operation.
     *
     * @param e {@link ErrorInfo} event description represented by {@link ErrorInfo} object.
     */
    public void onError(ErrorInfo e);
}
