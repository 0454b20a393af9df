/*
 * Serves one conversation's participants as Flows that re-emit whenever participant_table changes,
 * and writes them one row at a time, keyed by sid.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ParticipantDataItem
import kotlinx.coroutines.flow.Flow

/** The cached participants; ParticipantsDao_Impl runs each call against participant_table. */
@Dao
interface ParticipantsDao {

    @Query("SELECT * FROM participant_table WHERE conversationSid = :conversationSid ORDER BY friendlyName")
    fun getAllParticipants(conversationSid: String): Flow<List<ParticipantDataItem>>

    /**
     * typing is stored as 0 or 1, so the bare column works as a true test.
     */
    @Query("SELECT * FROM participant_table WHERE conversationSid = :conversationSid AND typing")
    fun getTypingParticipants(conversationSid: String): Flow<List<ParticipantDataItem>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(participant: ParticipantDataItem)

    /**
     * Deletes by sid, the primary key; the argument's other fields are not compared.
     */
    @Delete
    fun delete(participant: ParticipantDataItem)
}
