/*
 * View model of one conversation's chat screen. It exposes the repository's message, typing and
 * participant streams, and it loads the conversation and this user's identity once at creation.
 * Each user action runs as a coroutine in viewModelScope and reports failure through
 * onMessageError. New sends get a fresh random UUID, while resends pass the UUID of the earlier
 * attempt. Copy, remove and setReactions act on selectedMessageIndex, which the screen must set
 * before opening the dialogs.
 */
package com.zenvenor.appsorianasf.feature_twilio.viewModel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.zenvenor.appsorianasf.feature_twilio.common.SingleLiveEvent
import com.zenvenor.appsorianasf.feature_twilio.common.call
import com.zenvenor.appsorianasf.feature_twilio.common.enums.ConversationsError
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toParticipantListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.Reactions
import com.zenvenor.appsorianasf.feature_twilio.repository.ConversationsRepositoryImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.InputStream
import java.util.UUID

/**
 * The messages of one conversation, from the cache, and what the user does with them: send (text
 * or a file), resend, copy, remove, react. The message the actions dialogs act on is the one at
 * selectedMessageIndex.
 */
class MessageListViewModel(
    private val applicationContext: Context,
    val conversationSid: String,
    private val conversationsRepository: ConversationsRepositoryImpl
) : ViewModel() {

    /**
     * Its current value is what selectedMessage searches, so only a message that is already loaded
     * can be selected.
     */
    val messageItems = conversationsRepository.getMessages(conversationSid, MESSAGE_PAGE_SIZE)

    val onMessageError = SingleLiveEvent<ConversationsError>()

    val onMessageCopied = SingleLiveEvent<Unit>()

    val onShowRemoveMessageDialog = SingleLiveEvent<Unit>()

    val onMessageRemoved = SingleLiveEvent<Unit>()

    /** The names of the others who are typing. */
    val typingParticipantsList = conversationsRepository.getTypingParticipants(conversationSid)
        .map { participants -> participants.map { it.friendlyName } }
        .asLiveData()

    val participantsList = conversationsRepository.getConversationParticipants(conversationSid)
        .map { participants -> participants.map { it.toParticipantListViewItem() } }
        .asLiveData()

    /** This user's identity in the chat, once signed in. */
    val selfIdentity = MutableLiveData<String>()

    /**
     * Stays -1 until the screen picks a message; while no loaded item has this index,
     * selectedMessage is null.
     */
    var selectedMessageIndex: Long = -1

    val selectedMessage: MessageListViewItem?
        get() = messageItems.value?.firstOrNull { it?.index == selectedMessageIndex }

    init {
        viewModelScope.launch {
            try {
                conversationsRepository.loadConversation(conversationSid, MESSAGE_COUNT)
                // The identity is read only after the conversation loads, so a failed load leaves
                // selfIdentity without a value.
                selfIdentity.value = conversationsRepository.getSelfIdentity()
            } catch (e: Exception) {
                // Cancellation is rethrown so that clearing the view model stops the coroutine and
                // is not reported as a load error.
                if (e is CancellationException) throw e
                Timber.w(e, "Could not load the conversation $conversationSid")
                onMessageError.value = ConversationsError.CONVERSATION_GET_FAILED
            }
        }
    }

    fun sendTextMessage(text: String) = launchSend {
        // Each new message gets a new random UUID; resendTextMessage takes an existing UUID
        // instead.
        conversationsRepository.sendTextMessage(conversationSid, text, UUID.randomUUID().toString())
    }

    fun resendTextMessage(uuid: String) = launchSend {
        conversationsRepository.resendTextMessage(conversationSid, uuid)
    }

    /** uri: where the file was picked from, kept to resend it. */
    fun sendMediaMessage(uri: String, inputStream: InputStream, fileName: String?, mimeType: String?) = launchSend {
        conversationsRepository.sendMediaMessage(conversationSid, uri, inputStream, fileName, mimeType, UUID.randomUUID().toString())
    }

    fun resendMediaMessage(inputStream: InputStream, uuid: String) = launchSend {
        conversationsRepository.resendMediaMessage(conversationSid, inputStream, uuid)
    }

    fun copyMessageToClipboard() {
        // Nothing is copied and no event fires when no message is selected or its body is null.
        val text = selectedMessage?.body ?: return
        val clipboard = applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        onMessageCopied.call()
    }

    fun removeMessage() = viewModelScope.launch {
        try {
            conversationsRepository.removeMessage(conversationSid, selectedMessageIndex)
            // Fires only after the repository call returns without throwing.
            onMessageRemoved.call()
        } catch (e: Exception) {
            Timber.w(e, "Could not remove message $selectedMessageIndex")
            onMessageError.value = ConversationsError.MESSAGE_REMOVE_FAILED
        }
    }

    /**
     * Sends the full map built by the reaction row for the message at selectedMessageIndex.
     * Success raises no event; only a failure does.
     */
    fun setReactions(reactions: Reactions) = viewModelScope.launch {
        try {
            conversationsRepository.setReactions(conversationSid, selectedMessageIndex, reactions)
        } catch (e: Exception) {
            Timber.w(e, "Could not set the reactions of message $selectedMessageIndex")
            onMessageError.value = ConversationsError.REACTION_UPDATE_FAILED
        }
    }

    /**
     * Shared by all four send methods, so any failure becomes one MESSAGE_SEND_FAILED event. The
     * returned Job lets a caller wait for the send or cancel it.
     */
    private fun launchSend(send: suspend () -> Unit) = viewModelScope.launch {
        try {
            send()
        } catch (e: Exception) {
            Timber.w(e, "Could not send the message")
            onMessageError.value = ConversationsError.MESSAGE_SEND_FAILED
        }
    }

    private companion object {
        const val MESSAGE_PAGE_SIZE = 50
        const val MESSAGE_COUNT = 100
    }
}
