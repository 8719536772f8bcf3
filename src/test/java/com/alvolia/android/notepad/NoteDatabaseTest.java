/*
 * Checks the Room dao behind the notes directly: the seed rows, keyword and label search with
 * their sort codes, the settings rows, rows kept across closing the database, and Room's refusal
 * of a file whose schema was altered. Results are turned into lists of seq values so order is
 * compared exactly. The seed (one starred note on label 2 and three labels) is present in every
 * test, so note counts run one above the inserts. assertRefused closes the singleton, edits the
 * file through plain SQLite and reopens it, so Room checks it again on the first query.
 */
package com.alvolia.android.notepad;

import android.database.sqlite.SQLiteDatabase;

import app.notes.db.NoteEntity;
import app.notes.db.NoteLabel;

import com.alvolia.android.notepad.Room.RoomDb;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class NoteDatabaseTest extends AppTest {
    /**
     * Ids of the notes addThree inserts, read by the sort tests.
     */
    private long a, b, c;

    /** cdate order a b c, udate order b c a, content order b c a; c has no title, b is starred. */
    private void addThree() {
        // The javadoc orders fix the arguments: the fourth value sets udate (b 10, c 20, a 30) and
        // the fifth cdate (a 10, b 20, c 30); every content holds qz, so a qz search returns
        // exactly these three.
        a = dao.insertNote("a", "qz3", 0, 30, 10);
        b = dao.insertNote("b", "qz1", 1, 10, 20);
        c = dao.insertNote("", "qz2", 0, 20, 30);
    }

    /**
     * Widens each seq to Long so the list equals the ids insertNote returned.
     */
    private static List<Long> seqs(List<NoteEntity> notes) {
        List<Long> out = new ArrayList<>();
        for (NoteEntity n : notes) {
            out.add((long) n.seq);
        }
        return out;
    }

    @Test
    public void seedsTheFirstNoteStarredAndLinkedToTheSecondLabel() {
        // The seed note has seq 1.
        NoteEntity note = dao.getNoteById(1L).get(0);
        assertEquals(app.getString(R.string.db_first_note_content_1), note.content);
        assertEquals(1, note.status);
        List<NoteLabel> labels = dao.getLabelsOfNote(1);
        assertEquals(1, labels.size());
        // NoteLabel carries seq and colour as strings.
        assertEquals("2", labels.get(0).seq);
        assertEquals(app.getString(R.string.db_first_label_2), labels.get(0).name);
        assertEquals("7", labels.get(0).color);
    }

    @Test
    public void keywordMatchesTitleOrContentLikeWithoutCase() {
        // One note matches only in its title and one only in its content with a null title, both
        // in a different case from the query.
        long t = dao.insertNote("Qz title", "none", 0, 1, 1);
        long n = dao.insertNote(null, "in QZ text", 0, 1, 1);
        // The three codes after the keyword are sort type, direction and starred-first, the same
        // values NoteListSettingsTest saves as sort_type, sort_direction and sort_top.
        assertEquals(Arrays.asList(t, n), seqs(dao.searchNotes("qz", "1", "2", "1")));
        // The % in the keyword acts as a LIKE wildcard: z, any text, then x matches only "in QZ
        // text".
        assertEquals(Arrays.asList(n), seqs(dao.searchNotes("z%x", "1", "2", "1")));
        assertTrue(dao.searchNotes("qzq", "1", "2", "1").isEmpty());
        // An empty keyword matches every note, the seed included.
        assertEquals(3, dao.searchNotes("", "1", "2", "1").size());
        assertEquals(3, dao.countNotes());
    }

    @Test
    public void searchSortsByTheCodesTypeOneDescending() {
        addThree();
        // Type 1 with direction 1 is cdate descending: c 30, b 20, a 10; direction 2 reverses it.
        assertEquals(Arrays.asList(c, b, a), seqs(dao.searchNotes("qz", "1", "1", "1")));
        assertEquals(Arrays.asList(a, b, c), seqs(dao.searchNotes("qz", "1", "2", "1")));
        assertEquals(Arrays.asList(a, c, b), seqs(dao.searchNotes("qz", "2", "1", "1")));
        assertEquals(Arrays.asList(b, c, a), seqs(dao.searchNotes("qz", "2", "2", "1")));
        // sortKey 3: untitled notes at one end, titled ones by content.
        assertEquals(Arrays.asList(c, a, b), seqs(dao.searchNotes("qz", "3", "1", "1")));
        // In ascending content order the untitled note comes last instead of first.
        assertEquals(Arrays.asList(b, a, c), seqs(dao.searchNotes("qz", "3", "2", "1")));
        // Starred-first code 2 lifts b, the starred note, then orders the rest by cdate descending
        // as before.
        assertEquals(Arrays.asList(b, c, a), seqs(dao.searchNotes("qz", "1", "1", "2")));
    }

    @Test
    public void labelSearchKeepsTheLabelsNotesOnceWithTypeOneAscending() {
        addThree();
        // Linking a twice to label 3 must not list it twice.
        for (long s : new long[]{a, b, c, a}) {
            dao.insertLabelSet(s, 3);
        }
        assertEquals(Arrays.asList(a, b, c), seqs(dao.searchNotesByLabel("qz", "1", "1", "1", 3)));
        assertEquals(Arrays.asList(c, b, a), seqs(dao.searchNotesByLabel("qz", "1", "2", "1", 3)));
        assertEquals(Arrays.asList(b, c, a), seqs(dao.searchNotesByLabel("qz", "2", "1", "1", 3)));
        assertEquals(Arrays.asList(a, c, b), seqs(dao.searchNotesByLabel("qz", "2", "2", "1", 3)));
        assertEquals(Arrays.asList(b, a, c), seqs(dao.searchNotesByLabel("qz", "3", "1", "1", 3)));
        assertEquals(Arrays.asList(c, a, b), seqs(dao.searchNotesByLabel("qz", "3", "2", "1", 3)));
        assertEquals(Arrays.asList(b, a, c), seqs(dao.searchNotesByLabel("qz", "1", "1", "2", 3)));
        // Within a label the keyword still filters, so only qz1's note remains.
        assertEquals(Arrays.asList(b), seqs(dao.searchNotesByLabel("qz1", "1", "1", "1", 3)));
        // Label 2 holds only the seed note.
        assertEquals(Arrays.asList(1L), seqs(dao.searchNotesByLabel("", "1", "1", "1", 2)));
    }

    @Test
    public void lockSettingIsInsertedReadAndDeleted() {
        // Setting type 1 is where the lock tests store the password; each type is read on its own,
        // so type 2 stays null.
        assertNull(dao.getSetValue(1));
        dao.insertSetInfo(1, "1234");
        assertEquals("1234", dao.getSetValue(1));
        assertNull(dao.getSetValue(2));
        dao.deleteSetInfo(1);
        assertNull(dao.getSetValue(1));
    }

    @Test
    public void reopeningKeepsTheRows() {
        long n = dao.insertNote("kept", "qz", 1, 5, 6);
        dao.insertLabelSet(n, 3);
        dao.insertSetInfo(1, "1234");
        // Holds the old instance to prove destroyInstance closed it.
        RoomDb old = RoomDb.instance;
        RoomDb.destroyInstance();
        dao = RoomDb.getInstance(app).getNoteDao();
        assertFalse(old.isOpen());
        // The seed note plus "kept".
        assertEquals(2, dao.countNotes());
        assertEquals("kept", dao.getNoteById(n).get(0).title);
        assertEquals("3", dao.getLabelsOfNote(n).get(0).seq);
        assertEquals(3, dao.getAllLabels().size());
        assertEquals("1234", dao.getSetValue(1));
    }

    /**
     * The file must be free of Room before plain SQLite opens it by its name; Room only validates
     * on the first query, which is why countNotes must throw IllegalStateException naming message,
     * and fail() escapes the catch because it throws an AssertionError.
     */
    private void assertRefused(String message, String... sql) {
        RoomDb.destroyInstance();
        SQLiteDatabase file = app.openOrCreateDatabase("sweet_notes", 0, null);
        for (String s : sql) {
            file.execSQL(s);
        }
        file.close();
        dao = RoomDb.getInstance(app).getNoteDao();
        try {
            dao.countNotes();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
        }
    }

    @Test
    public void refusesAFileWhoseHashOrTablesDiffer() {
        // A changed identity hash is refused.
        assertRefused("verify the data integrity", "UPDATE room_master_table SET identity_hash = 'x'");
        // Without room_master_table, Room checks each table against RoomDb_Impl's schema.
        assertRefused("set_info(", "DROP TABLE room_master_table",
                "DROP INDEX index_set_info_set_type");
        // The file still carries the previous call's edits; recreating the dropped index brings
        // set_info back in line, so the added column on note is what gets reported.
        assertRefused("note(", "CREATE INDEX index_set_info_set_type ON set_info (set_type)",
                "ALTER TABLE note ADD COLUMN x TEXT");
    }
}
