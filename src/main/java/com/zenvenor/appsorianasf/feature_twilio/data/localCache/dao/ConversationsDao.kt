/*
 * Reads and writes cached conversations by sid. The read streams one conversation, and the write
 * stores it whole, overwriting any earlier row.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ConversationDataItem
import kotlinx.coroutines.flow.Flow

/** The cached conversations; ConversationsDao_Impl runs each call against conversation_table. */
@Dao
interface ConversationsDao {

    /**
     * sid is the primary key, so at most one row matches.
     */
    @Query("SELECT * FROM conversation_table WHERE sid = :sid")
    fun getConversation(sid: String): Flow<ConversationDataItem?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(conversation: ConversationDataItem)
}
