/*
 * Reads and writes cached messages, whose rows are keyed by the pair sid and uuid. A paged,
 * ordered read feeds the chat screen. updateByUuidOrInsert merges the service's copy of a message
 * into the pending row of the same uuid. The narrow UPDATE queries patch one group of columns, by
 * uuid or by sid, without rewriting the row.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem

/** The cached messages; MessagesDao_Impl runs each call against message_table. */
@Dao
interface MessagesDao {

    /**
     * A negative index sorts by dateCreated, and any other by index. A creation time in
     * milliseconds is far larger than any message index, so with indexes 3 and 7 a pending message
     * comes after both.
     */
    @Query("SELECT * FROM message_table WHERE conversationSid = :conversationSid ORDER BY CASE WHEN `index` < 0 THEN dateCreated ELSE `index` END ASC")
    fun getMessagesSorted(conversationSid: String): DataSource.Factory<Int, MessageDataItem>

    /**
     * The same order reversed, with LIMIT 1: this gives the newest message, or a pending one if
     * any exists. Returns null when the conversation has no cached rows.
     */
    @Query("SELECT * FROM message_table WHERE conversationSid = :conversationSid ORDER BY CASE WHEN `index` < 0 THEN dateCreated ELSE `index` END DESC LIMIT 1")
    fun getLastMessage(conversationSid: String): MessageDataItem?

    @Query("SELECT * FROM message_table WHERE sid = :sid")
    fun getMessageBySid(sid: String): MessageDataItem?

    @Query("SELECT * FROM message_table WHERE uuid = :uuid")
    fun getMessageByUuid(uuid: String): MessageDataItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(messages: List<MessageDataItem>)

    /**
     * REPLACE drops the row with the same sid and uuid pair, so every column comes from the
     * argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(message: MessageDataItem)

    @Delete
    fun delete(message: MessageDataItem)

    /**
     * A message the service reports: the row this user sent it from (same uuid) gets its sid,
     * status and index; any other message is stored as it is.
     */
    @Transaction
    fun updateByUuidOrInsert(message: MessageDataItem) {
        // Runs inside one transaction, so no other write can come between the lookup and the
        // update or insert.
        if (getMessageByUuid(message.uuid) != null) {
            // Only the service-given fields change; the body, media name, type and upload progress
            // stay as cached.
            updateByUuid(message.sid, message.uuid, message.sendStatus, message.index, message.mediaSize)
        } else {
            // No row has this uuid, for example a message written by another participant.
            insertOrReplace(message)
        }
    }

    /**
     * Marks a send as started (code 0) or as failed, with the error code.
     */
    @Query("UPDATE message_table SET sendStatus = :sendStatus, errorCode = :errorCode WHERE uuid = :uuid")
    fun updateMessageStatus(uuid: String, sendStatus: Int, errorCode: Int)

    /**
     * sid is half of the primary key, so this rewrites the pending row's key from its uuid to the
     * service's sid.
     */
    @Query("UPDATE message_table SET sid = :sid, sendStatus = :sendStatus, `index` = :index, mediaSize = :mediaSize WHERE uuid = :uuid")
    fun updateByUuid(sid: String, uuid: String, sendStatus: Int, index: Long, mediaSize: Long?)

    /**
     * The download columns are patched by sid, which only a message the service has answered
     * carries.
     */
    @Query("UPDATE message_table SET mediaDownloadState = :downloadState WHERE sid = :messageSid")
    fun updateMediaDownloadState(messageSid: String, downloadState: Int)

    @Query("UPDATE message_table SET mediaDownloadedBytes = :downloadedBytes WHERE sid = :messageSid")
    fun updateMediaDownloadedBytes(messageSid: String, downloadedBytes: Long)

    @Query("UPDATE message_table SET mediaUri = :location WHERE sid = :messageSid")
    fun updateMediaDownloadLocation(messageSid: String, location: String)

    @Query("UPDATE message_table SET mediaDownloadId = :downloadId WHERE sid = :messageSid")
    fun updateMediaDownloadId(messageSid: String, downloadId: Long)

    /**
     * Upload progress is patched by uuid, because a message still uploading keeps its uuid as sid.
     */
    @Query("UPDATE message_table SET mediaUploading = :downloading WHERE uuid = :uuid")
    fun updateMediaUploadStatus(uuid: String, downloading: Boolean)

    @Query("UPDATE message_table SET mediaUploadedBytes = :downloadedBytes WHERE uuid = :uuid")
    fun updateMediaUploadedBytes(uuid: String, downloadedBytes: Long)
}
