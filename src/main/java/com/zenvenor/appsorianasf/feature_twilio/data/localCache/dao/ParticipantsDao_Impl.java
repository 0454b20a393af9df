/*
 * Stores and reads chat participant rows in the SQLite table participant_table through Room.
 * Writes use two adapters built once in the constructor. One is an insert-or-replace adapter that
 * binds all eight columns, and the other is a delete adapter that binds only sid. Each write runs
 * in its own transaction. The two read methods bind a conversation id into a pooled query and wrap
 * it in a coroutine Flow that reruns the query whenever participant_table changes, mapping each
 * cursor row back into a ParticipantDataItem. The insert binding and both read mappings share one
 * column list, so a column change must be made in all three places.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ParticipantDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ParticipantsDao_Impl implements ParticipantsDao {
  // Database that every statement, transaction and flow in this class runs against.
  private final RoomDatabase db;

  // Reused for every insertOrReplace call; it compiles the SQL from createQuery once and fills the
  // placeholders through bind on each use.
  private final EntityInsertionAdapter<ParticipantDataItem> __insertionAdapterOfParticipantDataItem;

  private final EntityDeletionOrUpdateAdapter<ParticipantDataItem> __deletionAdapterOfParticipantDataItem;

  public ParticipantsDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfParticipantDataItem = new EntityInsertionAdapter<ParticipantDataItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Because of OR REPLACE, a row that clashes on a unique or primary key is replaced rather
        // than making the insert fail.
        return "INSERT OR REPLACE INTO `participant_table` (`sid`,`identity`,`conversationSid`,`friendlyName`,`isOnline`,`lastReadMessageIndex`,`lastReadTimestamp`,`typing`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, ParticipantDataItem value) {
        // Placeholder positions 1 to 8 must follow the column order in the SQL above; each
        // nullable string binds SQL NULL instead of throwing.
        if (value.getSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSid());
        }
        if (value.getIdentity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdentity());
        }
        if (value.getConversationSid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getConversationSid());
        }
        if (value.getFriendlyName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFriendlyName());
        }
        // Booleans are stored as integers, so isOnline true binds 1 and false binds 0; the readers
        // turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.isOnline() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // lastReadMessageIndex is a nullable Long, so a missing value stays NULL in the column
        // rather than becoming 0.
        if (value.getLastReadMessageIndex() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getLastReadMessageIndex());
        }
        if (value.getLastReadTimestamp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastReadTimestamp());
        }
        final int _tmp_1;
        _tmp_1 = value.getTyping() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    // Matches rows only by sid, so every other field of the item passed to delete is ignored.
    this.__deletionAdapterOfParticipantDataItem = new EntityDeletionOrUpdateAdapter<ParticipantDataItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `participant_table` WHERE `sid` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement stmt, ParticipantDataItem value) {
        // A null sid binds NULL, and since sid = NULL is never true in SQL, such a call deletes
        // nothing.
        if (value.getSid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSid());
        }
      }
    };
  }

  @Override
  public void insertOrReplace(final ParticipantDataItem participant) {
    // Throws if the caller is already inside a suspending (coroutine) transaction, because this
    // method opens a blocking transaction of its own.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfParticipantDataItem.insert(participant);
      // The insert is committed only once it is marked successful; if insert throws,
      // endTransaction in the finally block rolls it back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final ParticipantDataItem participant) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle runs the DELETE; if no row has that sid, it simply affects zero rows and is not
      // treated as an error.
      __deletionAdapterOfParticipantDataItem.handle(participant);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Flow<List<ParticipantDataItem>> getAllParticipants(final String conversationSid) {
    // Rows come back sorted by friendlyName, and SQLite's ascending order puts NULL names first.
    final String _sql = "SELECT * FROM participant_table WHERE conversationSid = ? ORDER BY friendlyName";
    // Takes a pooled statement with one argument slot; it is released in finalize rather than
    // after the query because the flow may rerun it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversationSid binds NULL, and conversationSid = NULL never matches, so the flow
    // then emits only empty lists.
    if (conversationSid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationSid);
    }
    // Observes participant_table without a transaction: call() runs when the flow is collected and
    // again after each invalidating write to that table, including the insert and delete above.
    return CoroutinesRoom.createFlow(db, false, new String[]{"participant_table"}, new Callable<List<ParticipantDataItem>>() {
      @Override
      public List<ParticipantDataItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Indexes are looked up by column name on each run, so the SELECT * column order does
          // not matter; a missing column throws.
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfConversationSid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSid");
          final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfLastReadMessageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageIndex");
          final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
          final int _cursorIndexOfTyping = CursorUtil.getColumnIndexOrThrow(_cursor, "typing");
          // Sized to the row count; with no matching rows the result is an empty list, never null.
          final List<ParticipantDataItem> _result = new ArrayList<ParticipantDataItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantDataItem _item;
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final String _tmpIdentity;
            if (_cursor.isNull(_cursorIndexOfIdentity)) {
              _tmpIdentity = null;
            } else {
              _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
            }
            final String _tmpConversationSid;
            if (_cursor.isNull(_cursorIndexOfConversationSid)) {
              _tmpConversationSid = null;
            } else {
              _tmpConversationSid = _cursor.getString(_cursorIndexOfConversationSid);
            }
            final String _tmpFriendlyName;
            if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
              _tmpFriendlyName = null;
            } else {
              _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
            }
            final boolean _tmpIsOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            // Any nonzero stored value reads as true, for example both 1 and 2 give true.
            _tmpIsOnline = _tmp != 0;
            final Long _tmpLastReadMessageIndex;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageIndex)) {
              _tmpLastReadMessageIndex = null;
            } else {
              _tmpLastReadMessageIndex = _cursor.getLong(_cursorIndexOfLastReadMessageIndex);
            }
            final String _tmpLastReadTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
              _tmpLastReadTimestamp = null;
            } else {
              _tmpLastReadTimestamp = _cursor.getString(_cursorIndexOfLastReadTimestamp);
            }
            final boolean _tmpTyping;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
            _tmpTyping = _tmp_1 != 0;
            _item = new ParticipantDataItem(_tmpSid,_tmpIdentity,_tmpConversationSid,_tmpFriendlyName,_tmpIsOnline,_tmpLastReadMessageIndex,_tmpLastReadTimestamp,_tmpTyping);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps each rerun from leaking a cursor even when building an item
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement to Room only when this Callable is garbage-collected, which
        // happens after the flow is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<ParticipantDataItem>> getTypingParticipants(final String conversationSid) {
    // The bare "AND typing" works because SQLite treats a nonzero integer as true, so only rows
    // stored with typing 1 match; with no ORDER BY, row order is unspecified.
    final String _sql = "SELECT * FROM participant_table WHERE conversationSid = ? AND typing";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationSid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationSid);
    }
    // Also watches the whole table, so a write to a participant of another conversation reruns
    // this query too.
    return CoroutinesRoom.createFlow(db, false, new String[]{"participant_table"}, new Callable<List<ParticipantDataItem>>() {
      @Override
      public List<ParticipantDataItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfConversationSid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSid");
          final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfLastReadMessageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadMessageIndex");
          final int _cursorIndexOfLastReadTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastReadTimestamp");
          final int _cursorIndexOfTyping = CursorUtil.getColumnIndexOrThrow(_cursor, "typing");
          final List<ParticipantDataItem> _result = new ArrayList<ParticipantDataItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ParticipantDataItem _item;
            final String _tmpSid;
            if (_cursor.isNull(_cursorIndexOfSid)) {
              _tmpSid = null;
            } else {
              _tmpSid = _cursor.getString(_cursorIndexOfSid);
            }
            final String _tmpIdentity;
            if (_cursor.isNull(_cursorIndexOfIdentity)) {
              _tmpIdentity = null;
            } else {
              _tmpIdentity = _cursor.getString(_cursorIndexOfIdentity);
            }
            final String _tmpConversationSid;
            if (_cursor.isNull(_cursorIndexOfConversationSid)) {
              _tmpConversationSid = null;
            } else {
              _tmpConversationSid = _cursor.getString(_cursorIndexOfConversationSid);
            }
            final String _tmpFriendlyName;
            if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
              _tmpFriendlyName = null;
            } else {
              _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
            }
            final boolean _tmpIsOnline;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmpIsOnline = _tmp != 0;
            final Long _tmpLastReadMessageIndex;
            if (_cursor.isNull(_cursorIndexOfLastReadMessageIndex)) {
              _tmpLastReadMessageIndex = null;
            } else {
              _tmpLastReadMessageIndex = _cursor.getLong(_cursorIndexOfLastReadMessageIndex);
            }
            final String _tmpLastReadTimestamp;
            if (_cursor.isNull(_cursorIndexOfLastReadTimestamp)) {
              _tmpLastReadTimestamp = null;
            } else {
              _tmpLastReadTimestamp = _cursor.getString(_cursorIndexOfLastReadTimestamp);
            }
            final boolean _tmpTyping;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfTyping);
            _tmpTyping = _tmp_1 != 0;
            _item = new ParticipantDataItem(_tmpSid,_tmpIdentity,_tmpConversationSid,_tmpFriendlyName,_tmpIsOnline,_tmpLastReadMessageIndex,_tmpLastReadTimestamp,_tmpTyping);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because every column maps directly to a string, an integer or a nullable long, so no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
