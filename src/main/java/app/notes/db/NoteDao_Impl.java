/*
 * Implements NoteDao over a RoomDatabase with hand-written SQL against the note, label, label_set
 * and set_info tables. The constructor gives each write method its own SharedSQLiteStatement
 * holder. Each read builds a pooled RoomSQLiteQuery sized to its placeholder count, binds
 * arguments in placeholder order, runs it through DBUtil.query and maps rows by fixed column
 * positions into NoteEntity, LabelEntity or NoteLabel objects. Each write runs in its own
 * transaction, so a multi-step change such as a note plus its label links is several transactions
 * unless the caller wraps them in one.
 */
package app.notes.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write has one shape: bind arguments in placeholder order, call __db.beginTransaction(),
 * execute, call __db.setTransactionSuccessful(), then in finally call __db.endTransaction() and pass
 * the statement back to its holder. setTransactionSuccessful() is skipped when execution throws;
 * the finally steps are not.
 */
public final class NoteDao_Impl implements NoteDao {
  /**
   * The database every statement holder and query in this class runs against; the write methods
   * begin and end their transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Each holder hands out one cached compiled statement while it is free and compiles a fresh one
   * for an overlapping caller; release() frees the cached one for the next acquire().
   */
  public final SharedSQLiteStatement __preparedStmtOfInsertLabel;

  /**
   * Holder for link rows joining one note to one label; deleteLabelSetByNote removes all of a
   * note's links at once.
   */
  public final SharedSQLiteStatement __preparedStmtOfInsertLabelSet;

  public final SharedSQLiteStatement __preparedStmtOfInsertNote;

  public final SharedSQLiteStatement __preparedStmtOfUpdateLabel;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNote;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNoteStatus;

  public final SharedSQLiteStatement __preparedStmtOfDeleteNote;

  public final SharedSQLiteStatement __preparedStmtOfDeleteLabel;

  public final SharedSQLiteStatement __preparedStmtOfDeleteLabelSetByNote;

  public final SharedSQLiteStatement __preparedStmtOfInsertSetInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteSetInfo;

  /**
   * Only supplies each SQL text here; a holder compiles its statement when acquire() first needs
   * it.
   */
  public NoteDao_Impl(RoomDatabase __db) {
    this.__db = __db;

    this.__preparedStmtOfInsertLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "insert into label(name, color, cdate) values(?, ?, ?)";
        return _query;
      }
    };

    this.__preparedStmtOfInsertLabelSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "insert into label_set(seq_note, seq_label) values(?, ?)";
        return _query;
      }
    };

    this.__preparedStmtOfInsertNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders in column order; insertNote binds title, content, status, udate and
        // cdate to indexes 1 to 5.
        final String _query = "insert into note(title, content, status, udate, cdate) values(?, ? ,?, ?, ?)";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run color, name, seq, which is not the parameter order of updateLabel(seq,
        // color, name); updateLabel binds in this SQL order.
        final String _query = "update label set color = ?, name = ? where seq = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update note set title = ?, content = ?, status = ?, udate = ? where seq = ?";
        return _query;
      }
    };

    this.__preparedStmtOfUpdateNoteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // status comes first here although updateNoteStatus takes seq first.
        final String _query = "update note set status = ? where seq = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // seq is the key that every note update, delete and lookup in this class matches on.
        final String _query = "delete from note where seq = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteLabel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from label where seq = ?";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteLabelSetByNote = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every link row of one note; a note with no links makes this a no-op.
        final String _query = "delete from label_set where seq_note = ?";
        return _query;
      }
    };

    this.__preparedStmtOfInsertSetInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Plain insert with no replace clause; whether a second row for the same set_type is
        // rejected depends on the table's constraints.
        final String _query = "insert into set_info(set_type, set_value) values(?, ?)";
        return _query;
      }
    };

    this.__preparedStmtOfDeleteSetInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete FROM set_info where set_type = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertLabel(final String name, final String color, final long cdate) {
    // Room's guard against making this blocking call from a coroutine context inherited from a
    // suspending transaction; it throws IllegalStateException instead of running outside that
    // transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertLabel.acquire();
    // Indexes are 1-based and follow placeholder order in the SQL, not parameter order.
    int _argIndex = 1;
    // bindString does not take null, so a null name is stored as SQL NULL through bindNull.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, cdate);
    __db.beginTransaction();
    try {
      // The row id executeInsert returns is dropped here, unlike in insertNote.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertLabel.release(_stmt);
    }
  }

  /**
   * Both ids are primitive longs, so neither can be bound as NULL; nothing here checks that the
   * note or label exists or that the pair is new.
   */
  @Override
  public void insertLabelSet(final long seqNote, final long seqLabel) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertLabelSet.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seqNote);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seqLabel);
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertLabelSet.release(_stmt);
    }
  }

  /**
   * Returns what executeInsert reports: the new row's id, or -1 when SQLite inserts nothing
   * without raising an error.
   */
  @Override
  public long insertNote(final String title, final String content, final int status,
      final long udate, final long cdate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertNote.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 3;
    // status is an int widened to long for binding; udate and cdate are stored exactly as passed.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, udate);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, cdate);
    __db.beginTransaction();
    try {
      // Captured before setTransactionSuccessful() and returned only after finally has run
      // endTransaction() and handed the statement back, since finally runs before the return
      // completes.
      final long _result = _stmt.executeInsert();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertNote.release(_stmt);
    }
  }

  /**
   * Overwrites color and name on every label row with this seq; a seq matching no row changes
   * nothing and raises no error.
   */
  @Override
  public void updateLabel(final int seq, final String color, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLabel.acquire();
    // Bound in SQL order: index 1 color, 2 name, 3 seq. Binding in parameter order instead would
    // write the color into name.
    int _argIndex = 1;
    if (color == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, color);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers cannot tell a missing label from a
      // successful update.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLabel.release(_stmt);
    }
  }

  /**
   * Rewrites title, content, status and udate of the note with this seq while cdate stays
   * untouched; a null title or content stores SQL NULL.
   */
  @Override
  public void updateNote(final String title, final String content, final int status,
      final long udate, final long seq) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNote.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, udate);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNote.release(_stmt);
    }
  }

  /**
   * Changes only status and leaves udate as it was, unlike updateNote.
   */
  @Override
  public void updateNoteStatus(final long seq, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNoteStatus.acquire();
    int _argIndex = 1;
    // Index 1 is status and index 2 is seq, matching the SQL rather than the (seq, status)
    // parameter order.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNoteStatus.release(_stmt);
    }
  }

  @Override
  public void deleteNote(final Long seq) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNote.acquire();
    int _argIndex = 1;
    // A null seq binds NULL, and seq = NULL is never true in SQL, so deleteNote(null) deletes
    // nothing.
    if (seq == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, seq);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNote.release(_stmt);
    }
  }

  /**
   * This statement touches only the label table; label_set rows naming the label are left as they
   * are.
   */
  @Override
  public void deleteLabel(final int seq) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabel.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seq);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLabel.release(_stmt);
    }
  }

  /**
   * Clears a note's links before new ones are added with insertLabelSet, or on their own; zero
   * matching rows is not an error.
   */
  @Override
  public void deleteLabelSetByNote(final long seqNote) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLabelSetByNote.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, seqNote);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLabelSetByNote.release(_stmt);
    }
  }

  /**
   * type is a primitive int and always bound; a null value is stored as SQL NULL.
   */
  @Override
  public void insertSetInfo(final int type, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertSetInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    __db.beginTransaction();
    try {
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfInsertSetInfo.release(_stmt);
    }
  }

  /**
   * Removes every set_info row of the type, so following it with insertSetInfo replaces that
   * type's value.
   */
  @Override
  public void deleteSetInfo(final int type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSetInfo.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, type);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSetInfo.release(_stmt);
    }
  }

  /**
   * Keeps the same keyword match and ordering scheme as searchNotes, but only for notes linked to
   * labelSeq in label_set. Every sortType direction is reversed: here '1' means ascending and '2'
   * descending.
   */
  @Override
  public List<NoteEntity> searchNotesByLabel(final String keyword, final String sortKey,
      final String sortType, final String statusFilter, final int labelSeq) {
    // Placeholders 1 and 2 take keyword, 3 takes labelSeq, 4 takes statusFilter, and 5 to 20 take
    // sortKey and sortType in pairs, one per CASE. A CASE with no ELSE yields NULL for rows it
    // does not apply to, and NULLs tie, so only the pair whose codes match affects order. Example:
    // sortKey "2", sortType "2" and statusFilter "2" put rows with status 1 first, then order each
    // group by udate descending.
    final String _sql = "SELECT seq, title, content, status, udate, cdate FROM note where (title like '%' || ? || '%' or content like '%' || ? || '%')  and seq in (select seq_note from label_set where seq_label = ?)order by case when status = 1 and ? = '2' then 1 else 0 end desc,case when ? = '1' and ? = '1' then cdate end asc,case when ? = '1' and ? = '2' then cdate end desc,case when ? = '2' and ? = '1' then udate end asc,case when ? = '2' and ? = '2' then udate end desc,case when ? = '3' and ? = '1' and title = '' then title end asc,case when ? = '3' and ? = '2' and title = '' then title end desc,case when ? = '3' and ? = '1' and title <> '' then content end asc,case when ? = '3' and ? = '2' and title <> '' then content end desc";
    // Capacity 20 matches the placeholder count; the query object comes from Room's pool and goes
    // back through release() in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 20);
    int _argIndex = 1;
    // keyword is spliced into a LIKE pattern, so % and _ inside it act as wildcards; a null
    // keyword makes both concatenations NULL and no row matches.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    // labelSeq goes to index 3 because its placeholder in the subquery comes before the ORDER BY
    // placeholders.
    _statement.bindLong(_argIndex, labelSeq);
    _argIndex = 4;
    if (statusFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusFilter);
    }
    // From here sortKey takes the odd indexes 5 to 19 and sortType the even indexes 6 to 20, one
    // pair per CASE after the status term.
    _argIndex = 5;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 6;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 7;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 8;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 9;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 10;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 11;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 12;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 13;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 14;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 15;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 16;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 17;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 18;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 19;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 20;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions follow the SELECT list seq, title, content, status, udate, cdate; reordering
      // that list needs these constants changed too.
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfContent = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfUdate = 4;
      final int _cursorIndexOfCdate = 5;
      // Sized from getCount(), so the list does not grow while filling.
      final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteEntity _item;
        _item = new NoteEntity();
        // seq is read as an int into NoteEntity.seq, although insertNote hands back a long id.
        _item.seq = _cursor.getInt(_cursorIndexOfSeq);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        // udate is read but not kept
        _cursor.getLong(_cursorIndexOfUdate);
        _item.cdate = _cursor.getLong(_cursorIndexOfCdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement passed to release() in finally, so both happen even
      // when reading a row throws.
      _statement.release();
    }
  }

  /**
   * Returns a list rather than a single entity; an id with no row, or a null id, gives an empty
   * list.
   */
  @Override
  public List<NoteEntity> getNoteById(final Long seq) {
    final String _sql = "SELECT seq, title, content, status, udate, cdate FROM note where seq = ?";
    // One placeholder, so capacity 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (seq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, seq);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfContent = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfUdate = 4;
      final int _cursorIndexOfCdate = 5;
      final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteEntity _item;
        _item = new NoteEntity();
        _item.seq = _cursor.getInt(_cursorIndexOfSeq);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        // udate is read but not kept
        _cursor.getLong(_cursorIndexOfUdate);
        _item.cdate = _cursor.getLong(_cursorIndexOfCdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks labels up by seq, ordered by name, into NoteLabel objects whose seq is text.
   */
  @Override
  public List<NoteLabel> getLabelsById(final int seq) {
    final String _sql = "SELECT seq, name, color FROM label where seq = ? order by name asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seq);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfColor = 2;
      final List<NoteLabel> _result = new ArrayList<NoteLabel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteLabel _item;
        _item = new NoteLabel();
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _item.seq = null;
        } else {
          // getString on the integer seq column yields its decimal text, so seq 7 becomes "7".
          _item.seq = _cursor.getString(_cursorIndexOfSeq);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every label sorted by name into LabelEntity, whose seq stays an int.
   */
  @Override
  public List<LabelEntity> getAllLabels() {
    final String _sql = "SELECT seq, name, color, cdate FROM label order by name asc";
    // No placeholders, so the query is acquired with zero arguments and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfColor = 2;
      final int _cursorIndexOfCdate = 3;
      final List<LabelEntity> _result = new ArrayList<LabelEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LabelEntity _item;
        _item = new LabelEntity();
        _item.seq = _cursor.getInt(_cursorIndexOfSeq);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        // cdate is read but not kept
        _cursor.getLong(_cursorIndexOfCdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Joins label_set to label so each of the note's link rows yields its label; a note with no
   * links gives an empty list.
   */
  @Override
  public List<NoteLabel> getLabelsOfNote(final long noteSeq) {
    final String _sql = "select b.seq, color, name from label_set as a join label as b on a.seq_label = b.seq where a.seq_note = ? order by b.name asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, noteSeq);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The SELECT order here is seq, color, name, unlike getLabelsById's seq, name, color, so the
      // color and name positions are swapped between the two methods.
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfColor = 1;
      final int _cursorIndexOfName = 2;
      final List<NoteLabel> _result = new ArrayList<NoteLabel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteLabel _item;
        _item = new NoteLabel();
        if (_cursor.isNull(_cursorIndexOfSeq)) {
          _item.seq = null;
        } else {
          _item.seq = _cursor.getString(_cursorIndexOfSeq);
        }
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item.color = null;
        } else {
          _item.color = _cursor.getString(_cursorIndexOfColor);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countNotes() {
    final String _sql = "SELECT count(*) FROM note";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) returns a row even for an empty table, so the 0 branch only covers a cursor with
      // no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns null both when no row has this type and when the stored value is NULL, so callers
   * cannot tell the two apart.
   */
  @Override
  public String getSetValue(final int type) {
    final String _sql = "SELECT set_value FROM set_info where set_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; further rows for the same type are ignored.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Searches all notes with no label restriction, so it has one placeholder fewer than
   * searchNotesByLabel.
   */
  @Override
  public List<NoteEntity> searchNotes(final String keyword, final String sortKey,
      final String sortType, final String statusFilter) {
    // Here sortType '1' sorts descending and '2' ascending, the opposite of searchNotesByLabel.
    // With sortKey '1' and sortType '1' the largest cdate comes first. The leading term still
    // moves status 1 rows ahead when statusFilter is '2'.
    final String _sql = "SELECT seq, title, content, status, udate, cdate FROM note where (title like '%' || ? || '%' or content like '%' || ? || '%') order by case when status = 1 and ? = '2' then 1 else 0 end desc,case when ? = '1' and ? = '1' then cdate end desc,case when ? = '1' and ? = '2' then cdate end asc,case when ? = '2' and ? = '1' then udate end desc,case when ? = '2' and ? = '2' then udate end asc,case when ? = '3' and ? = '1' and title = '' then title end desc,case when ? = '3' and ? = '2' and title = '' then title end asc,case when ? = '3' and ? = '1' and title <> '' then content end desc,case when ? = '3' and ? = '2' and title <> '' then content end asc";
    // 19 placeholders: 2 for keyword, 1 for statusFilter and 16 for the eight sortKey/sortType
    // pairs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // statusFilter sits at index 3 here because no labelSeq placeholder comes before it.
    _argIndex = 3;
    if (statusFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusFilter);
    }
    _argIndex = 4;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 5;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 6;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 7;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 8;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 9;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 10;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 11;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 12;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 13;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 14;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 15;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 16;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 17;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    _argIndex = 18;
    if (sortKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortKey);
    }
    _argIndex = 19;
    if (sortType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSeq = 0;
      final int _cursorIndexOfTitle = 1;
      final int _cursorIndexOfContent = 2;
      final int _cursorIndexOfStatus = 3;
      final int _cursorIndexOfUdate = 4;
      final int _cursorIndexOfCdate = 5;
      final List<NoteEntity> _result = new ArrayList<NoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NoteEntity _item;
        _item = new NoteEntity();
        _item.seq = _cursor.getInt(_cursorIndexOfSeq);
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        // udate is read but not kept
        _cursor.getLong(_cursorIndexOfUdate);
        _item.cdate = _cursor.getLong(_cursorIndexOfCdate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
