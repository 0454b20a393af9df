// Stand-in part of the SDK's Kotlin extensions: listeners made of lambdas, each left out falls to
// the tree's matching no-op object. They hand the lambdas to the tree's ConversationListenerDelegate,
// ConversationsClientListenerAdapter and StatusListenerAdapter.
package com.twilio.conversations.extensions

import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsClientListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.User
import com.twilio.util.ErrorInfo

fun Conversation.addListener(
    onMessageAdded: (Message) -> Unit = ConversationListenerIgnoreMessage,
    onMessageUpdated: (Message, Message.UpdateReason) -> Unit = ConversationListenerIgnoreMessageUpdate,
    onMessageDeleted: (Message) -> Unit = ConversationListenerIgnoreMessageRemoval,
    onParticipantAdded: (Participant) -> Unit = ConversationListenerIgnoreParticipant,
    onParticipantUpdated: (Participant, Participant.UpdateReason) -> Unit = ConversationListenerIgnoreParticipantUpdate,
    onParticipantDeleted: (Participant) -> Unit = ConversationListenerIgnoreParticipantRemoval,
    onTypingStarted: (Conversation, Participant) -> Unit = ConversationListenerIgnoreTypingStart,
    onTypingEnded: (Conversation, Participant) -> Unit = ConversationListenerIgnoreTypingEnd,
    onSynchronizationChanged: (Conversation) -> Unit = ConversationListenerIgnoreConversation,
): ConversationListener = ConversationListenerDelegate(
    onMessageAdded, onMessageUpdated, onMessageDeleted, onParticipantAdded, onParticipantUpdated,
    onParticipantDeleted, onTypingStarted, onTypingEnded, onSynchronizationChanged
).also { addListener(it) }

fun ConversationsClient.addListener(
    onConversationAdded: (Conversation) -> Unit = IgnoredConversation,
    onConversationUpdated: (Conversation, Conversation.UpdateReason) -> Unit = IgnoredConversationUpdate,
    onConversationDeleted: (Conversation) -> Unit = IgnoredConversationDeleted,
    onConversationSynchronizationChange: (Conversation) -> Unit = IgnoredConversationSynchronizationChange,
    onError: (ErrorInfo) -> Unit = IgnoredErrorInfo,
    onUserUpdated: (User, User.UpdateReason) -> Unit = IgnoredUserUpdate,
    onUserSubscribed: (User) -> Unit = IgnoredUser,
    onUserUnsubscribed: (User) -> Unit = IgnoredUserUnsubscribed,
    onClientSynchronization: (ConversationsClient.SynchronizationStatus) -> Unit = IgnoredSynchronizationStatus,
    onNewMessageNotification: (String, String, Long) -> Unit = IgnoredNewMessageNotification,
    onAddedToConversationNotification: (String) -> Unit = IgnoredString,
    onRemovedFromConversationNotification: (String) -> Unit = IgnoredRemovedFromConversationNotification,
    onNotificationSubscribed: () -> Unit = IgnoredNotificationSubscribed,
    onNotificationFailed: (ErrorInfo) -> Unit = IgnoredNotificationFailed,
    onConnectionStateChange: (ConversationsClient.ConnectionState) -> Unit = IgnoredConnectionState,
    onTokenExpired: () -> Unit = ConversationsClientListenerIgnoreAction,
    onTokenAboutToExpire: () -> Unit = ConversationsClientListenerIgnoreTokenAboutToExpire,
): ConversationsClientListener = ConversationsClientListenerAdapter(
    onConversationAdded, onConversationUpdated, onConversationDeleted, onConversationSynchronizationChange,
    onError, onUserUpdated, onUserSubscribed, onUserUnsubscribed, onClientSynchronization,
    onNewMessageNotification, onAddedToConversationNotification, onRemovedFromConversationNotification,
    onNotificationSubscribed, onNotificationFailed, onConnectionStateChange, onTokenExpired, onTokenAboutToExpire
).also { addListener(it) }

fun ConversationsClient.updateToken(token: String, onSuccess: () -> Unit = IgnoredSuccess, onError: (ErrorInfo) -> Unit = IgnoredStatusError) =
    updateToken(token, StatusListenerAdapter(onSuccess, onError))

fun Message.setAttributes(attributes: String, onSuccess: () -> Unit = IgnoredSuccess, onError: (ErrorInfo) -> Unit = IgnoredStatusError) =
    setAttributes(attributes, StatusListenerAdapter(onSuccess, onError))
