/*
 * Keeps the delivery chat's one Room database, stored in a file named chat_cache, which callers
 * reach through INSTANCE once createInstance has run. Each abstract accessor returns the DAO for
 * one of the three tables. The schema is at version 1 and is not exported.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.ConversationsDao
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.MessagesDao
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.ParticipantsDao
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ConversationDataItem
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ParticipantDataItem

/**
 * The delivery chat's cache (Room): conversations, messages and participants, so the chat shows
 * what it last knew while offline. LocalCacheProvider_Impl is its implementation.
 */
@Database(entities = [ConversationDataItem::class, MessageDataItem::class, ParticipantDataItem::class], version = 1, exportSchema = false)
abstract class LocalCacheProvider : RoomDatabase() {

    abstract fun conversationsDao(): ConversationsDao

    abstract fun messagesDao(): MessagesDao

    abstract fun participantsDao(): ParticipantsDao

    companion object {
        /**
         * Throws IllegalStateException until createInstance has run, so every DAO use must come
         * after it.
         */
        val INSTANCE get() = _instance ?: error("LocalCacheProvider not created")

        private var _instance: LocalCacheProvider? = null

        fun createInstance(applicationContext: Context) {
            // A second call closes the earlier database first, so anyone still holding the old
            // INSTANCE or its DAOs has a closed database.
            _instance?.close()
            _instance = Room.databaseBuilder(applicationContext, LocalCacheProvider::class.java, "chat_cache").build()
        }
    }
}
