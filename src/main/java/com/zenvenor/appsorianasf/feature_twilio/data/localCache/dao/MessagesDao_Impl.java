/*
 * Stores chat messages in the SQLite table message_table through Room and reads them back as
 * MessageDataItem objects. The constructor builds one insertion adapter, one deletion adapter and
 * eight reusable UPDATE statements, all bound to the same RoomDatabase. Each write method binds
 * its arguments, runs inside a transaction and then returns the statement for reuse. Each read
 * binds a pooled query, walks a cursor and rebuilds every row from its 25 columns, in the same
 * column order the insert binds them. getLastMessage orders rows by the same key as the paged list
 * from getMessagesSorted, but descending.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements MessagesDao. Every method works against the single RoomDatabase given to the
 * constructor, and all fields are final, set once there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagesDao_Impl implements MessagesDao {
  // Database that owns the connection and the transactions. Every adapter and statement below is
  // built against it, so all writes here go through the same begin and end transaction calls and
  // the same invalidation tracking.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. A new row that clashes with an existing one on a
  // unique or primary key replaces that row instead of raising a constraint error.
  private final EntityInsertionAdapter<MessageDataItem> __insertionAdapterOfMessageDataItem;

  // Removes rows matched on both sid and uuid together. A row is deleted only if both of its
  // values equal the entity's values.
  private final EntityDeletionOrUpdateAdapter<MessageDataItem> __deletionAdapterOfMessageDataItem;

  // Sets sendStatus and errorCode on the row that has a given uuid. A SharedSQLiteStatement keeps
  // one compiled statement and hands it out again whenever it is free.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  // Changes sid, sendStatus, index and mediaSize together on the row found by uuid, so the four
  // columns move in one statement and are never seen half-updated.
  private final SharedSQLiteStatement __preparedStmtOfUpdateByUuid;

  // The four download statements starting here each change a single column and find their row by
  // sid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaDownloadState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaDownloadedBytes;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaDownloadLocation;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaDownloadId;

  // The two upload statements match on uuid rather than on sid, unlike the download statements
  // above.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaUploadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMediaUploadedBytes;

  // Only creates the adapter and statement objects. No SQL is compiled here: each object builds
  // its compiled statement the first time it is acquired.
  public MessagesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // createQuery supplies the INSERT text. The adapter compiles it once and, for each entity,
    // calls bind() below before executing.
    this.__insertionAdapterOfMessageDataItem = new EntityInsertionAdapter<MessageDataItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Names all 25 columns. The placeholder positions 1 to 25 are the numbers bind() uses, so
        // adding, removing or reordering a column means changing both places together. Backticks
        // quote `index` because INDEX is an SQL keyword.
        return "INSERT OR REPLACE INTO `message_table` (`sid`,`conversationSid`,`participantSid`,`type`,`author`,`dateCreated`,`body`,`index`,`attributes`,`direction`,`sendStatus`,`uuid`,`url`,`mediaSid`,`mediaFileName`,`mediaType`,`mediaSize`,`mediaUri`,`mediaDownloadId`,`mediaDownloadedBytes`,`mediaDownloadState`,`mediaUploading`,`mediaUploadedBytes`,`mediaUploadUri`,`errorCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageDataItem entity) {
        // Nullable String and Long fields bind NULL when absent. Primitive fields such as type,
        // dateCreated, index, direction and sendStatus always bind a number.
        if (entity.getSid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSid());
        }
        if (entity.getConversationSid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getConversationSid());
        }
        if (entity.getParticipantSid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getParticipantSid());
        }
        statement.bindLong(4, entity.getType());
        if (entity.getAuthor() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAuthor());
        }
        statement.bindLong(6, entity.getDateCreated());
        if (entity.getBody() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getBody());
        }
        statement.bindLong(8, entity.getIndex());
        if (entity.getAttributes() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getAttributes());
        }
        statement.bindLong(10, entity.getDirection());
        statement.bindLong(11, entity.getSendStatus());
        if (entity.getUuid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getUuid());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUrl());
        }
        if (entity.getMediaSid() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getMediaSid());
        }
        if (entity.getMediaFileName() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getMediaFileName());
        }
        if (entity.getMediaType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getMediaType());
        }
        // mediaSize, mediaDownloadId, mediaDownloadedBytes and mediaUploadedBytes are Long
        // objects. A missing value is therefore stored as NULL, not 0, and the readers below turn
        // NULL back into null.
        if (entity.getMediaSize() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getMediaSize());
        }
        if (entity.getMediaUri() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getMediaUri());
        }
        if (entity.getMediaDownloadId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getMediaDownloadId());
        }
        if (entity.getMediaDownloadedBytes() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getMediaDownloadedBytes());
        }
        // mediaDownloadState is a plain int, so it is written on every insert and cannot be NULL
        // in a row created here.
        statement.bindLong(21, entity.getMediaDownloadState());
        final int _tmp;
        // SQLite has no boolean column type, so mediaUploading is stored as 1 for true and 0 for
        // false. The readers below turn any non-zero value back into true.
        _tmp = entity.getMediaUploading() ? 1 : 0;
        statement.bindLong(22, _tmp);
        if (entity.getMediaUploadedBytes() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getMediaUploadedBytes());
        }
        if (entity.getMediaUploadUri() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getMediaUploadUri());
        }
        // errorCode is written as a number on every insert. updateMessageStatus is the only UPDATE
        // in this class that changes it afterwards.
        statement.bindLong(25, entity.getErrorCode());
      }
    };
    // The deletion adapter's bind supplies only the two WHERE values, sid at position 1 and uuid
    // at position 2.
    this.__deletionAdapterOfMessageDataItem = new EntityDeletionOrUpdateAdapter<MessageDataItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With SQL '=', a NULL never equals anything. An entity whose sid or uuid is null
        // therefore matches no row and deletes nothing.
        return "DELETE FROM `message_table` WHERE `sid` = ? AND `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MessageDataItem entity) {
        if (entity.getSid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSid());
        }
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Changes every row whose uuid equals the argument. If several rows share a uuid, all of
        // them get the same status and error code.
        final String _query = "UPDATE message_table SET sendStatus = ?, errorCode = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateByUuid = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // `index` needs backticks here for the same keyword reason as in the insert. mediaSize is
        // assigned directly, so passing null sets it to NULL.
        final String _query = "UPDATE message_table SET sid = ?, sendStatus = ?, `index` = ?, mediaSize = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The download updates find rows by sid, so they only reach rows that already carry a sid.
        // A row stored with a null sid cannot be changed by these four methods.
        final String _query = "UPDATE message_table SET mediaDownloadState = ? WHERE sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaDownloadedBytes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE message_table SET mediaDownloadedBytes = ? WHERE sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaDownloadLocation = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE message_table SET mediaUri = ? WHERE sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaDownloadId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE message_table SET mediaDownloadId = ? WHERE sid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaUploadStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Stores the boolean as 1 or 0, the same encoding bind() uses for this column on insert.
        final String _query = "UPDATE message_table SET mediaUploading = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMediaUploadedBytes = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE message_table SET mediaUploadedBytes = ? WHERE uuid = ?";
        return _query;
      }
    };
  }

  // Writes every row of the list inside one transaction. Either all rows are stored, or, if one
  // insert throws, endTransaction rolls the whole batch back. An empty list commits an empty
  // transaction and changes nothing.
  @Override
  public void insert(final List<MessageDataItem> messages) {
    // Room's check that this blocking call is not made from a suspending-transaction context it
    // cannot join. Every write method here except updateByUuidOrInsert starts with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDataItem.insert(messages);
      // Success is marked only after every row was inserted. An exception skips this line, and the
      // finally block then ends the transaction without committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same path as insert for a single row. When called from inside updateByUuidOrInsert, its begin
  // and end calls nest into that outer transaction instead of committing on their own.
  @Override
  public void insertOrReplace(final MessageDataItem message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageDataItem.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the message's sid and uuid inside its own transaction.
  @Override
  public void delete(final MessageDataItem message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the DELETE and returns the number of rows removed. That count is dropped
      // here, so deleting a message that is not stored passes without error.
      __deletionAdapterOfMessageDataItem.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body for this method inside one transaction, passing this object
  // so that the body's DAO calls reach the methods in this class. Their own transactions nest
  // inside this one. On Android, if a nested transaction ends without being marked successful, the
  // outer one fails as well, so a half-finished update-or-insert is not committed.
  @Override
  public void updateByUuidOrInsert(final MessageDataItem message) {
    __db.beginTransaction();
    try {
      // DefaultImpls holds the body of a Kotlin interface method that has a default
      // implementation. Calling it with this instance is how that body runs against the database
      // here.
      MessagesDao.DefaultImpls.updateByUuidOrInsert(MessagesDao_Impl.this, message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds in placeholder order: status, then error code, then the uuid for the WHERE clause. The
  // row count from executeUpdateDelete is ignored, so an unknown uuid is a silent no-op, and a
  // null uuid matches nothing.
  @Override
  public void updateMessageStatus(final String uuid, final int sendStatus, final int errorCode) {
    __db.assertNotSuspendingTransaction();
    // acquire() returns the shared compiled statement, or a new one if it is already in use.
    // release() in the outer finally returns it whether or not the update threw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sendStatus);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, errorCode);
    _argIndex = 3;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    // Ending the transaction also prompts Room's invalidation tracker to check message_table for
    // changes. That is how paged lists built by getMessagesSorted learn of the write.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMessageStatus.release(_stmt);
    }
  }

  // The parameter order differs from the SQL. For example, updateByUuid("S1", "u1", 2, 7, null)
  // sets sid S1, sendStatus 2, index 7 and mediaSize NULL on the row whose uuid is u1. The uuid
  // goes into placeholder 5, the WHERE clause.
  @Override
  public void updateByUuid(final String sid, final String uuid, final int sendStatus,
      final long index, final Long mediaSize) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateByUuid.acquire();
    int _argIndex = 1;
    if (sid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sid);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sendStatus);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, index);
    _argIndex = 4;
    // A null mediaSize writes NULL, erasing any size stored before rather than keeping the old
    // value.
    if (mediaSize == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, mediaSize);
    }
    _argIndex = 5;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateByUuid.release(_stmt);
    }
  }

  // Stores downloadState exactly as passed, with no range check, on each row whose sid matches. A
  // null messageSid reaches no row.
  @Override
  public void updateMediaDownloadState(final String messageSid, final int downloadState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaDownloadState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadState);
    _argIndex = 2;
    if (messageSid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageSid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaDownloadState.release(_stmt);
    }
  }

  // Overwrites mediaDownloadedBytes rather than adding to it. Each call must therefore carry the
  // total so far, not the bytes received since the last call.
  @Override
  public void updateMediaDownloadedBytes(final String messageSid, final long downloadedBytes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaDownloadedBytes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadedBytes);
    _argIndex = 2;
    if (messageSid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageSid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaDownloadedBytes.release(_stmt);
    }
  }

  // Sets mediaUri, the stored location of the downloaded file. A null location binds NULL and
  // clears mediaUri for that row.
  @Override
  public void updateMediaDownloadLocation(final String messageSid, final String location) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaDownloadLocation.acquire();
    int _argIndex = 1;
    if (location == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, location);
    }
    _argIndex = 2;
    if (messageSid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageSid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaDownloadLocation.release(_stmt);
    }
  }

  // downloadId is a primitive long, so this method can never set mediaDownloadId back to NULL.
  // Only an insert with a null id leaves it empty.
  @Override
  public void updateMediaDownloadId(final String messageSid, final long downloadId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaDownloadId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadId);
    _argIndex = 2;
    if (messageSid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageSid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaDownloadId.release(_stmt);
    }
  }

  // The boolean named downloading is the value written to mediaUploading, encoded as 1 for true
  // and 0 for false. The row is found by uuid.
  @Override
  public void updateMediaUploadStatus(final String uuid, final boolean downloading) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaUploadStatus.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = downloading ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaUploadStatus.release(_stmt);
    }
  }

  // The value named downloadedBytes is written to mediaUploadedBytes. As with downloads, it
  // replaces the stored count instead of adding to it.
  @Override
  public void updateMediaUploadedBytes(final String uuid, final long downloadedBytes) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMediaUploadedBytes.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, downloadedBytes);
    _argIndex = 2;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateMediaUploadedBytes.release(_stmt);
    }
  }

  // Returns one conversation's rows ordered by `index`, except that a row with a negative index
  // sorts by its dateCreated value instead. For example, rows with index 2, index 5, and index -1
  // with dateCreated 3 get keys 2, 5 and 3, so they come out with keys in the order 2, 3, 5. Both
  // values share one sort key, so a large dateCreated puts such a row after every indexed row.
  // Rows with equal keys have no defined order.
  @Override
  public DataSource.Factory<Integer, MessageDataItem> getMessagesSorted(
      final String conversationSid) {
    final String _sql = "SELECT * FROM message_table WHERE conversationSid = ? ORDER BY CASE WHEN `index` < 0 THEN dateCreated ELSE `index` END ASC";
    // The query is bound once here and shared by every data source the factory creates, so each
    // reload repeats the same conversationSid.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationSid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationSid);
    }
    // Each create() call builds a new LimitOffsetDataSource. After a write to message_table
    // invalidates the current one, the paging library asks this factory for a fresh one.
    return new DataSource.Factory<Integer, MessageDataItem>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<MessageDataItem> create() {
        // Arguments: page loads are not wrapped in a transaction, the invalidation observer is
        // registered at construction, and message_table is the only table watched.
        // LimitOffsetDataSource counts the rows and loads each page by wrapping the query with
        // LIMIT and OFFSET.
        return new LimitOffsetDataSource<MessageDataItem>(__db, _statement, false, true, "message_table") {
          @Override
          @NonNull
          protected List<MessageDataItem> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(cursor, "sid");
            final int _cursorIndexOfConversationSid = CursorUtil.getColumnIndexOrThrow(cursor, "conversationSid");
            final int _cursorIndexOfParticipantSid = CursorUtil.getColumnIndexOrThrow(cursor, "participantSid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(cursor, "dateCreated");
            final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(cursor, "body");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index");
            final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(cursor, "attributes");
            final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(cursor, "direction");
            final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(cursor, "sendStatus");
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfMediaSid = CursorUtil.getColumnIndexOrThrow(cursor, "mediaSid");
            final int _cursorIndexOfMediaFileName = CursorUtil.getColumnIndexOrThrow(cursor, "mediaFileName");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(cursor, "mediaType");
            final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(cursor, "mediaSize");
            final int _cursorIndexOfMediaUri = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUri");
            final int _cursorIndexOfMediaDownloadId = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDownloadId");
            final int _cursorIndexOfMediaDownloadedBytes = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDownloadedBytes");
            final int _cursorIndexOfMediaDownloadState = CursorUtil.getColumnIndexOrThrow(cursor, "mediaDownloadState");
            final int _cursorIndexOfMediaUploading = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUploading");
            final int _cursorIndexOfMediaUploadedBytes = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUploadedBytes");
            final int _cursorIndexOfMediaUploadUri = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUploadUri");
            final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(cursor, "errorCode");
            // Sizing the list by getCount avoids growing it while rows are added. An empty page
            // yields an empty list.
            final List<MessageDataItem> _result = new ArrayList<MessageDataItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MessageDataItem _item;
              final String _tmpSid;
              if (cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
              } else {
                _tmpSid = cursor.getString(_cursorIndexOfSid);
              }
              final String _tmpConversationSid;
              if (cursor.isNull(_cursorIndexOfConversationSid)) {
                _tmpConversationSid = null;
              } else {
                _tmpConversationSid = cursor.getString(_cursorIndexOfConversationSid);
              }
              final String _tmpParticipantSid;
              if (cursor.isNull(_cursorIndexOfParticipantSid)) {
                _tmpParticipantSid = null;
              } else {
                _tmpParticipantSid = cursor.getString(_cursorIndexOfParticipantSid);
              }
              final int _tmpType;
              // Columns that hold primitives, such as type, are read without an isNull check. An
              // SQL NULL there would be read as 0 by the cursor.
              _tmpType = cursor.getInt(_cursorIndexOfType);
              final String _tmpAuthor;
              if (cursor.isNull(_cursorIndexOfAuthor)) {
                _tmpAuthor = null;
              } else {
                _tmpAuthor = cursor.getString(_cursorIndexOfAuthor);
              }
              final long _tmpDateCreated;
              _tmpDateCreated = cursor.getLong(_cursorIndexOfDateCreated);
              final String _tmpBody;
              if (cursor.isNull(_cursorIndexOfBody)) {
                _tmpBody = null;
              } else {
                _tmpBody = cursor.getString(_cursorIndexOfBody);
              }
              final long _tmpIndex;
              // index is returned as stored, negative values included. The sort key computed in
              // SQL is not part of the result.
              _tmpIndex = cursor.getLong(_cursorIndexOfIndex);
              final String _tmpAttributes;
              if (cursor.isNull(_cursorIndexOfAttributes)) {
                _tmpAttributes = null;
              } else {
                _tmpAttributes = cursor.getString(_cursorIndexOfAttributes);
              }
              final int _tmpDirection;
              _tmpDirection = cursor.getInt(_cursorIndexOfDirection);
              final int _tmpSendStatus;
              _tmpSendStatus = cursor.getInt(_cursorIndexOfSendStatus);
              final String _tmpUuid;
              if (cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = cursor.getString(_cursorIndexOfUuid);
              }
              final String _tmpUrl;
              if (cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpMediaSid;
              if (cursor.isNull(_cursorIndexOfMediaSid)) {
                _tmpMediaSid = null;
              } else {
                _tmpMediaSid = cursor.getString(_cursorIndexOfMediaSid);
              }
              final String _tmpMediaFileName;
              if (cursor.isNull(_cursorIndexOfMediaFileName)) {
                _tmpMediaFileName = null;
              } else {
                _tmpMediaFileName = cursor.getString(_cursorIndexOfMediaFileName);
              }
              final String _tmpMediaType;
              if (cursor.isNull(_cursorIndexOfMediaType)) {
                _tmpMediaType = null;
              } else {
                _tmpMediaType = cursor.getString(_cursorIndexOfMediaType);
              }
              final Long _tmpMediaSize;
              if (cursor.isNull(_cursorIndexOfMediaSize)) {
                _tmpMediaSize = null;
              } else {
                _tmpMediaSize = cursor.getLong(_cursorIndexOfMediaSize);
              }
              final String _tmpMediaUri;
              if (cursor.isNull(_cursorIndexOfMediaUri)) {
                _tmpMediaUri = null;
              } else {
                _tmpMediaUri = cursor.getString(_cursorIndexOfMediaUri);
              }
              final Long _tmpMediaDownloadId;
              if (cursor.isNull(_cursorIndexOfMediaDownloadId)) {
                _tmpMediaDownloadId = null;
              } else {
                _tmpMediaDownloadId = cursor.getLong(_cursorIndexOfMediaDownloadId);
              }
              final Long _tmpMediaDownloadedBytes;
              if (cursor.isNull(_cursorIndexOfMediaDownloadedBytes)) {
                _tmpMediaDownloadedBytes = null;
              } else {
                _tmpMediaDownloadedBytes = cursor.getLong(_cursorIndexOfMediaDownloadedBytes);
              }
              final int _tmpMediaDownloadState;
              _tmpMediaDownloadState = cursor.getInt(_cursorIndexOfMediaDownloadState);
              final boolean _tmpMediaUploading;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfMediaUploading);
              // Any non-zero value reads as true, so 1 and, say, 2 both mean uploading. Only 0
              // reads as false.
              _tmpMediaUploading = _tmp != 0;
              final Long _tmpMediaUploadedBytes;
              if (cursor.isNull(_cursorIndexOfMediaUploadedBytes)) {
                _tmpMediaUploadedBytes = null;
              } else {
                _tmpMediaUploadedBytes = cursor.getLong(_cursorIndexOfMediaUploadedBytes);
              }
              final String _tmpMediaUploadUri;
              if (cursor.isNull(_cursorIndexOfMediaUploadUri)) {
                _tmpMediaUploadUri = null;
              } else {
                _tmpMediaUploadUri = cursor.getString(_cursorIndexOfMediaUploadUri);
              }
              final int _tmpErrorCode;
              _tmpErrorCode = cursor.getInt(_cursorIndexOfErrorCode);
              // Constructor arguments follow the same 25-column order as the INSERT. A change to
              // MessageDataItem's fields has to be mirrored here, in bind(), and in each
              // single-row reader below.
              _item = new MessageDataItem(_tmpSid,_tmpConversationSid,_tmpParticipantSid,_tmpType,_tmpAuthor,_tmpDateCreated,_tmpBody,_tmpIndex,_tmpAttributes,_tmpDirection,_tmpSendStatus,_tmpUuid,_tmpUrl,_tmpMediaSid,_tmpMediaFileName,_tmpMediaType,_tmpMediaSize,_tmpMediaUri,_tmpMediaDownloadId,_tmpMediaDownloadedBytes,_tmpMediaDownloadState,_tmpMediaUploading,_tmpMediaUploadedBytes,_tmpMediaUploadUri,_tmpErrorCode);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Uses the descending form of getMessagesSorted's sort key and keeps one row. With keys 2, 3 and
  // 5 it returns the row keyed 5, and a tie between equal keys may return either row.
  @Override
  public MessageDataItem getLastMessage(final String conversationSid) {
    // Returns null when the conversation has no rows. A null conversationSid matches no row and
    // returns null as well.
    final String _sql = "SELECT * FROM message_table WHERE conversationSid = ? ORDER BY CASE WHEN `index` < 0 THEN dateCreated ELSE `index` END DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationSid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationSid);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal. The cursor therefore stays open until the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfConversationSid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSid");
      final int _cursorIndexOfParticipantSid = CursorUtil.getColumnIndexOrThrow(_cursor, "participantSid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMediaSid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSid");
      final int _cursorIndexOfMediaFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFileName");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfMediaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfMediaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadId");
      final int _cursorIndexOfMediaDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadedBytes");
      final int _cursorIndexOfMediaDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadState");
      final int _cursorIndexOfMediaUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploading");
      final int _cursorIndexOfMediaUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadedBytes");
      final int _cursorIndexOfMediaUploadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadUri");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final MessageDataItem _result;
      // moveToFirst is false for an empty result. That is the only path on which this method
      // returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpConversationSid;
        if (_cursor.isNull(_cursorIndexOfConversationSid)) {
          _tmpConversationSid = null;
        } else {
          _tmpConversationSid = _cursor.getString(_cursorIndexOfConversationSid);
        }
        final String _tmpParticipantSid;
        if (_cursor.isNull(_cursorIndexOfParticipantSid)) {
          _tmpParticipantSid = null;
        } else {
          _tmpParticipantSid = _cursor.getString(_cursorIndexOfParticipantSid);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final long _tmpIndex;
        _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
        final String _tmpAttributes;
        if (_cursor.isNull(_cursorIndexOfAttributes)) {
          _tmpAttributes = null;
        } else {
          _tmpAttributes = _cursor.getString(_cursorIndexOfAttributes);
        }
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpMediaSid;
        if (_cursor.isNull(_cursorIndexOfMediaSid)) {
          _tmpMediaSid = null;
        } else {
          _tmpMediaSid = _cursor.getString(_cursorIndexOfMediaSid);
        }
        final String _tmpMediaFileName;
        if (_cursor.isNull(_cursorIndexOfMediaFileName)) {
          _tmpMediaFileName = null;
        } else {
          _tmpMediaFileName = _cursor.getString(_cursorIndexOfMediaFileName);
        }
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        final Long _tmpMediaSize;
        if (_cursor.isNull(_cursorIndexOfMediaSize)) {
          _tmpMediaSize = null;
        } else {
          _tmpMediaSize = _cursor.getLong(_cursorIndexOfMediaSize);
        }
        final String _tmpMediaUri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMediaUri = null;
        } else {
          _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final Long _tmpMediaDownloadId;
        if (_cursor.isNull(_cursorIndexOfMediaDownloadId)) {
          _tmpMediaDownloadId = null;
        } else {
          _tmpMediaDownloadId = _cursor.getLong(_cursorIndexOfMediaDownloadId);
        }
        final Long _tmpMediaDownloadedBytes;
        if (_cursor.isNull(_cursorIndexOfMediaDownloadedBytes)) {
          _tmpMediaDownloadedBytes = null;
        } else {
          _tmpMediaDownloadedBytes = _cursor.getLong(_cursorIndexOfMediaDownloadedBytes);
        }
        final int _tmpMediaDownloadState;
        _tmpMediaDownloadState = _cursor.getInt(_cursorIndexOfMediaDownloadState);
        final boolean _tmpMediaUploading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMediaUploading);
        _tmpMediaUploading = _tmp != 0;
        final Long _tmpMediaUploadedBytes;
        if (_cursor.isNull(_cursorIndexOfMediaUploadedBytes)) {
          _tmpMediaUploadedBytes = null;
        } else {
          _tmpMediaUploadedBytes = _cursor.getLong(_cursorIndexOfMediaUploadedBytes);
        }
        final String _tmpMediaUploadUri;
        if (_cursor.isNull(_cursorIndexOfMediaUploadUri)) {
          _tmpMediaUploadUri = null;
        } else {
          _tmpMediaUploadUri = _cursor.getString(_cursorIndexOfMediaUploadUri);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        // The row becomes a MessageDataItem built in the same column order as the paged reader, so
        // both paths return identical objects for the same row.
        _result = new MessageDataItem(_tmpSid,_tmpConversationSid,_tmpParticipantSid,_tmpType,_tmpAuthor,_tmpDateCreated,_tmpBody,_tmpIndex,_tmpAttributes,_tmpDirection,_tmpSendStatus,_tmpUuid,_tmpUrl,_tmpMediaSid,_tmpMediaFileName,_tmpMediaType,_tmpMediaSize,_tmpMediaUri,_tmpMediaDownloadId,_tmpMediaDownloadedBytes,_tmpMediaDownloadState,_tmpMediaUploading,_tmpMediaUploadedBytes,_tmpMediaUploadUri,_tmpErrorCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a column throws, which
      // returns the query object to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  // Has no ORDER BY and reads only the first row. If several rows share a sid, the one returned is
  // whichever SQLite yields first. A null sid never matches and returns null.
  @Override
  public MessageDataItem getMessageBySid(final String sid) {
    final String _sql = "SELECT * FROM message_table WHERE sid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sid);
    }
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfConversationSid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSid");
      final int _cursorIndexOfParticipantSid = CursorUtil.getColumnIndexOrThrow(_cursor, "participantSid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMediaSid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSid");
      final int _cursorIndexOfMediaFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFileName");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfMediaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfMediaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadId");
      final int _cursorIndexOfMediaDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadedBytes");
      final int _cursorIndexOfMediaDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadState");
      final int _cursorIndexOfMediaUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploading");
      final int _cursorIndexOfMediaUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadedBytes");
      final int _cursorIndexOfMediaUploadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadUri");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final MessageDataItem _result;
      // Rows after the first are never read, so duplicates do not cause an error here.
      if (_cursor.moveToFirst()) {
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpConversationSid;
        if (_cursor.isNull(_cursorIndexOfConversationSid)) {
          _tmpConversationSid = null;
        } else {
          _tmpConversationSid = _cursor.getString(_cursorIndexOfConversationSid);
        }
        final String _tmpParticipantSid;
        if (_cursor.isNull(_cursorIndexOfParticipantSid)) {
          _tmpParticipantSid = null;
        } else {
          _tmpParticipantSid = _cursor.getString(_cursorIndexOfParticipantSid);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final long _tmpIndex;
        _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
        final String _tmpAttributes;
        if (_cursor.isNull(_cursorIndexOfAttributes)) {
          _tmpAttributes = null;
        } else {
          _tmpAttributes = _cursor.getString(_cursorIndexOfAttributes);
        }
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpMediaSid;
        if (_cursor.isNull(_cursorIndexOfMediaSid)) {
          _tmpMediaSid = null;
        } else {
          _tmpMediaSid = _cursor.getString(_cursorIndexOfMediaSid);
        }
        final String _tmpMediaFileName;
        if (_cursor.isNull(_cursorIndexOfMediaFileName)) {
          _tmpMediaFileName = null;
        } else {
          _tmpMediaFileName = _cursor.getString(_cursorIndexOfMediaFileName);
        }
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        final Long _tmpMediaSize;
        if (_cursor.isNull(_cursorIndexOfMediaSize)) {
          _tmpMediaSize = null;
        } else {
          _tmpMediaSize = _cursor.getLong(_cursorIndexOfMediaSize);
        }
        final String _tmpMediaUri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMediaUri = null;
        } else {
          _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final Long _tmpMediaDownloadId;
        if (_cursor.isNull(_cursorIndexOfMediaDownloadId)) {
          _tmpMediaDownloadId = null;
        } else {
          _tmpMediaDownloadId = _cursor.getLong(_cursorIndexOfMediaDownloadId);
        }
        final Long _tmpMediaDownloadedBytes;
        if (_cursor.isNull(_cursorIndexOfMediaDownloadedBytes)) {
          _tmpMediaDownloadedBytes = null;
        } else {
          _tmpMediaDownloadedBytes = _cursor.getLong(_cursorIndexOfMediaDownloadedBytes);
        }
        final int _tmpMediaDownloadState;
        _tmpMediaDownloadState = _cursor.getInt(_cursorIndexOfMediaDownloadState);
        final boolean _tmpMediaUploading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMediaUploading);
        _tmpMediaUploading = _tmp != 0;
        final Long _tmpMediaUploadedBytes;
        if (_cursor.isNull(_cursorIndexOfMediaUploadedBytes)) {
          _tmpMediaUploadedBytes = null;
        } else {
          _tmpMediaUploadedBytes = _cursor.getLong(_cursorIndexOfMediaUploadedBytes);
        }
        final String _tmpMediaUploadUri;
        if (_cursor.isNull(_cursorIndexOfMediaUploadUri)) {
          _tmpMediaUploadUri = null;
        } else {
          _tmpMediaUploadUri = _cursor.getString(_cursorIndexOfMediaUploadUri);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        _result = new MessageDataItem(_tmpSid,_tmpConversationSid,_tmpParticipantSid,_tmpType,_tmpAuthor,_tmpDateCreated,_tmpBody,_tmpIndex,_tmpAttributes,_tmpDirection,_tmpSendStatus,_tmpUuid,_tmpUrl,_tmpMediaSid,_tmpMediaFileName,_tmpMediaType,_tmpMediaSize,_tmpMediaUri,_tmpMediaDownloadId,_tmpMediaDownloadedBytes,_tmpMediaDownloadState,_tmpMediaUploading,_tmpMediaUploadedBytes,_tmpMediaUploadUri,_tmpErrorCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query lets RoomSQLiteQuery.acquire hand the same object to a later query
      // with one argument.
      _statement.release();
    }
  }

  // Same reading path as getMessageBySid but keyed on uuid. A row stored without a uuid cannot be
  // found this way, and a null uuid returns null.
  @Override
  public MessageDataItem getMessageByUuid(final String uuid) {
    final String _sql = "SELECT * FROM message_table WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfConversationSid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationSid");
      final int _cursorIndexOfParticipantSid = CursorUtil.getColumnIndexOrThrow(_cursor, "participantSid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "dateCreated");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
      final int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
      final int _cursorIndexOfSendStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sendStatus");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfMediaSid = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSid");
      final int _cursorIndexOfMediaFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaFileName");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaSize");
      final int _cursorIndexOfMediaUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUri");
      final int _cursorIndexOfMediaDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadId");
      final int _cursorIndexOfMediaDownloadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadedBytes");
      final int _cursorIndexOfMediaDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaDownloadState");
      final int _cursorIndexOfMediaUploading = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploading");
      final int _cursorIndexOfMediaUploadedBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadedBytes");
      final int _cursorIndexOfMediaUploadUri = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaUploadUri");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final MessageDataItem _result;
      // An empty result returns null, for example after delete removed the row.
      if (_cursor.moveToFirst()) {
        final String _tmpSid;
        if (_cursor.isNull(_cursorIndexOfSid)) {
          _tmpSid = null;
        } else {
          _tmpSid = _cursor.getString(_cursorIndexOfSid);
        }
        final String _tmpConversationSid;
        if (_cursor.isNull(_cursorIndexOfConversationSid)) {
          _tmpConversationSid = null;
        } else {
          _tmpConversationSid = _cursor.getString(_cursorIndexOfConversationSid);
        }
        final String _tmpParticipantSid;
        if (_cursor.isNull(_cursorIndexOfParticipantSid)) {
          _tmpParticipantSid = null;
        } else {
          _tmpParticipantSid = _cursor.getString(_cursorIndexOfParticipantSid);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final long _tmpDateCreated;
        _tmpDateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final String _tmpBody;
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _tmpBody = null;
        } else {
          _tmpBody = _cursor.getString(_cursorIndexOfBody);
        }
        final long _tmpIndex;
        _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
        final String _tmpAttributes;
        if (_cursor.isNull(_cursorIndexOfAttributes)) {
          _tmpAttributes = null;
        } else {
          _tmpAttributes = _cursor.getString(_cursorIndexOfAttributes);
        }
        final int _tmpDirection;
        _tmpDirection = _cursor.getInt(_cursorIndexOfDirection);
        final int _tmpSendStatus;
        _tmpSendStatus = _cursor.getInt(_cursorIndexOfSendStatus);
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpMediaSid;
        if (_cursor.isNull(_cursorIndexOfMediaSid)) {
          _tmpMediaSid = null;
        } else {
          _tmpMediaSid = _cursor.getString(_cursorIndexOfMediaSid);
        }
        final String _tmpMediaFileName;
        if (_cursor.isNull(_cursorIndexOfMediaFileName)) {
          _tmpMediaFileName = null;
        } else {
          _tmpMediaFileName = _cursor.getString(_cursorIndexOfMediaFileName);
        }
        final String _tmpMediaType;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmpMediaType = null;
        } else {
          _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        }
        final Long _tmpMediaSize;
        if (_cursor.isNull(_cursorIndexOfMediaSize)) {
          _tmpMediaSize = null;
        } else {
          _tmpMediaSize = _cursor.getLong(_cursorIndexOfMediaSize);
        }
        final String _tmpMediaUri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMediaUri = null;
        } else {
          _tmpMediaUri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final Long _tmpMediaDownloadId;
        if (_cursor.isNull(_cursorIndexOfMediaDownloadId)) {
          _tmpMediaDownloadId = null;
        } else {
          _tmpMediaDownloadId = _cursor.getLong(_cursorIndexOfMediaDownloadId);
        }
        final Long _tmpMediaDownloadedBytes;
        if (_cursor.isNull(_cursorIndexOfMediaDownloadedBytes)) {
          _tmpMediaDownloadedBytes = null;
        } else {
          _tmpMediaDownloadedBytes = _cursor.getLong(_cursorIndexOfMediaDownloadedBytes);
        }
        final int _tmpMediaDownloadState;
        _tmpMediaDownloadState = _cursor.getInt(_cursorIndexOfMediaDownloadState);
        final boolean _tmpMediaUploading;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMediaUploading);
        _tmpMediaUploading = _tmp != 0;
        final Long _tmpMediaUploadedBytes;
        if (_cursor.isNull(_cursorIndexOfMediaUploadedBytes)) {
          _tmpMediaUploadedBytes = null;
        } else {
          _tmpMediaUploadedBytes = _cursor.getLong(_cursorIndexOfMediaUploadedBytes);
        }
        final String _tmpMediaUploadUri;
        if (_cursor.isNull(_cursorIndexOfMediaUploadUri)) {
          _tmpMediaUploadUri = null;
        } else {
          _tmpMediaUploadUri = _cursor.getString(_cursorIndexOfMediaUploadUri);
        }
        final int _tmpErrorCode;
        _tmpErrorCode = _cursor.getInt(_cursorIndexOfErrorCode);
        // The object is rebuilt from the row with the same 25 values that were bound when the row
        // was inserted.
        _result = new MessageDataItem(_tmpSid,_tmpConversationSid,_tmpParticipantSid,_tmpType,_tmpAuthor,_tmpDateCreated,_tmpBody,_tmpIndex,_tmpAttributes,_tmpDirection,_tmpSendStatus,_tmpUuid,_tmpUrl,_tmpMediaSid,_tmpMediaFileName,_tmpMediaType,_tmpMediaSize,_tmpMediaUri,_tmpMediaDownloadId,_tmpMediaDownloadedBytes,_tmpMediaDownloadState,_tmpMediaUploading,_tmpMediaUploadedBytes,_tmpMediaUploadUri,_tmpErrorCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps straight to a String, int, long, Long or
  // boolean, so no TypeConverter classes are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
