/*
 * Turns seventeen separate Kotlin functions into one ConversationsClientListener. Each override
 * calls exactly one constructor-supplied function, once, passing its arguments unchanged and in
 * the same order. The adapter keeps no state beyond these fixed function fields and does no
 * filtering. A caller silences an event by passing a no-op, such as the Ignored objects in this
 * package. Any exception a function throws goes back to whoever called the listener method.
 */
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsClientListener
import com.twilio.conversations.User
import com.twilio.util.ErrorInfo

/**
 * Adapter to be able to transfer callback functions to a ConversationsClientListener object
 */
internal class ConversationsClientListenerAdapter(
    private val conversationAddedCallback: (Conversation) -> Unit,
    private val conversationUpdatedCallback: (Conversation, Conversation.UpdateReason) -> Unit,
    private val conversationDeletedCallback: (Conversation) -> Unit,
    private val conversationSynchronizationChangeCallback: (Conversation) -> Unit,
    private val errorCallback: (ErrorInfo) -> Unit,
    private val userUpdatedCallback: (User, User.UpdateReason) -> Unit,
    private val userSubscribedCallback: (User) -> Unit,
    private val userUnsubscribedCallback: (User) -> Unit,
    private val clientSynchronizationCallback: (ConversationsClient.SynchronizationStatus) -> Unit,
    private val newMessageNotificationCallback: (String, String, Long) -> Unit,
    private val addedToConversationNotificationCallback: (String) -> Unit,
    private val removedFromConversationNotificationCallback: (String) -> Unit,
    private val notificationSubscribedCallback: () -> Unit,
    private val notificationFailedCallback: (ErrorInfo) -> Unit,
    private val connectionStateChangeCallback: (ConversationsClient.ConnectionState) -> Unit,
    private val tokenExpiredCallback: () -> Unit,
    private val tokenAboutToExpireCallback: () -> Unit,
) : ConversationsClientListener {
    override fun onConversationAdded(conversation: Conversation) {
        conversationAddedCallback.invoke(conversation)
    }

    /**
     * The update reason is passed on as the second argument, so one function learns both which
     * conversation changed and why.
     */
    override fun onConversationUpdated(
        conversation: Conversation,
        reason: Conversation.UpdateReason
    ) {
        conversationUpdatedCallback.invoke(conversation, reason)
    }

    override fun onConversationDeleted(conversation: Conversation) {
        conversationDeletedCallback.invoke(conversation)
    }

    override fun onConversationSynchronizationChange(conversation: Conversation) {
        conversationSynchronizationChangeCallback.invoke(conversation)
    }

    /**
     * Client-level errors go to errorCallback. Push-notification failures carry the same ErrorInfo
     * type but go to notificationFailedCallback instead.
     */
    override fun onError(errorInfo: ErrorInfo) {
        errorCallback.invoke(errorInfo)
    }

    override fun onUserUpdated(user: User, reason: User.UpdateReason) {
        userUpdatedCallback.invoke(user, reason)
    }

    override fun onUserSubscribed(user: User) {
        userSubscribedCallback.invoke(user)
    }

    override fun onUserUnsubscribed(user: User) {
        userUnsubscribedCallback.invoke(user)
    }

    override fun onClientSynchronization(status: ConversationsClient.SynchronizationStatus) {
        clientSynchronizationCallback.invoke(status)
    }

    /**
     * Both SIDs are Strings, so the compiler would not catch them being swapped. conversationSid
     * must stay first and messageSid second, with the Long messageIndex last.
     */
    override fun onNewMessageNotification(
        conversationSid: String,
        messageSid: String,
        messageIndex: Long
    ) {
        newMessageNotificationCallback.invoke(conversationSid, messageSid, messageIndex)
    }

    /**
     * Added and removed notifications share the (String) -> Unit type. If their constructor
     * positions are mixed up, the code still compiles and each event silently reaches the other
     * function.
     */
    override fun onAddedToConversationNotification(conversationSid: String) {
        addedToConversationNotificationCallback.invoke(conversationSid)
    }

    override fun onRemovedFromConversationNotification(conversationSid: String) {
        removedFromConversationNotificationCallback.invoke(conversationSid)
    }

    override fun onNotificationSubscribed() {
        notificationSubscribedCallback.invoke()
    }

    override fun onNotificationFailed(errorInfo: ErrorInfo) {
        notificationFailedCallback.invoke(errorInfo)
    }

    override fun onConnectionStateChange(state: ConversationsClient.ConnectionState) {
        connectionStateChangeCallback.invoke(state)
    }

    /**
     * Expiry and near-expiry are two separate no-argument functions, and the adapter never merges
     * them.
     */
    override fun onTokenExpired() {
        tokenExpiredCallback.invoke()
    }

    override fun onTokenAboutToExpire() {
        tokenAboutToExpireCallback.invoke()
    }
}
