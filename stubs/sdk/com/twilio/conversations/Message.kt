// Stand-in for the Conversations SDK's Message (the SDK is not served): one message as the chat
// service stored it.
package com.twilio.conversations

import com.twilio.conversations.media.MediaSetCommand
import com.twilio.conversations.media.MediaSetItem
import com.twilio.conversations.media.MediaSid
import com.twilio.util.json
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class Message internal constructor(val conversation: Conversation, item: JsonObject) {

    enum class UpdateReason { BODY, ATTRIBUTES }

    val sid: String = item.string("sid")!!
    val messageIndex: Long = item.long("index") ?: 0
    val conversationSid: String get() = conversation.sid
    val participantSid: String = item.string("participantSid").orEmpty()
    val author: String = item.string("author").orEmpty()
    val body: String? = item.string("body")
    /** A JSON text; "{}" when none was set. */
    val attributes: String = item.string("attributes") ?: "{}"
    val dateCreatedAsDate: Date = Date(item.long("dateCreated") ?: 0)
    val dateUpdatedAsDate: Date? = item.long("dateUpdated")?.let { Date(it) }
    /** dateCreated in ISO 8601, UTC. */
    val dateCreated: String
        get() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(dateCreatedAsDate)
    val participant: Participant? get() = conversation.getParticipantBySid(participantSid)
    /**
     * At most one media is read, from a single "media" object. The SDK's Message can carry several
     * attached media.
     */
    val attachedMedia: List<Media> = listOfNotNull((item["media"] as? JsonObject)?.let { Media(conversation.client, it) })

    fun updateBody(body: String, listener: StatusListener?) = update(listener) { put("body", body) }

    /** attributes: a JSON text, e.g. the reactions. */
    fun setAttributes(attributes: String, listener: StatusListener?) = update(listener) { put("attributes", attributes) }

    private fun update(listener: StatusListener?, change: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
        conversation.client.launchStatus(listener) {
            conversation.client.request("POST", "${conversation.path}/Messages/$sid", buildJsonObject(change))
        }

    override fun toString() = "Message($sid, #$messageIndex)"

    class Media internal constructor(private val client: ConversationsClient, item: JsonObject) {
        val sid: String = item.string("sid")!!
        val filename: String? = item.string("filename")
        val contentType: String = item.string("contentType") ?: "application/octet-stream"
        val size: Long = item.long("size") ?: 0

        /** A URL the content can be downloaded from for a while. */
        fun getTemporaryContentUrl(listener: CallbackListener<in String>) = client.launchCall(listener) {
            val command = json.encodeToJsonElement(MediaSetCommand.serializer(), MediaSetCommand(list = listOf(MediaSid(sid))))
            val items = json.decodeFromJsonElement(ListSerializer(MediaSetItem.serializer()), client.request("POST", "v1/MediaSet", command))
            val link = items.first { it.mediaResponse.sid == sid }.mediaResponse.links.temporaryContentUrl
            client.baseUrl.resolve(link)!!.toString()
        }
    }
}

