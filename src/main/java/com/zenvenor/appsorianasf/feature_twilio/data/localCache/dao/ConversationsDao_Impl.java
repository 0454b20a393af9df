/*
 * Maps ConversationDataItem to the fifteen columns of conversation_table and back. The insertion
 * adapter is built once in the constructor and holds the INSERT OR REPLACE statement that
 * insertOrReplace runs. getConversation fills a one-argument query and hands Room a Callable that
 * turns the first cursor row into an entity, or into null when there is no row.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ConversationDataItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements ConversationsDao on conversation_table, written by hand the way Room writes its
 * DAOs (there is no annotation processor in this build). Writes block in their own transaction;
 * the read is a Flow that re-runs whenever conversation_table changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationsDao_Impl implements ConversationsDao {
  // Every statement runs on this database, and its table invalidation drives the read Flow.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationDataItem> __insertionAdapterOfConversationDataItem;

  public ConversationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once and shared by every insert; its statement text comes from createQuery.
    this.__insertionAdapterOfConversationDataItem = new EntityInsertionAdapter<ConversationDataItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here must match bind indices 1 to 15 below. A row with the same sid is
        // deleted and replaced, so every column is rewritten from the argument.
        return "INSERT OR REPLACE INTO `conversation_table` (`sid`,`friendlyName`,`attributes`,`uniqueName`,`dateUpdated`,`dateCreated`,`lastMessageDate`,`lastMessageText`,`lastMessageSendStatus`,`createdBy`,`participantsCount`,`messagesCount`,`unreadMessagesCount`,`participatingStatus`,`notificationLevel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, @NonNull ConversationDataItem value) {
        // Every String field of the entity is non-null in Kotlin, so each is bound with
        // bindString.
        stmt.bindString(1, value.getSid());
        stmt.bindString(2, value.getFriendlyName());
        stmt.bindString(3, value.getAttributes());
        stmt.bindString(4, value.getUniqueName());
        stmt.bindLong(5, value.getDateUpdated());
        stmt.bindLong(6, value.getDateCreated());
        stmt.bindLong(7, value.getLastMessageDate());
        stmt.bindString(8, value.getLastMessageText());
        // Int fields such as the send-status ordinal widen to long for SQLite INTEGER columns; the
        // read side narrows them back with getInt.
        stmt.bindLong(9, value.getLastMessageSendStatus());
        stmt.bindString(10, value.getCreatedBy());
        stmt.bindLong(11, value.getParticipantsCount());
        stmt.bindLong(12, value.getMessagesCount());
        stmt.bindLong(13, value.getUnreadMessagesCount());
        stmt.bindLong(14, value.getParticipatingStatus());
        stmt.bindLong(15, value.getNotificationLevel());
      }
    };
  }

  @Override
  public void insertOrReplace(final ConversationDataItem conversation) {
    // Throws when called inside a suspending Room transaction, because this write blocks its
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversationDataItem.insert(conversation);
      // Without this mark, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public Flow<ConversationDataItem> getConversation(final String sid) {
    final String _sql = "SELECT * FROM conversation_table WHERE sid = ?";
    // A pooled statement with one bind slot, filled with the sid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, sid);
    // Emits null while the conversation is not cached.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"conversation_table"}, new Callable<ConversationDataItem>() {
      @Override
      public ConversationDataItem call() throws Exception {
        // Runs again on every re-emission, reusing the same bound statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // No cached row has this sid.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // Columns are looked up by name, so the SELECT * column order does not matter. The Int
          // fields are read with getInt to match the entity.
          return new ConversationDataItem(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "sid")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "attributes")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueName")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdated")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageDate")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageSendStatus")),
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "participantsCount")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "messagesCount")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "participatingStatus")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "notificationLevel")));
        } finally {
          // Closed on every path, including the early null return.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this Callable is garbage collected, because
        // the Flow may run the query any number of times.
        _statement.release();
      }
    });
  }

  // Every column is a string or an integer: no type converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
