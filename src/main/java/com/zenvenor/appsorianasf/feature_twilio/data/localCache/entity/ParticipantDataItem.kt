package com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One cached participant of a conversation (participant_table). */
@Entity(tableName = "participant_table")
data class ParticipantDataItem(
    @PrimaryKey
    val sid: String,
    val identity: String,
    val conversationSid: String,
    val friendlyName: String,
    val isOnline: Boolean,
    val lastReadMessageIndex: Long?,
    val lastReadTimestamp: String?,
    val typing: Boolean = false
)
