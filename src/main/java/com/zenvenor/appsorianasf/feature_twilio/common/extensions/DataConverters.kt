/*
 * Converts Twilio Conversations SDK objects into cache rows, and cache rows into the view items
 * the screens show. It also reads and writes the reactions kept in message attributes. Cache rows
 * store the enum fields as ordinals, and the view items get their enums back by indexing values()
 * with those ordinals, so a stored ordinal outside an enum's range throws. Attribute text that is
 * not valid JSON is read as an empty object throughout.
 */
package com.zenvenor.appsorianasf.feature_twilio.common.extensions

import android.net.Uri
import com.twilio.conversations.Conversation
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.zenvenor.appsorianasf.R
import com.zenvenor.appsorianasf.feature_twilio.common.enums.Direction
import com.zenvenor.appsorianasf.feature_twilio.common.enums.DownloadState
import com.zenvenor.appsorianasf.feature_twilio.common.enums.MessageType
import com.zenvenor.appsorianasf.feature_twilio.common.enums.SendStatus
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ConversationDataItem
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ParticipantDataItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.ConversationDetailsViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.MessageListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.ParticipantListViewItem
import com.zenvenor.appsorianasf.feature_twilio.data.models.Reactions
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Key of a message's attributes that carries the uuid it was sent under. */
const val ATTRIBUTE_UUID = "uuid"

/** Key of a message's attributes that carries its reactions. */
const val ATTRIBUTE_REACTIONS = "reactions"

/**
 * The message as the cache keeps it. Its uuid is the one it was sent under (so the row it was
 * sent from is found again), else its sid.
 */
fun Message.toMessageDataItem(currentUserIdentity: String): MessageDataItem {
    // Only the first attached media is kept, and any message with media counts as MEDIA.
    val media = attachedMedia.firstOrNull()
    // The direction comes from comparing the author with the current identity. sendStatus is set
    // to SENT for every converted message. A uuid attribute that is missing or empty falls back to
    // the sid.
    return MessageDataItem(
        sid = sid,
        conversationSid = conversationSid,
        participantSid = participantSid,
        type = (if (media != null) MessageType.MEDIA else MessageType.TEXT).ordinal,
        author = author,
        dateCreated = dateCreatedAsDate.time,
        body = body,
        index = messageIndex,
        attributes = attributes,
        direction = (if (author == currentUserIdentity) Direction.OUTGOING else Direction.INCOMING).ordinal,
        sendStatus = SendStatus.SENT.ordinal,
        uuid = attributes.asJsonObject().optString(ATTRIBUTE_UUID).ifEmpty { sid },
        mediaSid = media?.sid,
        mediaFileName = media?.filename,
        mediaType = media?.contentType,
        mediaSize = media?.size
    )
}

/**
 * A blank friendly name falls back to the identity. isOnline always starts false, and typing is
 * false unless passed in.
 */
fun Participant.toParticipantDataItem(typing: Boolean = false) = ParticipantDataItem(
    sid = sid,
    identity = identity,
    conversationSid = conversationSid,
    friendlyName = friendlyName.ifEmpty { identity },
    isOnline = false,
    lastReadMessageIndex = lastReadMessageIndex,
    lastReadTimestamp = lastReadTimestamp,
    typing = typing
)

/**
 * The counts come from message indexes. With lastMessageIndex 9 and lastReadMessageIndex 6 there
 * are 10 messages and 3 unread; with nothing read, the read index counts as -1, so all 10 are
 * unread. No messages gives 0 and 0, and the unread count never drops below 0. The last message's
 * text falls back to its media file name, then to an empty string.
 */
fun Conversation.toConversationDataItem(lastMessage: MessageDataItem?) = ConversationDataItem(
    sid = sid,
    friendlyName = friendlyName.ifEmpty { uniqueName },
    attributes = attributes,
    uniqueName = uniqueName,
    dateUpdated = dateUpdatedAsDate.time,
    dateCreated = dateCreatedAsDate.time,
    lastMessageDate = lastMessageDate?.time ?: 0,
    lastMessageText = lastMessage?.body ?: lastMessage?.mediaFileName ?: "",
    lastMessageSendStatus = lastMessage?.sendStatus ?: SendStatus.UNDEFINED.ordinal,
    createdBy = createdBy,
    participantsCount = participantsList.size.toLong(),
    messagesCount = (lastMessageIndex ?: -1) + 1,
    unreadMessagesCount = lastMessageIndex?.let { last -> (last - (lastReadMessageIndex ?: -1)).coerceAtLeast(0) } ?: 0,
    participatingStatus = 0,
    notificationLevel = 0
)

fun MessageDataItem.toMessageListViewItem(authorChanged: Boolean): MessageListViewItem {
    // The stored ordinal is used as an index, so 2 gives SENT and 3 gives ERROR.
    val status = SendStatus.values()[sendStatus]
    return MessageListViewItem(
        sid = sid,
        uuid = uuid,
        index = index,
        direction = Direction.values()[direction],
        author = author,
        authorChanged = authorChanged,
        body = body,
        dateCreated = dateCreated.asMessageDateString(),
        sendStatus = status,
        sendStatusIcon = when (status) {
            // SENT gets the check icon and ERROR gets the cancel icon. Every other status gets 0,
            // which sets no drawable.
            SendStatus.SENT -> R.drawable.ic_check_v3
            SendStatus.ERROR -> R.drawable.ic_cancel
            else -> 0
        },
        reactions = attributes.getReactions(),
        type = MessageType.values()[type],
        mediaSid = mediaSid,
        mediaFileName = mediaFileName,
        mediaType = mediaType,
        mediaSize = mediaSize,
        mediaUri = mediaUri?.let { Uri.parse(it) },
        mediaDownloadState = DownloadState.values()[mediaDownloadState],
        mediaUploading = mediaUploading,
        mediaUploadedBytes = mediaUploadedBytes,
        mediaUploadUri = mediaUploadUri?.let { Uri.parse(it) },
        errorCode = errorCode
    )
}

fun ParticipantDataItem.toParticipantListViewItem() = ParticipantListViewItem(
    sid = sid,
    identity = identity,
    conversationSid = conversationSid,
    friendlyName = friendlyName,
    isOnline = isOnline
)

fun ConversationDataItem.toConversationDetailsViewItem() = ConversationDetailsViewItem(
    conversationSid = sid,
    conversationName = friendlyName,
    createdBy = createdBy,
    dateCreated = dateCreated.asMessageDateString(),
    isMuted = notificationLevel != 0
)

/**
 * Formats epoch milliseconds as two-digit day and month, four-digit year and 24-hour time, in the
 * device's default time zone.
 */
fun Long.asMessageDateString(): String = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es", "MX")).format(Date(this))

/** The reactions kept in a message's attributes (a JSON text); none when it has none. */
fun String.getReactions(): Reactions {
    // Attributes with no reactions object give an empty map.
    val reactions = asJsonObject().optJSONObject(ATTRIBUTE_REACTIONS) ?: return emptyMap()
    // Each key's array becomes a set of identities, so duplicates collapse. A key whose value is
    // not an array counts as empty, and keys with no identities are dropped, so {"heart": ["a",
    // "a"], "sad": []} gives only heart with {a}.
    return reactions.keys().asSequence().associateWith { key ->
        val identities = reactions.optJSONArray(key) ?: JSONArray()
        (0 until identities.length()).map { identities.getString(it) }.toSet()
    }.filterValues { it.isNotEmpty() }
}

/** The attributes (a JSON text) with their reactions replaced. */
fun String.withReactions(reactions: Reactions): String {
    val value = JSONObject()
    // Empty reactions are left out and identities are sorted, so the same reactions always write
    // the same JSON.
    reactions.filterValues { it.isNotEmpty() }.forEach { (reaction, identities) -> value.put(reaction, JSONArray(identities.sorted())) }
    // Other attribute keys are kept. Attributes that are not valid JSON are replaced by an object
    // that holds only the reactions.
    return asJsonObject().put(ATTRIBUTE_REACTIONS, value).toString()
}

/**
 * Any parse failure, including valid JSON that is not an object, gives a new empty object instead
 * of throwing.
 */
private fun String.asJsonObject() = runCatching { JSONObject(this) }.getOrDefault(JSONObject())
