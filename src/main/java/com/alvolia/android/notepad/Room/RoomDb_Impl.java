package com.alvolia.android.notepad.Room;

import android.content.Context;

import c.w.h;
import c.w.j;
import c.w.k;

import app.notes.db.NoteDao;

import app.notes.db.NoteDaoImpl;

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
 * the expected-schema checks and the table list in e() must stay in step with each other.
 */
public final class RoomDb_Impl extends RoomDb {

    public volatile NoteDao _noteDao;

    @Override
    public c.y.a.c_2 f(c.w.c_2 configuration) {

        // The first hash string passed below must equal the identity_hash written into
        // room_master_table in the CREATE step.
        final k openHelper = new k(configuration, new k.a_2(1) {
            @Override
            public void b(c.y.a.b_2 _db) {
                _db.i("DROP TABLE IF EXISTS `note`");
                _db.i("DROP TABLE IF EXISTS `label`");
                _db.i("DROP TABLE IF EXISTS `label_set`");
                _db.i("DROP TABLE IF EXISTS `set_info`");
                List<j.b_2> _callbacks = RoomDb_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each callback is only checked for null here; none is invoked.
                        Objects.requireNonNull(RoomDb_Impl.this.f.get(_i));
                    }
                }
            }

            @Override
            public void c(c.y.a.b_2 _db) {
                List<j.b_2> _callbacks = RoomDb_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Each registered callback's a() runs here, including
                        // RoomDb.createCallback, so the seed inserts start from this method.
                        RoomDb_Impl.this.f.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(c.y.a.b_2 _db) {
                // The field is set before n() and the callbacks run, so both already see the open
                // database.
                RoomDb_Impl.this.a = _db;
                RoomDb_Impl.this.n(_db);
                List<j.b_2> _callbacks = RoomDb_Impl.this.f;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        RoomDb_Impl.this.f.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void a(c.y.a.b_2 _db) {
                // IF NOT EXISTS lets these statements run against a file that already holds the
                // tables without failing.
                _db.i("CREATE TABLE IF NOT EXISTS `note` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `status` INTEGER NOT NULL, `udate` INTEGER NOT NULL, `cdate` INTEGER NOT NULL)");
                _db.i("CREATE INDEX IF NOT EXISTS `index_note_seq` ON `note` (`seq`)");
                _db.i("CREATE TABLE IF NOT EXISTS `label` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `color` TEXT, `cdate` INTEGER NOT NULL)");
                _db.i("CREATE INDEX IF NOT EXISTS `index_label_seq` ON `label` (`seq`)");
                _db.i("CREATE TABLE IF NOT EXISTS `label_set` (`seq` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `seq_note` INTEGER NOT NULL, `seq_label` INTEGER NOT NULL)");
                _db.i("CREATE INDEX IF NOT EXISTS `index_label_set_seq` ON `label_set` (`seq`)");
                _db.i("CREATE INDEX IF NOT EXISTS `index_label_set_seq_note` ON `label_set` (`seq_note`)");
                _db.i("CREATE INDEX IF NOT EXISTS `index_label_set_seq_label` ON `label_set` (`seq_label`)");
                _db.i("CREATE TABLE IF NOT EXISTS `set_info` (`set_type` INTEGER NOT NULL, `set_value` TEXT, PRIMARY KEY(`set_type`))");
                _db.i("CREATE INDEX IF NOT EXISTS `index_set_info_set_type` ON `set_info` (`set_type`)");
                _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id of 42 combined with OR REPLACE keeps exactly one row in this table.
                _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b621df6820705811b465a584ed73b6b4')");
            }

            @Override
            public void e(c.y.a.b_2 _db) {
            }

            @Override
            public void f(c.y.a.b_2 _db) {
                c.w.p.b_2.a(_db);
            }

            @Override
            public k.b_2 g(c.y.a.b_2 _db) {
                // Each column entry mirrors its CREATE statement. For example, seq gets true, 1
                // because it is NOT NULL and the first primary-key column, while title gets false,
                // 0 because it is nullable and not part of the key. Each map's capacity equals its
                // table's column count.
                final HashMap<String, c.w.p.c_2.a_2> _columnsNote = new HashMap<String, c.w.p.c_2.a_2>(6);
                _columnsNote.put("seq", new c.w.p.c_2.a_2("seq", "INTEGER", true, 1, null, 1));
                _columnsNote.put("title", new c.w.p.c_2.a_2("title", "TEXT", false, 0, null, 1));
                _columnsNote.put("content", new c.w.p.c_2.a_2("content", "TEXT", false, 0, null, 1));
                _columnsNote.put("status", new c.w.p.c_2.a_2("status", "INTEGER", true, 0, null, 1));
                _columnsNote.put("udate", new c.w.p.c_2.a_2("udate", "INTEGER", true, 0, null, 1));
                _columnsNote.put("cdate", new c.w.p.c_2.a_2("cdate", "INTEGER", true, 0, null, 1));
                final HashSet<c.w.p.c_2.b_2> _foreignKeysNote = new HashSet<c.w.p.c_2.b_2>(0);
                final HashSet<c.w.p.c_2.d_2> _indicesNote = new HashSet<c.w.p.c_2.d_2>(1);
                _indicesNote.add(new c.w.p.c_2.d_2("index_note_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
                final c.w.p.c_2 _infoNote = new c.w.p.c_2("note", _columnsNote, _foreignKeysNote, _indicesNote);
                final c.w.p.c_2 _existingNote = c.w.p.c_2.a(_db, "note");
                // The first table that differs ends the check with an Expected/Found message.
                // Tables after it are not compared.
                if (!_infoNote.equals(_existingNote)) {
                    return new k.b_2(false, "note(com.alvolia.android.notepad.Room.RoomEntity.NoteTb).\n"
                            + " Expected:\n" + _infoNote + "\n"
                            + " Found:\n" + _existingNote);
                }
                final HashMap<String, c.w.p.c_2.a_2> _columnsLabel = new HashMap<String, c.w.p.c_2.a_2>(4);
                _columnsLabel.put("seq", new c.w.p.c_2.a_2("seq", "INTEGER", true, 1, null, 1));
                _columnsLabel.put("name", new c.w.p.c_2.a_2("name", "TEXT", false, 0, null, 1));
                _columnsLabel.put("color", new c.w.p.c_2.a_2("color", "TEXT", false, 0, null, 1));
                _columnsLabel.put("cdate", new c.w.p.c_2.a_2("cdate", "INTEGER", true, 0, null, 1));
                final HashSet<c.w.p.c_2.b_2> _foreignKeysLabel = new HashSet<c.w.p.c_2.b_2>(0);
                final HashSet<c.w.p.c_2.d_2> _indicesLabel = new HashSet<c.w.p.c_2.d_2>(1);
                _indicesLabel.add(new c.w.p.c_2.d_2("index_label_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
                final c.w.p.c_2 _infoLabel = new c.w.p.c_2("label", _columnsLabel, _foreignKeysLabel, _indicesLabel);
                final c.w.p.c_2 _existingLabel = c.w.p.c_2.a(_db, "label");
                if (!_infoLabel.equals(_existingLabel)) {
                    return new k.b_2(false, "label(com.alvolia.android.notepad.Room.RoomEntity.labelTb).\n"
                            + " Expected:\n" + _infoLabel + "\n"
                            + " Found:\n" + _existingLabel);
                }
                final HashMap<String, c.w.p.c_2.a_2> _columnsLabelSet = new HashMap<String, c.w.p.c_2.a_2>(3);
                _columnsLabelSet.put("seq", new c.w.p.c_2.a_2("seq", "INTEGER", true, 1, null, 1));
                _columnsLabelSet.put("seq_note", new c.w.p.c_2.a_2("seq_note", "INTEGER", true, 0, null, 1));
                _columnsLabelSet.put("seq_label", new c.w.p.c_2.a_2("seq_label", "INTEGER", true, 0, null, 1));
                final HashSet<c.w.p.c_2.b_2> _foreignKeysLabelSet = new HashSet<c.w.p.c_2.b_2>(0);
                final HashSet<c.w.p.c_2.d_2> _indicesLabelSet = new HashSet<c.w.p.c_2.d_2>(3);
                _indicesLabelSet.add(new c.w.p.c_2.d_2("index_label_set_seq", false, Arrays.asList("seq"), Arrays.asList("ASC")));
                _indicesLabelSet.add(new c.w.p.c_2.d_2("index_label_set_seq_note", false, Arrays.asList("seq_note"), Arrays.asList("ASC")));
                _indicesLabelSet.add(new c.w.p.c_2.d_2("index_label_set_seq_label", false, Arrays.asList("seq_label"), Arrays.asList("ASC")));
                final c.w.p.c_2 _infoLabelSet = new c.w.p.c_2("label_set", _columnsLabelSet, _foreignKeysLabelSet, _indicesLabelSet);
                final c.w.p.c_2 _existingLabelSet = c.w.p.c_2.a(_db, "label_set");
                if (!_infoLabelSet.equals(_existingLabelSet)) {
                    return new k.b_2(false, "label_set(com.alvolia.android.notepad.Room.RoomEntity.labelSetTb).\n"
                            + " Expected:\n" + _infoLabelSet + "\n"
                            + " Found:\n" + _existingLabelSet);
                }
                final HashMap<String, c.w.p.c_2.a_2> _columnsSetInfo = new HashMap<String, c.w.p.c_2.a_2>(2);
                // set_type is the primary key here and is declared without AUTOINCREMENT, so each
                // set_type value holds at most one row.
                _columnsSetInfo.put("set_type", new c.w.p.c_2.a_2("set_type", "INTEGER", true, 1, null, 1));
                _columnsSetInfo.put("set_value", new c.w.p.c_2.a_2("set_value", "TEXT", false, 0, null, 1));
                final HashSet<c.w.p.c_2.b_2> _foreignKeysSetInfo = new HashSet<c.w.p.c_2.b_2>(0);
                final HashSet<c.w.p.c_2.d_2> _indicesSetInfo = new HashSet<c.w.p.c_2.d_2>(1);
                _indicesSetInfo.add(new c.w.p.c_2.d_2("index_set_info_set_type", false, Arrays.asList("set_type"), Arrays.asList("ASC")));
                final c.w.p.c_2 _infoSetInfo = new c.w.p.c_2("set_info", _columnsSetInfo, _foreignKeysSetInfo, _indicesSetInfo);
                final c.w.p.c_2 _existingSetInfo = c.w.p.c_2.a(_db, "set_info");
                if (!_infoSetInfo.equals(_existingSetInfo)) {
                    return new k.b_2(false, "set_info(com.alvolia.android.notepad.Room.RoomEntity.SetInfoTb).\n"
                            + " Expected:\n" + _infoSetInfo + "\n"
                            + " Found:\n" + _existingSetInfo);
                }
                // Reached only when all four tables match.
                return new k.b_2(true, null);
            }
        }, "b621df6820705811b465a584ed73b6b4", "8b7afccc87cccdfa56de85a9325e174d");
        Context context = configuration.b;
        String name = configuration.c;
        // Checked before the config builder is made, so a missing context fails here rather than
        // inside the helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }

        c.y.a.c_2.b_2 configBuilder = new c.y.a.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(configBuilder);
    }

    @Override
    public h e() {
        // There are no shadow tables and no views; only the four named tables are listed.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new h(this, _shadowTablesMap, _viewTables, "note","label","label_set","set_info");
    }

    @Override
    public List<c.w.o.b_2> h(
            Map<Class<? extends c.w.o.a_2>, c.w.o.a_2> autoMigrations) {
        // No automatic migrations are supplied.
        return Arrays.asList(new c.w.o.b_2[0]);
    }

    @Override
    public Set<Class<? extends c.w.o.a_2>> i() {
        return new HashSet<Class<? extends c.w.o.a_2>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> j() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // NoteDao is registered with no type converters.
        _typeConvertersMap.put(NoteDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public NoteDao getNoteDao() {
        // Double-checked creation. Declaring _noteDao volatile makes the fully built object
        // visible to threads taking the unlocked path. The second check inside the lock stops two
        // threads from each creating one.
        if (_noteDao != null) {
            return _noteDao;
        } else {
            synchronized(this) {
                if(_noteDao == null) {
                    _noteDao = new NoteDaoImpl(this);
                }
                return _noteDao;
            }
        }
    }
}
