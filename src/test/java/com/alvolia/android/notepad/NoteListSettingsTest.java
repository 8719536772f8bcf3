/*
 * Exercises the note list's sort, display, lock and link settings. Each dialog's clicks are
 * checked in the default shared preferences, in what the list then shows, and in the reopened
 * dialog. Sort results are compared with the dao's own search for the same codes rather than a
 * hard-coded order. The lock tests pass between NoteListActivity, LockRegistActivity,
 * StartActivity and LockActivity, with setting type 1 holding the password.
 */
package com.alvolia.android.notepad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.notes.db.NoteEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteListSettingsTest extends AppTest {

    private static List<String> titles(List<NoteEntity> notes) {
        List<String> t = new ArrayList<>();
        for (NoteEntity n : notes) {
            t.add(n.title);
        }
        return t;
    }

    /**
     * Clicks in the order given so radio choices, checkbox toggles and Done chain in one call;
     * Done has to come last.
     */
    private static void click(Dialog dialog, int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void sortIsSavedAndReordersTheList() {
        // Two notes with distinct dates beside the seed, so a new sort visibly reorders them.
        dao.insertNote("b", "b", 0, 100, 100);
        dao.insertNote("a", "a", 0, 300, 300);
        NoteListActivity list = open(NoteListActivity.class);
        List<String> before = titles(list.notes);
        // The list starts on codes 1, 1, 1.
        assertEquals(titles(dao.searchNotes("", "1", "1", "1")), before);

        list.sortLayout.performClick();
        // Choosing udate and descending and toggling starred-first on is saved as "2" for all
        // three keys.
        click(list.sortDialog, R.id.rdo_udate, R.id.rdo_desc, R.id.chk_interest, R.id.tvw_done);
        assertFalse(list.sortDialog.isShowing());
        assertEquals("2", prefs().getString("sort_type", null));
        assertEquals("2", prefs().getString("sort_direction", null));
        assertEquals("2", prefs().getString("sort_top", null));
        List<String> after = titles(list.notes);
        assertEquals(titles(dao.searchNotes("", "2", "2", "2")), after);
        assertFalse(before.equals(after));
        // Starred-first puts the starred seed note on top.
        assertEquals(app.getString(R.string.db_first_note_title_1), after.get(0));

        list.sortLayout.performClick();
        Dialog sort = list.sortDialog;
        assertTrue(((CompoundButton) sort.findViewById(R.id.rdo_udate)).isChecked());
        assertTrue(((CompoundButton) sort.findViewById(R.id.chk_interest)).isChecked());
        // Clicking chk_interest again toggles it off, which saves sort_top as "1".
        click(sort, R.id.rdo_title, R.id.rdo_asc, R.id.chk_interest, R.id.tvw_done);
        assertEquals("3", prefs().getString("sort_type", null));
        assertEquals("1", prefs().getString("sort_direction", null));
        assertEquals("1", prefs().getString("sort_top", null));
        assertEquals(titles(dao.searchNotes("", "3", "1", "1")), titles(list.notes));
    }

    @Test
    public void displayIsSavedAndAppliedAtOnce() {
        NoteListActivity list = open(NoteListActivity.class);
        assertTrue(list.noteRecyclerView.getLayoutManager() instanceof GridLayoutManager);

        list.displayLayout.performClick();
        // List layout with the label box toggled off saves type "1", label "2" for off, date still
        // "1", and a height of 1 line.
        click(list.displayDialog, R.id.rdo_list, R.id.chk_label, R.id.tvw_done);
        assertFalse(list.displayDialog.isShowing());
        assertEquals("1", prefs().getString("display_type", null));
        assertEquals("2", prefs().getString("display_is_label", null));
        assertEquals("1", prefs().getString("display_is_date", null));
        assertEquals(1, prefs().getInt("display_height", 0));
        assertFalse(list.noteRecyclerView.getLayoutManager() instanceof GridLayoutManager);
        // In list mode each row's content keeps to the saved single line.
        View row = LabelScreensTest.row(list.noteRecyclerView, 0);
        assertEquals(View.GONE, row.findViewById(R.id.tvw_label).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvw_date).getVisibility());
        assertEquals(1, ((TextView) row.findViewById(R.id.tvw_content)).getMaxLines());

        list.displayLayout.performClick();
        Dialog display = list.displayDialog;
        // The reopened dialog shows the saved height and the label box unchecked.
        assertEquals("1", ((TextView) display.findViewById(R.id.tvw_line)).getText().toString());
        assertFalse(((CompoundButton) display.findViewById(R.id.chk_label)).isChecked());
        // With only the thumbnail choice clicked, the saved height reads 4 and the grid returns.
        click(display, R.id.rdo_thumbnail, R.id.tvw_done);
        assertEquals("2", prefs().getString("display_type", null));
        assertEquals(4, prefs().getInt("display_height", 0));
        assertTrue(list.noteRecyclerView.getLayoutManager() instanceof GridLayoutManager);
    }

    private void assertToast(int message) {
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockIsSetAndAskedForAtTheNextStart() throws Exception {
        NoteListActivity list = open(NoteListActivity.class);
        list.lockLayout.performClick();
        // The three refusals come in order: no password, no confirmation, then a confirmation that
        // differs; none stores the password or finishes the screen.
        LockRegistActivity regist = (LockRegistActivity) follow(list);
        regist.doneButton.performClick();
        assertToast(R.string.valid_password_empty);
        regist.passwordEdit.setText("1234");
        regist.doneButton.performClick();
        assertToast(R.string.valid_password_confirm_empty);
        regist.confirmEdit.setText("1235");
        regist.doneButton.performClick();
        assertToast(R.string.valid_password_confirm_not_match);
        assertNull(dao.getSetValue(1));
        assertFalse(regist.isFinishing());

        regist.confirmEdit.setText("1234");
        regist.doneButton.performClick();
        assertEquals("1234", dao.getSetValue(1));
        assertTrue(regist.isFinishing());
        // Once saved, the register screen starts StartActivity, which after 1200 ms of looper time
        // leads to LockActivity because a password is now stored.
        Activity start = follow(regist);
        assertEquals(StartActivity.class, start.getClass());
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(LockActivity.class, follow(start).getClass());
    }

    @Test
    public void theLockIsRemovedOnlyWithItsPassword() {
        dao.insertSetInfo(1, "1234");
        NoteListActivity list = open(NoteListActivity.class);
        // With a password stored, the lock entry is hidden and the unlock entry used instead.
        assertEquals(View.GONE, list.lockLayout.getVisibility());
        list.unlockLayout.performClick();
        Dialog unlock = list.unlockDialog;
        EditText password = unlock.findViewById(R.id.edt_password);
        click(unlock, R.id.tvw_done);
        assertToast(R.string.valid_password_empty);
        password.setText("4321");
        click(unlock, R.id.tvw_done);
        assertToast(R.string.valid_password_not_match);
        assertEquals("1234", dao.getSetValue(1));
        // A wrong password keeps the dialog open and the setting in place.
        assertTrue(unlock.isShowing());

        password.setText("1234");
        click(unlock, R.id.tvw_done);
        // The right password deletes the setting row, closes the dialog and swaps the two entries.
        assertNull(dao.getSetValue(1));
        assertFalse(unlock.isShowing());
        assertEquals(View.VISIBLE, list.lockLayout.getVisibility());
        assertEquals(View.GONE, list.unlockLayout.getVisibility());
    }

    @Test
    public void privacyAndManageOpenTheBrowser() {
        NoteListActivity list = open(NoteListActivity.class);
        // Privacy and manage each start an ACTION_VIEW intent on a fixed address.
        list.privacyLayout.performClick();
        Intent privacy = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app.example:8443/terms/terms_privacy_public.php", privacy.getDataString());
        list.manageLayout.performClick();
        Intent manage = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        assertEquals("https://play.google.com/store/account/subscriptions", manage.getDataString());
    }
}
