// Stand-in for the Conversations SDK's Conversation (the SDK is not served): one conversation of
// the chat service, its participants, its messages (fetched on request) and its listeners.
package com.twilio.conversations

import java.io.InputStream
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

class Conversation internal constructor(internal val client: ConversationsClient, val sid: String) {

    enum class UpdateReason { FRIENDLY_NAME, ATTRIBUTES, LAST_MESSAGE, LAST_READ_MESSAGE_INDEX }

    /**
     * This stub has no states between NONE and ALL, unlike the Conversations SDK, whose
     * synchronization status also passes through IDENTIFIER and METADATA.
     */
    enum class SynchronizationStatus { NONE, ALL, FAILED }

    @Volatile var uniqueName: String = ""; private set
    @Volatile var friendlyName: String = ""; private set
    @Volatile var attributes: String = "{}"; private set
    @Volatile var createdBy: String = ""; private set
    @Volatile var dateCreatedAsDate: Date = Date(0); private set
    @Volatile var dateUpdatedAsDate: Date = Date(0); private set
    @Volatile var lastMessageDate: Date? = null; private set
    @Volatile var lastMessageIndex: Long? = null; private set
    @Volatile var synchronizationStatus: SynchronizationStatus = SynchronizationStatus.NONE; internal set
    @Volatile private var messagesCount: Long = 0

    private val participants = ConcurrentHashMap<String, Participant>()
    private val listeners = CopyOnWriteArrayList<ConversationListener>()
    private val typingEnds = ConcurrentHashMap<String, Job>()
    @Volatile private var lastTypingSent = 0L

    val participantsList: List<Participant> get() = participants.values.sortedBy { it.dateCreatedAsDate }

    /** This user's read horizon: the index of the last message read. */
    val lastReadMessageIndex: Long? get() = getParticipantByIdentity(client.myIdentity)?.lastReadMessageIndex

    fun getParticipantBySid(sid: String): Participant? = participants[sid]

    fun getParticipantByIdentity(identity: String): Participant? = participants.values.firstOrNull { it.identity == identity }

    fun addListener(listener: ConversationListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: ConversationListener) {
        listeners.remove(listener)
    }

    fun removeAllListeners() = listeners.clear()

    fun getMessagesCount(listener: CallbackListener<in Long>) = client.launchCall(listener) { refresh(); messagesCount }

    /** Null while this user has no read horizon yet. */
    fun getUnreadMessagesCount(listener: CallbackListener<in Long?>) = client.launchCall(listener) {
        refresh()
        lastReadMessageIndex?.let { read -> ((lastMessageIndex ?: -1) - read).coerceAtLeast(0) }
    }

    fun getParticipantsCount(listener: CallbackListener<in Long>) = client.launchCall(listener) { participants.size.toLong() }

    /** The last [count] messages, oldest first. */
    fun getLastMessages(count: Int, listener: CallbackListener<in List<Message>>) =
        client.launchCall(listener) { fetchMessages("count=$count") }

    /** Up to [count] messages with an index below [index], oldest first. */
    fun getMessagesBefore(index: Long, count: Int, listener: CallbackListener<in List<Message>>) =
        client.launchCall(listener) { fetchMessages("before=$index&count=$count") }

    fun prepareMessage() = MessageBuilder()

    fun removeMessage(message: Message, listener: StatusListener?) =
        client.launchStatus(listener) { client.request("DELETE", "$path/Messages/${message.sid}") }

    /** Tells the others this user is typing; sent at most once every 5 seconds. */
    fun typing() {
        val now = System.currentTimeMillis()
        if (now - lastTypingSent < TYPING_PERIOD_MS) return
        lastTypingSent = now
        client.launchStatus(null) { client.request("POST", "$path/Typing", JsonObject(emptyMap())) }
    }

    /** Moves this user's read horizon to the last message; answers the unread count left. */
    fun setAllMessagesRead(listener: CallbackListener<in Long>?) = client.launchCall(listener) {
        val index = lastMessageIndex ?: return@launchCall 0L
        advanceReadHorizon(index)
    }

    fun setLastReadMessageIndex(index: Long, listener: CallbackListener<in Long>?) =
        client.launchCall(listener) { advanceReadHorizon(index) }

    private suspend fun advanceReadHorizon(index: Long): Long {
        val participant = client.request("POST", "$path/Read", buildJsonObject { put("index", index) }).jsonObject
        participants[participant.string("sid")]?.update(participant)
        return ((lastMessageIndex ?: -1) - index).coerceAtLeast(0)
    }

    internal val path get() = "v1/Conversations/$sid"

    private suspend fun refresh() = update(client.request("GET", path).jsonObject)

    private suspend fun fetchMessages(query: String): List<Message> =
        client.request("GET", "$path/Messages?$query").jsonObject["messages"]?.jsonArray.orEmpty()
            .map { Message(this, it.jsonObject) }
            .sortedBy { it.messageIndex }

    internal fun update(item: JsonObject) {
        uniqueName = item.string("uniqueName").orEmpty()
        friendlyName = item.string("friendlyName").orEmpty()
        attributes = item.string("attributes") ?: "{}"
        createdBy = item.string("createdBy").orEmpty()
        dateCreatedAsDate = Date(item.long("dateCreated") ?: 0)
        dateUpdatedAsDate = Date(item.long("dateUpdated") ?: 0)
        lastMessageDate = item.long("lastMessageDate")?.let { Date(it) }
        lastMessageIndex = item.long("lastMessageIndex")
        messagesCount = item.long("messagesCount") ?: messagesCount
    }

    internal fun setParticipants(items: List<JsonObject>) {
        val sids = items.map { item ->
            val sid = item.string("sid")!!
            participants.getOrPut(sid) { Participant(this, sid) }.update(item)
            sid
        }
        participants.keys.retainAll(sids.toSet())
    }

    /** Applies one event the service pushed for this conversation. */
    internal fun onEvent(type: String, event: JsonObject) {
        when (type) {
            "message_added" -> {
                val message = Message(this, event["message"]!!.jsonObject)
                if (message.messageIndex > (lastMessageIndex ?: -1)) {
                    lastMessageIndex = message.messageIndex
                    lastMessageDate = message.dateCreatedAsDate
                }
                messagesCount++
                client.post { listeners.forEach { it.onMessageAdded(message) } }
                client.notifyConversationUpdated(this, UpdateReason.LAST_MESSAGE)
            }
            "message_updated" -> {
                val message = Message(this, event["message"]!!.jsonObject)
                val reason = if (event.string("reason") == "body") Message.UpdateReason.BODY else Message.UpdateReason.ATTRIBUTES
                client.post { listeners.forEach { it.onMessageUpdated(message, reason) } }
            }
            "message_removed" -> {
                val message = Message(this, event["message"]!!.jsonObject)
                messagesCount = (messagesCount - 1).coerceAtLeast(0)
                client.post { listeners.forEach { it.onMessageDeleted(message) } }
            }
            "participant_added", "participant_updated" -> {
                val item = event["participant"]!!.jsonObject
                val sid = item.string("sid")!!
                val existing = participants[sid]
                val participant = existing ?: Participant(this, sid).also { participants[sid] = it }
                val before = participant.lastReadMessageIndex
                participant.update(item)
                if (existing == null) {
                    client.post { listeners.forEach { it.onParticipantAdded(participant) } }
                } else {
                    val reason = if (before != participant.lastReadMessageIndex) Participant.UpdateReason.LAST_READ_MESSAGE_INDEX else Participant.UpdateReason.ATTRIBUTES
                    client.post { listeners.forEach { it.onParticipantUpdated(participant, reason) } }
                    if (reason == Participant.UpdateReason.LAST_READ_MESSAGE_INDEX && participant.identity == client.myIdentity) {
                        client.notifyConversationUpdated(this, UpdateReason.LAST_READ_MESSAGE_INDEX)
                    }
                }
            }
            "participant_removed" -> {
                val removed = participants.remove(event["participant"]!!.jsonObject.string("sid")) ?: return
                client.post { listeners.forEach { it.onParticipantDeleted(removed) } }
            }
            "typing_started" -> {
                val participant = participants[event.string("participantSid")] ?: return
                if (participant.identity == client.myIdentity) return
                if (typingEnds[participant.sid] == null) client.post { listeners.forEach { it.onTypingStarted(this, participant) } }
                typingEnds.remove(participant.sid)?.cancel()
                typingEnds[participant.sid] = client.scope.launch {
                    delay(TYPING_PERIOD_MS)
                    typingEnds.remove(participant.sid)
                    client.post { listeners.forEach { it.onTypingEnded(this@Conversation, participant) } }
                }
            }
            "conversation_updated" -> {
                val name = friendlyName
                update(event["conversation"]!!.jsonObject)
                // In this stub, any change other than the friendly name is reported as ATTRIBUTES,
                // even a changed unique name, unlike the Conversations SDK, which has a separate
                // UNIQUE_NAME reason.
                client.notifyConversationUpdated(this, if (name != friendlyName) UpdateReason.FRIENDLY_NAME else UpdateReason.ATTRIBUTES)
            }
        }
    }

    internal class PendingMedia(val stream: InputStream, val contentType: String, val filename: String?, val listener: MediaUploadListener?)

    inner class MessageBuilder internal constructor() {
        private var body: String? = null
        private var attributes: String = "{}"
        private var media: PendingMedia? = null

        fun setBody(body: String?) = apply { this.body = body }

        /** attributes: a JSON text. */
        fun setAttributes(attributes: String) = apply { this.attributes = attributes }

        fun addMedia(stream: InputStream, contentType: String, filename: String?, listener: MediaUploadListener?) =
            apply { media = PendingMedia(stream, contentType, filename, listener) }

        /** Uploads the media first, if any, then sends the message; answers the message as stored. */
        fun buildAndSend(listener: CallbackListener<in Message>?) = client.launchCall(listener) {
            val mediaSid = media?.let { client.uploadMedia(sid, it) }
            val message = buildJsonObject {
                body?.let { put("body", it) }
                put("attributes", attributes)
                mediaSid?.let { put("mediaSid", it) }
            }
            Message(this@Conversation, client.request("POST", "$path/Messages", message).jsonObject)
        }
    }

    override fun toString() = "Conversation($sid)"

    private companion object {
        const val TYPING_PERIOD_MS = 5_000L
    }
}
