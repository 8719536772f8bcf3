/*
 * Supplies the concrete Room database behind RoomDb. createOpenHelper() wraps a RoomOpenHelper
 * delegate in the configured SQLite open helper, and that delegate creates, drops, validates and
 * opens the schema. On first creation it writes the tables and the identity row, then runs each
 * registered callback's onCreate(); on every open it sets up the invalidation tracker and runs the
 * onOpen() callbacks. clearAllTables() empties the same four tables that
 * createInvalidationTracker() watches. getNoteDao() hands out one lazily built NoteDao_Impl bound
 * to this database.
 */
package com.alvolia.android.notepad.Room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.notes.db.NoteDao;

import app.notes.db.NoteDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Schema version 1 with four tables: note, label, label_set and set_info. The CREATE statements,
 * the expected-schema checks and the table list in createInvalidationTracker() must stay in step
 * with each other.
 */
public final class RoomDb_Impl extends RoomDb {

    /**
     * volatile so that the unlocked read in getNoteDao() sees either null or a fully built DAO
     * published by another thread.
     */
    public volatile NoteDao _noteDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {

        // Declares schema version 1; the first hash after the delegate must equal the one
        // createAllTables() writes into room_master_table.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drop order does not matter because none of the tables declares a foreign key.
                _db.execSQL("DROP TABLE IF EXISTS `note`");
                _db.execSQL("DROP TABLE IF EXISTS `label`");
                _db.execSQL("DROP TABLE IF EXISTS `label_set`");
                _db.execSQL("DROP TABLE IF EXISTS `set_info`");
                List<RoomDatabase.Callback> _callbacks = RoomDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // The loop only checks each registered callback for null; a null entry
                        // throws NullPointerException.
                        Objects.requireNonNull(RoomDb_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // Runs for a new file after createAllTables() has built the schema, so the seed
            // inserts queued by RoomDb find their tables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> _callbacks = RoomDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each registered callback's onCreate() runs here, including
                        // RoomDb.createCallback, so the seed inserts start from this method.
                        RoomDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The field is set before internalInitInvalidationTracker() and the callbacks run, so
                // both already see the open database.
                RoomDb_Impl.this.mDatabase = _db;
                RoomDb_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> _callbacks = RoomDb_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Each statement uses IF NOT EXISTS, so it does not fail on a file that already has
            // some of these tables.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `status` INTEGER NOT NULL, `udate` INTEGER NOT NULL, `cdate` INTEGER NOT NULL)");
                // onValidateSchema() expects these exact index names, so renaming an index here
                // without changing it there fails validation on the next open.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_note_seq` ON `note` (`seq`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `label` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` TEXT, `cdate` INTEGER NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_label_seq` ON `label` (`seq`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `label_set` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_note` INTEGER NOT NULL, `seq_label` INTEGER NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_label_set_seq` ON `label_set` (`seq`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_label_set_seq_note` ON `label_set` (`seq_note`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_label_set_seq_label` ON `label_set` (`seq_label`)");
                // set_info is keyed by set_type with no AUTOINCREMENT, so there can be only one
                // row per type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `set_info` (`set_type` INTEGER NOT NULL, `set_value` TEXT, PRIMARY KEY(`set_type`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_set_info_set_type` ON `set_info` (`set_type`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash that later opens compare with the hash passed to
                // RoomOpenHelper.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b621df6820705811b465a584ed73b6b4')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's helper removes its FTS sync triggers before migration steps run.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsNote = new HashMap<String, TableInfo.Column>(6);
                // Column arguments are name, type, not-null flag, primary-key position (1 for seq,
                // 0 for the rest), default value and origin.
                _columnsNote.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNote.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNote.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNote.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNote.put("udate", new TableInfo.Column("udate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNote.put("cdate", new TableInfo.Column("cdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys are expected, so a file whose note table declares one fails the
                // check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysNote = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNote = new HashSet<TableInfo.Index>(1);
                _indicesNote.add(new TableInfo.Index("index_note_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
                final TableInfo _infoNote = new TableInfo("note", _columnsNote, _foreignKeysNote, _indicesNote);
                final TableInfo _existingNote = TableInfo.read(_db, "note");
                if (!_infoNote.equals(_existingNote)) {
                    return new RoomOpenHelper.ValidationResult(false, "note(com.alvolia.android.notepad.Room.RoomEntity.NoteTb).\n"
                            + " Expected:\n" + _infoNote + "\n"
                            + " Found:\n" + _existingNote);
                }
                final HashMap<String, TableInfo.Column> _columnsLabel = new HashMap<String, TableInfo.Column>(4);
                _columnsLabel.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLabel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLabel.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLabel.put("cdate", new TableInfo.Column("cdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLabel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLabel = new HashSet<TableInfo.Index>(1);
                _indicesLabel.add(new TableInfo.Index("index_label_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
                final TableInfo _infoLabel = new TableInfo("label", _columnsLabel, _foreignKeysLabel, _indicesLabel);
                final TableInfo _existingLabel = TableInfo.read(_db, "label");
                if (!_infoLabel.equals(_existingLabel)) {
                    return new RoomOpenHelper.ValidationResult(false, "label(com.alvolia.android.notepad.Room.RoomEntity.labelTb).\n"
                            + " Expected:\n" + _infoLabel + "\n"
                            + " Found:\n" + _existingLabel);
                }
                final HashMap<String, TableInfo.Column> _columnsLabelSet = new HashMap<String, TableInfo.Column>(3);
                _columnsLabelSet.put("seq", new TableInfo.Column("seq", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLabelSet.put("seq_note", new TableInfo.Column("seq_note", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLabelSet.put("seq_label", new TableInfo.Column("seq_label", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLabelSet = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLabelSet = new HashSet<TableInfo.Index>(3);
                _indicesLabelSet.add(new TableInfo.Index("index_label_set_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
                _indicesLabelSet.add(new TableInfo.Index("index_label_set_seq_note", false, Arrays.asList("seq_note"), Arrays.asList("ASC")));
                _indicesLabelSet.add(new TableInfo.Index("index_label_set_seq_label", false, Arrays.asList("seq_label"), Arrays.asList("ASC")));
                final TableInfo _infoLabelSet = new TableInfo("label_set", _columnsLabelSet, _foreignKeysLabelSet, _indicesLabelSet);
                final TableInfo _existingLabelSet = TableInfo.read(_db, "label_set");
                if (!_infoLabelSet.equals(_existingLabelSet)) {
                    return new RoomOpenHelper.ValidationResult(false, "label_set(com.alvolia.android.notepad.Room.RoomEntity.labelSetTb).\n"
                            + " Expected:\n" + _infoLabelSet + "\n"
                            + " Found:\n" + _existingLabelSet);
                }
                final HashMap<String, TableInfo.Column> _columnsSetInfo = new HashMap<String, TableInfo.Column>(2);
                _columnsSetInfo.put("set_type", new TableInfo.Column("set_type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSetInfo.put("set_value", new TableInfo.Column("set_value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSetInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSetInfo = new HashSet<TableInfo.Index>(1);
                _indicesSetInfo.add(new TableInfo.Index("index_set_info_set_type", false, Arrays.asList("set_type"), Arrays.asList("ASC")));
                final TableInfo _infoSetInfo = new TableInfo("set_info", _columnsSetInfo, _foreignKeysSetInfo, _indicesSetInfo);
                final TableInfo _existingSetInfo = TableInfo.read(_db, "set_info");
                if (!_infoSetInfo.equals(_existingSetInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "set_info(com.alvolia.android.notepad.Room.RoomEntity.SetInfoTb).\n"
                            + " Expected:\n" + _infoSetInfo + "\n"
                            + " Found:\n" + _existingSetInfo);
                }
                // Reached only when all four tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b621df6820705811b465a584ed73b6b4", "8b7afccc87cccdfa56de85a9325e174d");
        // configuration.name is the file name given to Room.databaseBuilder, which is
        // "sweet_notes" when built through RoomDb.getInstance().
        Context context = configuration.context;
        String name = configuration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }

        // The RoomOpenHelper is installed as the SQLite callback, so the delegate methods above
        // run when the returned helper first opens the file.
        SupportSQLiteOpenHelper.Configuration configBuilder = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(configBuilder);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema declares no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers registered for any of these table names are notified after writes to that
        // table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "note","label","label_set","set_info");
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrations) {
        // No automatic migrations exist, so a version change depends on manual migrations or the
        // destructive fallback RoomDb enables.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // NoteDao needs no type converters, so its entry maps to an empty list.
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // The thread check runs before the writable database is opened, ahead of any delete.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, and endTransaction() in finally rolls them
            // back if any fails before setTransactionSuccessful(). room_master_table is not
            // touched, so the identity hash survives.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `note`");
            _db.execSQL("DELETE FROM `label`");
            _db.execSQL("DELETE FROM `label_set`");
            _db.execSQL("DELETE FROM `set_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public NoteDao getNoteDao() {
        // Fast path with no locking once the DAO exists; the second null check inside synchronized
        // keeps two racing threads from each building one.
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new NoteDao_Impl(this);
                }
                return _noteDao;
            }
        }
    }
}
