/*
 * Checks the order in which the note list spends a back press: an open drawer closes first, then a
 * label filter is dropped, and only then does back ask for a second press within two seconds
 * before finishing. Each test starts from the list holding the seed note plus one unlabelled note,
 * after idling the main looper.
 */
package com.alvolia.android.notepad;

import android.os.Looper;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class NoteListBackTest extends AppTest {
    private NoteListActivity list;

    @Before
    public void openList() {
        dao.insertNote("", "no label", 0, 1, 1);
        list = open(NoteListActivity.class);
        idle();
    }

    /**
     * Advances the main looper's clock by ms, running every task that falls due.
     */
    private static void pass(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the drawer's slide, whose frames Robolectric does not draw. */
    private void slide() {
        // Forty steps of 20 ms give 800 ms of simulated time, with computeScroll after each step
        // moving the drawer on.
        for (int i = 0; i < 40; i++) {
            pass(20);
            list.drawerLayout.computeScroll();
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        list.navigationIcon.performClick();
        slide();
        assertTrue(list.drawerLayout.isDrawerOpen(GravityCompat.START));
        list.onBackPressed();
        slide();
        assertFalse(list.drawerLayout.isDrawerOpen(GravityCompat.START));
        // No exit toast, so this press was spent on the drawer alone.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void backDropsALabelFilter() {
        list.labelIcon.performClick();
        idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rec_label);
        // Child 3 is the seeded note's label, child 0 being the all entry.
        rows.getChildAt(3).performClick();
        idle();
        assertEquals(app.getString(R.string.db_first_label_2), list.titleView.getText().toString());
        assertEquals(1, list.noteRecyclerView.getChildCount());
        list.onBackPressed();
        idle();
        assertEquals(app.getString(R.string.app_name), list.titleView.getText().toString());
        assertEquals(2, list.noteRecyclerView.getChildCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondBackWithinTwoSecondsEndsTheApp() {
        // The first press only toasts; 2001 ms later the window has lapsed, so the second press
        // toasts again, and a third press 1900 ms after that falls inside the window and finishes.
        list.onBackPressed();
        assertEquals(app.getString(R.string.msg_backbutton_app_exit), ShadowToast.getTextOfLatestToast());
        pass(2001);
        list.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(list.isFinishing());
        pass(1900);
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
