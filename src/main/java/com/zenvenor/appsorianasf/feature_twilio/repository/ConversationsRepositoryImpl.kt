/*
 * The screens read from the Room DAOs directly: paged messages, participants and one conversation.
 * Writes come from the chat SDK. subscribeToConversationsClientEvents caches the client's
 * conversations. loadConversation attaches a listener to one conversation at a time. A send first
 * inserts a pending row and then patches it with the service's answer. Listener callbacks hand
 * their cache writes to cache(), which runs them in order on one background thread, and call() and
 * status() turn the SDK's callbacks into suspending calls. Every suspending method waits until a
 * client exists.
 */
package com.zenvenor.appsorianasf.feature_twilio.repository

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.MediaUploadListener
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.StatusListener
import com.twilio.conversations.extensions.addListener
import com.twilio.util.ErrorInfo
import com.twilio.util.TwilioException
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.ATTRIBUTE_UUID
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toConversationDataItem
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toMessageDataItem
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toMessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.toParticipantDataItem
import com.zenvenor.appsorianasf.feature_twilio.common.extensions.withReactions
import com.zenvenor.appsorianasf.feature_twilio.data.ConversationsClientWrapper
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.LocalCacheProvider
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.Reactions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.InputStream
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The delivery chat's data: what the screens show comes from the cache (Room), and the cache is
 * filled from the chat service (through the ConversationsClient) and kept current by its events.
 * Every SDK failure is thrown as TwilioException.
 */
class ConversationsRepositoryImpl(
    private val conversationsClientWrapper: ConversationsClientWrapper,
    private val localCache: LocalCacheProvider
) {
    /**
     * One thread, so listener-driven writes run in arrival order. The SupervisorJob keeps one
     * failing write from cancelling the others.
     */
    private val cacheScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())
    /**
     * A getter, so each use asks the database for its DAO, never a held copy.
     */
    private val messagesDao get() = localCache.messagesDao()
    private val participantsDao get() = localCache.participantsDao()

    /** The conversation whose events keep the cache current, and its listener. */
    private var listened: Pair<Conversation, ConversationListener>? = null

    /** The client whose conversation events keep the cache current. */
    private var subscribedClient: ConversationsClient? = null

    /**
     * Each loaded page is mapped to view items. authorChanged compares a row only with the row
     * before it in the same page, so the first row of every page is marked as changed. For
     * example, authors A, A, B give true, false, true.
     */
    fun getMessages(conversationSid: String, pageSize: Int): LiveData<PagedList<MessageListViewItem>> {
        val items = messagesDao.getMessagesSorted(conversationSid).mapByPage { page ->
            page.mapIndexed { i, message -> message.toMessageListViewItem(authorChanged = i == 0 || page[i - 1].author != message.author) }
        }
        // Room's DataSource invalidates when message_table changes, and the LiveData then emits a
        // fresh paged list.
        return LivePagedListBuilder(items, pageSize).build()
    }

    fun getTypingParticipants(conversationSid: String) = participantsDao.getTypingParticipants(conversationSid)

    fun getConversationParticipants(conversationSid: String) = participantsDao.getAllParticipants(conversationSid)

    fun getConversation(conversationSid: String) = localCache.conversationsDao().getConversation(conversationSid)

    /** The identity this user has in the chat (waits for the sign-in). */
    suspend fun getSelfIdentity() = conversationsClientWrapper.getConversationsClient().myIdentity

    /** After a sign-in: caches the user's conversations and keeps them cached as they change. */
    suspend fun subscribeToConversationsClientEvents() {
        // Suspends until a sign-in has created a client.
        val client = conversationsClientWrapper.getConversationsClient()
        // For the same client the listeners are already attached, so signing in again with the
        // same token adds no second set.
        if (subscribedClient === client) return
        subscribedClient = client
        client.addListener(
            onConversationAdded = { cacheConversation(it) },
            onConversationUpdated = { conversation, _ -> cacheConversation(conversation) }
        )
        // Caches the conversations the client already holds; the listener above covers the ones
        // that come later.
        client.myConversations.forEach { cacheConversation(it) }
    }

    /**
     * Opens a conversation: its participants and last messages go to the cache, and from then on its
     * events (messages added, changed or removed, participants, typing) keep the cache current.
     */
    suspend fun loadConversation(conversationSid: String, messageCount: Int) {
        val client = conversationsClientWrapper.getConversationsClient()
        // Throws TwilioException when the service cannot return the conversation.
        val conversation = getSdkConversation(conversationSid)
        // Listening starts before the fetch, so messages that arrive in the meantime still reach
        // the cache.
        listen(conversation, client.myIdentity)
        val messages = call<List<Message>> { conversation.getLastMessages(messageCount, it) }
        // The DAO calls block, so they run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            conversation.participantsList.forEach { participantsDao.insertOrReplace(it.toParticipantDataItem()) }
            // A message this user sent updates its pending row by uuid instead of adding a second
            // row.
            messages.forEach { messagesDao.updateByUuidOrInsert(it.toMessageDataItem(client.myIdentity)) }
        }
    }

    /** Shows the message at once (sending), then sends it; a failure leaves it marked ERROR. */
    suspend fun sendTextMessage(conversationSid: String, text: String, uuid: String) {
        val identity = getSelfIdentity()
        withContext(Dispatchers.IO) {
            // Inserted before sending, so the row shows at once as SENDING, with index -1.
            messagesDao.insertOrReplace(pendingMessage(conversationSid, identity, uuid, MessageType.TEXT).copy(body = text))
        }
        send(conversationSid, uuid) { it.setBody(text) }
    }

    suspend fun resendTextMessage(conversationSid: String, uuid: String) {
        // Nothing is sent when no cached row has this uuid.
        val message = withContext(Dispatchers.IO) { messagesDao.getMessageByUuid(uuid) } ?: return
        // The text is taken from the cached row, so only the uuid has to be kept.
        send(conversationSid, uuid) { it.setBody(message.body) }
    }

    /** A file: shown at once with its name and upload progress, then uploaded and sent. */
    suspend fun sendMediaMessage(conversationSid: String, uri: String, inputStream: InputStream, fileName: String?, mimeType: String?, uuid: String) {
        val identity = getSelfIdentity()
        withContext(Dispatchers.IO) {
            messagesDao.insertOrReplace(
                pendingMessage(conversationSid, identity, uuid, MessageType.MEDIA)
                    .copy(mediaFileName = fileName, mediaType = mimeType, mediaUploadUri = uri)
            )
        }
        sendMedia(conversationSid, inputStream, uuid)
    }

    /**
     * The pending row's cached file name and MIME type are used again; only the stream comes from
     * the caller.
     */
    suspend fun resendMediaMessage(conversationSid: String, inputStream: InputStream, uuid: String) =
        sendMedia(conversationSid, inputStream, uuid)

    suspend fun removeMessage(conversationSid: String, messageIndex: Long) {
        // Fetched from the service by index, because removal needs the SDK Message.
        val message = getSdkMessage(conversationSid, messageIndex)
        status { message.conversation.removeMessage(message, it) }
        // The row leaves the cache only after the service confirms; a failure throws before this
        // line.
        withContext(Dispatchers.IO) { messagesDao.getMessageBySid(message.sid)?.let { messagesDao.delete(it) } }
    }

    suspend fun setReactions(conversationSid: String, messageIndex: Long, reactions: Reactions) {
        val message = getSdkMessage(conversationSid, messageIndex)
        // Reactions live in the message attributes. No cache row is written here; a listened
        // conversation's update event brings the change.
        status { message.setAttributes(message.attributes.withReactions(reactions), it) }
    }

    /**
     * The row of a message not yet sent: the uuid doubles as the sid, index -1 makes it sort by
     * creation time, and mediaUploading starts true only for media.
     */
    private fun pendingMessage(conversationSid: String, identity: String, uuid: String, type: MessageType) = MessageDataItem(
        sid = uuid,
        conversationSid = conversationSid,
        participantSid = "",
        type = type.ordinal,
        author = identity,
        dateCreated = System.currentTimeMillis(),
        body = null,
        index = -1,
        attributes = JSONObject().put(ATTRIBUTE_UUID, uuid).toString(),
        direction = Direction.OUTGOING.ordinal,
        sendStatus = SendStatus.SENDING.ordinal,
        uuid = uuid,
        mediaUploading = type == MessageType.MEDIA
    )

    private suspend fun sendMedia(conversationSid: String, inputStream: InputStream, uuid: String) {
        // The type and name come from the pending row; without one, nothing is sent.
        val pending = withContext(Dispatchers.IO) { messagesDao.getMessageByUuid(uuid) } ?: return
        val progress = object : MediaUploadListener {
            // The SDK calls these without a coroutine, so the writes go through cache() instead of
            // suspending.
            override fun onStarted() = cache { messagesDao.updateMediaUploadStatus(uuid, true) }

            override fun onProgress(bytesSent: Long) = cache { messagesDao.updateMediaUploadedBytes(uuid, bytesSent) }

            // Finished or failed, the upload flag is cleared; the send's own result sets the
            // status.
            override fun onCompleted(mediaSid: String) = cache { messagesDao.updateMediaUploadStatus(uuid, false) }

            override fun onFailed(errorInfo: ErrorInfo) = cache { messagesDao.updateMediaUploadStatus(uuid, false) }
        }
        send(conversationSid, uuid) {
            // Without a cached MIME type, the generic binary type is sent.
            it.addMedia(inputStream, pending.mediaType ?: "application/octet-stream", pending.mediaFileName, progress)
        }
    }

    /** Sends the message kept under uuid, built by [build]; its row follows what the service answers. */
    private suspend fun send(conversationSid: String, uuid: String, build: (Conversation.MessageBuilder) -> Conversation.MessageBuilder) {
        // Reset to SENDING with error code 0, so a resend clears an earlier ERROR.
        withContext(Dispatchers.IO) { messagesDao.updateMessageStatus(uuid, SendStatus.SENDING.ordinal, 0) }
        try {
            val identity = getSelfIdentity()
            val conversation = getSdkConversation(conversationSid)
            // Carries the same uuid attribute as the pending row, so the service's copy can be
            // matched back to that row.
            val attributes = JSONObject().put(ATTRIBUTE_UUID, uuid).toString()
            val sent = call<Message> { build(conversation.prepareMessage().setAttributes(attributes)).buildAndSend(it) }
            // Writes the service's sid, status and index into the pending row.
            withContext(Dispatchers.IO) { messagesDao.updateByUuidOrInsert(sent.toMessageDataItem(identity)) }
        } catch (e: TwilioException) {
            // Marks the row ERROR with the service's code, then rethrows so the caller sees the
            // failure.
            withContext(Dispatchers.IO) { messagesDao.updateMessageStatus(uuid, SendStatus.ERROR.ordinal, e.errorInfo.code) }
            throw e
        }
    }

    private fun listen(conversation: Conversation, identity: String) {
        // An identity check: a different Conversation object for the same sid attaches again.
        if (listened?.first === conversation) return
        // Only one conversation is listened to at a time; the old listener is removed before the
        // new one is added.
        listened?.let { (old, listener) -> old.removeListener(listener) }
        val listener = conversation.addListener(
            onMessageAdded = { message -> cache { messagesDao.updateByUuidOrInsert(message.toMessageDataItem(identity)) } },
            onMessageUpdated = { message, _ -> cache { cacheUpdatedMessage(message.toMessageDataItem(identity)) } },
            onMessageDeleted = { message -> cache { messagesDao.getMessageBySid(message.sid)?.let { messagesDao.delete(it) } } },
            onParticipantAdded = { participant -> cacheParticipant(participant) },
            onParticipantUpdated = { participant, _ -> cacheParticipant(participant) },
            onParticipantDeleted = { participant -> cache { participantsDao.delete(participant.toParticipantDataItem()) } },
            onTypingStarted = { _, participant -> cacheParticipant(participant, typing = true) },
            onTypingEnded = { _, participant -> cacheParticipant(participant) }
        )
        listened = conversation to listener
    }

    /** A changed message keeps what only this device knows of it (where its media is). */
    private fun cacheUpdatedMessage(message: MessageDataItem) {
        // Runs on the cache thread, where a blocking read is allowed. When the message was never
        // cached, the media fields fall back to none and the download state to 0.
        val cached = messagesDao.getMessageBySid(message.sid)
        messagesDao.insertOrReplace(
            message.copy(
                mediaUri = cached?.mediaUri,
                mediaDownloadState = cached?.mediaDownloadState ?: 0,
                mediaUploadUri = cached?.mediaUploadUri
            )
        )
    }

    /**
     * Every participant event rewrites the whole row, so typing stays true only after a
     * typing-started event.
     */
    private fun cacheParticipant(participant: Participant, typing: Boolean = false) =
        cache { participantsDao.insertOrReplace(participant.toParticipantDataItem(typing)) }

    private fun cacheConversation(conversation: Conversation) = cache {
        // The newest cached message is read first and passed in to fill the last-message fields.
        localCache.conversationsDao().insertOrReplace(conversation.toConversationDataItem(messagesDao.getLastMessage(conversation.sid)))
        conversation.participantsList.forEach { participantsDao.insertOrReplace(it.toParticipantDataItem()) }
    }

    private fun cache(block: () -> Unit) {
        // The caller does not wait. Under the SupervisorJob an exception ends only this job.
        cacheScope.launch { block() }
    }

    private suspend fun getSdkConversation(conversationSid: String): Conversation {
        val client = conversationsClientWrapper.getConversationsClient()
        // Throws TwilioException when the service refuses or has no such conversation.
        return call { client.getConversation(conversationSid, it) }
    }

    private suspend fun getSdkMessage(conversationSid: String, messageIndex: Long): Message {
        val conversation = getSdkConversation(conversationSid)
        // Asks for one message before messageIndex + 1. single throws when the returned page holds
        // no message with exactly that index.
        return call<List<Message>> { conversation.getMessagesBefore(messageIndex + 1, 1, it) }.single { it.messageIndex == messageIndex }
    }

    /**
     * Resumes with the result, or throws the error as TwilioException. Cancelling the coroutine
     * does not stop the SDK request.
     */
    private suspend fun <T> call(request: (CallbackListener<T>) -> Unit): T = suspendCancellableCoroutine { continuation ->
        request(object : CallbackListener<T> {
            override fun onSuccess(result: T) = continuation.resume(result)

            override fun onError(errorInfo: ErrorInfo) = continuation.resumeWithException(TwilioException(errorInfo))
        })
    }

    /**
     * The same bridge for SDK calls that report only success or failure.
     */
    private suspend fun status(request: (StatusListener) -> Unit): Unit = suspendCancellableCoroutine { continuation ->
        request(object : StatusListener {
            override fun onSuccess() = continuation.resume(Unit)

            override fun onError(errorInfo: ErrorInfo) = continuation.resumeWithException(TwilioException(errorInfo))
        })
    }

    companion object {
        /**
         * Throws IllegalStateException until createInstance has run.
         */
        val INSTANCE get() = _instance ?: error("ConversationsRepositoryImpl not created")

        private var _instance: ConversationsRepositoryImpl? = null

        fun createInstance(conversationsClientWrapper: ConversationsClientWrapper, localCache: LocalCacheProvider) {
            _instance = ConversationsRepositoryImpl(conversationsClientWrapper, localCache)
        }
    }
}
