/*
 * A Room database holds a local cache of three tables: conversations, messages and participants,
 * at schema version 1. createOpenHelper wires a RoomOpenHelper delegate that creates or drops the
 * tables and forwards create, open and destructive-migration events to any registered callbacks.
 * Each time the database is opened, the delegate compares the on-disk columns of every table
 * against the expected definitions. createInvalidationTracker lists the same three tables so
 * observers are told about writes to them. The DAOs are created lazily, once per database
 * instance, and clearAllTables empties all three tables in a single transaction.
 */
package com.zenvenor.appsorianasf.feature_twilio.data.localCache;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.ConversationsDao;
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.ConversationsDao_Impl;
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.MessagesDao;
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.MessagesDao_Impl;
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.ParticipantsDao;
import com.zenvenor.appsorianasf.feature_twilio.data.localCache.dao.ParticipantsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalCacheProvider_Impl extends LocalCacheProvider {
  // Volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
  // read it without locking.
  private volatile ConversationsDao _conversationsDao;

  private volatile MessagesDao _messagesDao;

  private volatile ParticipantsDao _participantsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; opening a file with a different stored version triggers the
    // migration path and these hooks.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Conversations are keyed by sid alone, so inserting a row with the same sid conflicts
        // with the existing row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_table` (`sid` TEXT NOT NULL, `friendlyName` TEXT NOT NULL, `attributes` TEXT NOT NULL, `uniqueName` TEXT NOT NULL, `dateUpdated` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `lastMessageDate` INTEGER NOT NULL, `lastMessageText` TEXT NOT NULL, `lastMessageSendStatus` INTEGER NOT NULL, `createdBy` TEXT NOT NULL, `participantsCount` INTEGER NOT NULL, `messagesCount` INTEGER NOT NULL, `unreadMessagesCount` INTEGER NOT NULL, `participatingStatus` INTEGER NOT NULL, `notificationLevel` INTEGER NOT NULL, PRIMARY KEY(`sid`))");
        // Messages use the composite key (sid, uuid), so two rows may share a sid as long as their
        // uuid differs. body and the media columns are the only nullable ones.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`sid` TEXT NOT NULL, `conversationSid` TEXT NOT NULL, `participantSid` TEXT NOT NULL, `type` INTEGER NOT NULL, `author` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, `body` TEXT, `index` INTEGER NOT NULL, `attributes` TEXT NOT NULL, `direction` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `url` TEXT NOT NULL, `mediaSid` TEXT, `mediaFileName` TEXT, `mediaType` TEXT, `mediaSize` INTEGER, `mediaUri` TEXT, `mediaDownloadId` INTEGER, `mediaDownloadedBytes` INTEGER, `mediaDownloadState` INTEGER NOT NULL, `mediaUploading` INTEGER NOT NULL, `mediaUploadedBytes` INTEGER, `mediaUploadUri` TEXT, `errorCode` INTEGER NOT NULL, PRIMARY KEY(`sid`, `uuid`))");
        // Participants are keyed by sid; the last-read index and timestamp are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `participant_table` (`sid` TEXT NOT NULL, `identity` TEXT NOT NULL, `conversationSid` TEXT NOT NULL, `friendlyName` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `lastReadMessageIndex` INTEGER, `lastReadTimestamp` TEXT, `typing` INTEGER NOT NULL, PRIMARY KEY(`sid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash in row 42. On later opens it is compared against the
        // first hash passed to RoomOpenHelper, so the two strings must stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '14495444d5baaa8db9d09454766b5b42')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping all three tables runs during a destructive migration; each registered callback
        // is then told via onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `conversation_table`");
        _db.execSQL("DROP TABLE IF EXISTS `message_table`");
        _db.execSQL("DROP TABLE IF EXISTS `participant_table`");
        // mCallbacks is null when no callbacks were registered, so each forwarding loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised on the same
        // connection.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs, so migrations can alter tables
        // without triggers firing.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column is described as name, SQLite type, not-null, primary-key position (0 for
        // none) and default. The map size, 15, equals the column count.
        final HashMap<String, TableInfo.Column> _columnsConversationTable = new HashMap<String, TableInfo.Column>(15);
        // Primary-key position 1 makes sid the only key column of this table.
        _columnsConversationTable.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("uniqueName", new TableInfo.Column("uniqueName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("dateUpdated", new TableInfo.Column("dateUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("lastMessageDate", new TableInfo.Column("lastMessageDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("lastMessageText", new TableInfo.Column("lastMessageText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("lastMessageSendStatus", new TableInfo.Column("lastMessageSendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("createdBy", new TableInfo.Column("createdBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("participantsCount", new TableInfo.Column("participantsCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("messagesCount", new TableInfo.Column("messagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("unreadMessagesCount", new TableInfo.Column("unreadMessagesCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("participatingStatus", new TableInfo.Column("participatingStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationTable.put("notificationLevel", new TableInfo.Column("notificationLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConversationTable = new TableInfo("conversation_table", _columnsConversationTable, _foreignKeysConversationTable, _indicesConversationTable);
        // Reads the actual columns, foreign keys and indices from the open database for
        // comparison.
        final TableInfo _existingConversationTable = TableInfo.read(_db, "conversation_table");
        // Any difference, such as a missing column or a changed nullability, returns a failure
        // naming the entity and both shapes, which stops the database from opening.
        if (!_infoConversationTable.equals(_existingConversationTable)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_table(com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ConversationDataItem).\n"
                  + " Expected:\n" + _infoConversationTable + "\n"
                  + " Found:\n" + _existingConversationTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<String, TableInfo.Column>(25);
        _columnsMessageTable.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("conversationSid", new TableInfo.Column("conversationSid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("participantSid", new TableInfo.Column("participantSid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // body is declared not-null = false, matching the plain TEXT column in the CREATE
        // statement; changing either side alone fails validation.
        _columnsMessageTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("attributes", new TableInfo.Column("attributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 places uuid second in the key, after sid at position 1, matching PRIMARY
        // KEY(`sid`, `uuid`).
        _columnsMessageTable.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaSid", new TableInfo.Column("mediaSid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaFileName", new TableInfo.Column("mediaFileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaType", new TableInfo.Column("mediaType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaSize", new TableInfo.Column("mediaSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaUri", new TableInfo.Column("mediaUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaDownloadId", new TableInfo.Column("mediaDownloadId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaDownloadedBytes", new TableInfo.Column("mediaDownloadedBytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaDownloadState", new TableInfo.Column("mediaDownloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaUploading", new TableInfo.Column("mediaUploading", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaUploadedBytes", new TableInfo.Column("mediaUploadedBytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("mediaUploadUri", new TableInfo.Column("mediaUploadUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added on disk by other means also
        // makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageTable = new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
        final TableInfo _existingMessageTable = TableInfo.read(_db, "message_table");
        if (!_infoMessageTable.equals(_existingMessageTable)) {
          return new RoomOpenHelper.ValidationResult(false, "message_table(com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.MessageDataItem).\n"
                  + " Expected:\n" + _infoMessageTable + "\n"
                  + " Found:\n" + _existingMessageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsParticipantTable = new HashMap<String, TableInfo.Column>(8);
        _columnsParticipantTable.put("sid", new TableInfo.Column("sid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("identity", new TableInfo.Column("identity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("conversationSid", new TableInfo.Column("conversationSid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("friendlyName", new TableInfo.Column("friendlyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("lastReadMessageIndex", new TableInfo.Column("lastReadMessageIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("lastReadTimestamp", new TableInfo.Column("lastReadTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsParticipantTable.put("typing", new TableInfo.Column("typing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysParticipantTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesParticipantTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoParticipantTable = new TableInfo("participant_table", _columnsParticipantTable, _foreignKeysParticipantTable, _indicesParticipantTable);
        // The participant table is checked last; a failure on an earlier table returns before this
        // check runs.
        final TableInfo _existingParticipantTable = TableInfo.read(_db, "participant_table");
        if (!_infoParticipantTable.equals(_existingParticipantTable)) {
          return new RoomOpenHelper.ValidationResult(false, "participant_table(com.zenvenor.appsorianasf.feature_twilio.data.localCache.entity.ParticipantDataItem).\n"
                  + " Expected:\n" + _infoParticipantTable + "\n"
                  + " Found:\n" + _existingParticipantTable);
        }
        // Reached only when all three tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "14495444d5baaa8db9d09454766b5b42", "02a4e69fcb2a7288b91561f4f54ff69d");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory, usually the framework SQLite one, builds the helper that opens the
    // file and drives the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist, so both maps are empty and only the three table names
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversation_table","message_table","participant_table");
  }

  @Override
  public void clearAllTables() {
    // Clearing touches disk, so calling this on the main thread fails at once.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction, so either all tables are emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `conversation_table`");
      _db.execSQL("DELETE FROM `message_table`");
      _db.execSQL("DELETE FROM `participant_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended even when a delete throws, so the connection is never left
      // holding it.
      super.endTransaction();
      // A full WAL checkpoint writes the deleted pages back into the main database file before
      // VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction leaves that transaction open and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters it needs, so Room can check that they were
    // supplied when the database is built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConversationsDao.class, ConversationsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagesDao.class, MessagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ParticipantsDao.class, ParticipantsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set, because no auto-migration specs are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations exist, so version changes must be handled by explicitly added migrations
    // or a destructive fallback.
    return new ArrayList<Migration>();
  }

  @Override
  public ConversationsDao conversationsDao() {
    // Fast path without locking once the DAO exists; the volatile read guarantees a fully built
    // instance.
    if (_conversationsDao != null) {
      return _conversationsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing here still create only one
        // ConversationsDao_Impl.
        if(_conversationsDao == null) {
          _conversationsDao = new ConversationsDao_Impl(this);
        }
        return _conversationsDao;
      }
    }
  }

  @Override
  public MessagesDao messagesDao() {
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      synchronized(this) {
        // The same double-checked creation as conversationsDao, for the messages DAO.
        if(_messagesDao == null) {
          _messagesDao = new MessagesDao_Impl(this);
        }
        return _messagesDao;
      }
    }
  }

  @Override
  public ParticipantsDao participantsDao() {
    if (_participantsDao != null) {
      return _participantsDao;
    } else {
      synchronized(this) {
        // The same double-checked creation, so at most one ParticipantsDao_Impl exists per
        // database instance.
        if(_participantsDao == null) {
          _participantsDao = new ParticipantsDao_Impl(this);
        }
        return _participantsDao;
      }
    }
  }
}
