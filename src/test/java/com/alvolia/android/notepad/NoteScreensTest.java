/*
 * Walks the note screens end to end under Robolectric: unlocking, searching the list, adding,
 * viewing, editing and deleting notes, choosing labels, and the note limit that sends a
 * non-premium user to subscription. Steps are linked through started intents (next, follow) and
 * through the latest dialog Robolectric recorded, and each outcome is confirmed in the dao. toggle
 * serves the label choice dialog every screen opens, finding boxes by the label seq held in each
 * box's tag.
 */
package com.alvolia.android.notepad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.db.NoteEntity;
import d.b.b.b.a_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NoteScreensTest extends AppTest {

    private String s(int id) {
        return app.getString(id);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private NoteListActivity list() {
        NoteListActivity l = open(NoteListActivity.class);
        idle();
        return l;
    }

    private void addNotes(int n) {
        for (int i = 0; i < n; i++) dao.insertNote("t" + i, "c" + i, 0, 1, 1);
    }

    /**
     * Takes the next started intent and returns its class name, or null when nothing was started,
     * so a null result proves a click opened nothing; each call consumes one intent.
     */
    private static String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** In the open LabelChoiceDialog, clicks the boxes of the labels with these seqs, then Done. */
    private static void toggle(Integer... seqs) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Idling lets the dialog lay its rows out; only laid-out children are visited, so every
        // label must fit on screen.
        idle();
        RecyclerView rv = d.findViewById(R.id.rec_label);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View box = rv.getChildAt(i).findViewById(R.id.chk_label);
            // The tag holds the seq as an Integer, so it is cast to compare against the Integer
            // arguments.
            if (Arrays.asList(seqs).contains((Integer) box.getTag())) box.performClick();
        }
        // Done must close the dialog.
        d.findViewById(R.id.tvw_done).performClick();
        assertFalse(d.isShowing());
    }

    private Set<String> labelsOf(long note) {
        // Seqs come back as strings and are compared as a set, ignoring order.
        return dao.getLabelsOfNote(note).stream().map(x -> x.seq).collect(Collectors.toSet());
    }

    @Test
    public void unlockAsksForTheStoredPassword() {
        dao.insertSetInfo(1, "1234");
        LockActivity lock = open(LockActivity.class);
        lock.doneButton.performClick();
        assertEquals(s(R.string.valid_password_empty), toast());
        lock.passwordEdit.setText("123");
        lock.doneButton.performClick();
        assertEquals(s(R.string.valid_password_not_match), toast());
        // A refused password starts nothing.
        assertNull(next(lock));
        lock.passwordEdit.setText("1234");
        lock.doneButton.performClick();
        assertEquals(NoteListActivity.class.getName(), next(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void searchNarrowsTheListToTitleOrContent() {
        dao.insertNote("Shopping", "milk and eggs", 0, 1, 1);
        NoteListActivity l = list();
        RecyclerView rv = l.noteRecyclerView;
        assertEquals(2, rv.getChildCount());
        // A lower-case part of the title and an upper-case word of the content each leave only
        // that note, whose row shows title, newline, content.
        for (String q : new String[]{"shop", "EGGS"}) {
            l.searchField.setText(q);
            idle();
            assertEquals(1, rv.getChildCount());
            assertEquals("Shopping\nmilk and eggs", ((TextView) rv.getChildAt(0).findViewById(R.id.tvw_content)).getText().toString());
        }
        l.searchField.setText("nowhere");
        idle();
        assertEquals(0, rv.getChildCount());
    }

    @Test
    public void addsANoteWithStarAndLabels() throws Exception {
        NoteListActivity l = list();
        l.addButton.performClick();
        NoteAddActivity a = (NoteAddActivity) follow(l);
        // Done with no content is refused with a toast, and only the seed note exists.
        a.doneButton.performClick();
        assertEquals(s(R.string.note_add_content), toast());
        assertEquals(1, dao.countNotes());
        a.titleEdit.setText("Title");
        a.contentEdit.setText("Body");
        a.interestButton.performClick();
        a.labelButton.performClick();
        // A box checked, scrolled away (rebound) and clicked again ends unchecked.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rec_label);
        idle();
        // The box's state has to survive the rebind after notifyDataSetChanged and the relayout;
        // clicking it again then clears it before toggle checks labels 1 and 3.
        rv.getChildAt(1).findViewById(R.id.chk_label).performClick();
        rv.getAdapter().notifyDataSetChanged();
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 480);
        CheckBox box = rv.getChildAt(1).findViewById(R.id.chk_label);
        assertTrue(box.isChecked());
        box.performClick();
        toggle(1, 3);
        a.doneButton.performClick();
        assertTrue(a.isFinishing());
        List<NoteEntity> found = dao.searchNotes("Body", "1", "1", "1");
        assertEquals(1, found.size());
        assertEquals("Title", found.get(0).title);
        assertEquals(1, found.get(0).status);
        assertEquals(Set.of("1", "3"), labelsOf(found.get(0).seq));
    }

    @Test
    public void moreThanTenNotesAsksANonPremiumUserToSubscribe() {
        // Nine plus the seed is ten notes and the add screen still opens; one more note makes
        // eleven, and the same click opens nothing but the premium dialog.
        addNotes(9);
        NoteListActivity l = list();
        l.addButton.performClick();
        assertEquals(NoteAddActivity.class.getName(), next(l));
        addNotes(1);
        l.addButton.performClick();
        assertNull(next(l));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(s(R.string.subscript_pop_premium_msg), shadowOf(d).getMessage().toString());
        // Its positive button leads to SubscriptionActivity.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(SubscriptionActivity.class.getName(), next(l));
    }

    @Test
    public void premiumLiftsTheLimitUntilItsDateHasPassed() {
        addNotes(10);
        NoteListActivity l = list();
        // isPremium, expiry in days from today, whether the add screen opens
        Object[][] cases = {{true, -1, false}, {true, 0, true}, {true, 30, true}, {false, 30, false}};
        // Each case passes its flag to a_2.t0 and today shifted by its day count, formatted
        // yyyyMMdd, to a_2.s0 before clicking; with eleven notes, only the premium cases dated
        // today or later open the add screen.
        for (Object[] c : cases) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, (Integer) c[1]);
            a_2.t0(app, "isPremium", (Boolean) c[0]);
            a_2.s0(app, "premiumExpireDate", new SimpleDateFormat("yyyyMMdd").format(day.getTime()));
            l.addButton.performClick();
            assertEquals(Arrays.toString(c), c[2], NoteAddActivity.class.getName().equals(next(l)));
        }
    }

    @Test
    public void viewsStarsLabelsAndDeletesANote() throws Exception {
        NoteListActivity l = list();
        // Child 0 is the seed note.
        l.noteRecyclerView.getChildAt(0).performClick();
        NoteViewActivity v = (NoteViewActivity) follow(l);
        assertEquals(s(R.string.db_first_note_title_1) + "\n" + s(R.string.db_first_note_content_1), v.contentView.getText().toString());
        assertTrue(v.labelView.getText().toString().contains(s(R.string.db_first_label_2)));
        // Each star click is written at once: 1 goes to 0 and back to 1.
        v.interestButton.performClick();
        assertEquals(0, dao.getNoteById(1L).get(0).status);
        v.interestButton.performClick();
        assertEquals(1, dao.getNoteById(1L).get(0).status);
        v.labelButton.performClick();
        // Checking label 1 adds it to the seed's label 2, and the label line updates.
        toggle(1);
        assertEquals(Set.of("1", "2"), labelsOf(1));
        assertTrue(v.labelView.getText().toString().contains(s(R.string.db_first_label_1)));
        // Cancel keeps the note; Done then deletes it together with its label links and closes the
        // screen.
        v.deleteButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tvw_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals(1, dao.getNoteById(1L).size());
        v.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvw_done).performClick();
        assertTrue(dao.getNoteById(1L).isEmpty());
        assertTrue(dao.getLabelsOfNote(1).isEmpty());
        assertTrue(v.isFinishing());
    }

    @Test
    public void editSavesAndAsksBeforeDroppingChanges() throws Exception {
        // The view screen is opened directly with the seq passed as a string extra.
        NoteViewActivity v = open(NoteViewActivity.class, new Intent(app, NoteViewActivity.class).putExtra("seq", "1"));
        v.editButton.performClick();
        NoteEditActivity e = (NoteEditActivity) follow(v);
        assertEquals(s(R.string.db_first_note_title_1), e.titleEdit.getText().toString());
        assertEquals(s(R.string.db_first_note_content_1), e.contentEdit.getText().toString());
        e.titleEdit.setText("New");
        // Back after a change asks before dropping it, and cancel keeps the editor open.
        e.backButton.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(s(R.string.msg_note_edit_cancel), ((TextView) ask.findViewById(R.id.tvw_message)).getText().toString());
        ask.findViewById(R.id.tvw_cancel).performClick();
        assertFalse(e.isFinishing());
        e.contentEdit.setText("Text");
        e.interestButton.performClick();
        e.labelButton.performClick();
        toggle(2, 3);
        // Done saves the new title and content, the star toggled off to 0, and the labels after
        // toggle unchecks 2 and checks 3.
        e.doneButton.performClick();
        assertTrue(e.isFinishing());
        NoteEntity n = dao.getNoteById(1L).get(0);
        assertEquals("New Text 0", n.title + " " + n.content + " " + n.status);
        assertEquals(Set.of("3"), labelsOf(1));

        v.editButton.performClick();
        e = (NoteEditActivity) follow(v);
        e.labelButton.performClick();
        toggle(1);
        // A label change followed by back and a confirmed discard leaves the stored labels as they
        // were.
        e.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvw_done).performClick();
        assertTrue(e.isFinishing());
        assertEquals(Set.of("3"), labelsOf(1));
    }
}
