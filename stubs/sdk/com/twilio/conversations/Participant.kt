// Stand-in for the Conversations SDK's Participant and User (the SDK is not served).
package com.twilio.conversations

import java.util.Date
import kotlinx.serialization.json.JsonObject

class Participant internal constructor(val conversation: Conversation, val sid: String) {

    enum class UpdateReason { LAST_READ_MESSAGE_INDEX, ATTRIBUTES }

    @Volatile var identity: String = ""; private set
    @Volatile var friendlyName: String = ""; private set
    @Volatile var attributes: String = "{}"; private set
    @Volatile var lastReadMessageIndex: Long? = null; private set
    /** When the read horizon last moved, ISO 8601; null before. */
    @Volatile var lastReadTimestamp: String? = null; private set
    @Volatile var dateCreatedAsDate: Date = Date(0); private set
    @Volatile private var online: Boolean = false

    val conversationSid: String get() = conversation.sid

    /** The user behind this participant, as the service last reported it. */
    fun getAndSubscribeUser(listener: CallbackListener<in User>) = conversation.client.launchCall(listener) {
        // No subscription is made. The User is a snapshot of this participant's fields and never
        // updates, unlike the SDK, which subscribes to the user's changes.
        User(identity, friendlyName.ifEmpty { identity }, online)
    }

    internal fun update(item: JsonObject) {
        identity = item.string("identity").orEmpty()
        friendlyName = item.string("friendlyName").orEmpty()
        attributes = item.string("attributes") ?: "{}"
        lastReadMessageIndex = item.long("lastReadMessageIndex")
        lastReadTimestamp = item.string("lastReadTimestamp")
        dateCreatedAsDate = Date(item.long("dateCreated") ?: 0)
        online = item.string("online")?.toBoolean() ?: false
    }

    override fun toString() = "Participant($sid, $identity)"
}

class User internal constructor(val identity: String, val friendlyName: String, val isOnline: Boolean) {
    enum class UpdateReason { FRIENDLY_NAME, REACHABILITY_ONLINE }
}
