package com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One cached conversation (conversation_table). Dates are epoch milliseconds (0 when none);
 * lastMessageSendStatus holds a SendStatus ordinal.
 */
@Entity(tableName = "conversation_table")
data class ConversationDataItem(
    @PrimaryKey
    val sid: String,
    val friendlyName: String,
    val attributes: String,
    val uniqueName: String,
    val dateUpdated: Long,
    val dateCreated: Long,
    val lastMessageDate: Long,
    val lastMessageText: String,
    val lastMessageSendStatus: Int,
    val createdBy: String,
    val participantsCount: Long,
    val messagesCount: Long,
    val unreadMessagesCount: Long,
    val participatingStatus: Int,
    val notificationLevel: Int
)
