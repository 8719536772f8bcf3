/*
 * Checks where StartActivity leads after its delay: the seeded note list when no password is
 * stored, the lock screen when one is.
 */
package com.alvolia.android.notepad;

import android.app.Activity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StartActivityTest extends AppTest {

    /**
     * Nothing has started at 1100 ms, but something has by 1200 ms, which pins the delay between
     * the two.
     */
    private Activity startAndWait() throws Exception {
        StartActivity start = open(StartActivity.class);
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(start).peekNextStartedActivity());
        shadowOf(start.getMainLooper()).idleFor(Duration.ofMillis(100));
        return follow(start);
    }

    @Test
    public void opensTheSeededNoteListWithoutALock() throws Exception {
        NoteListActivity list = (NoteListActivity) startAndWait();
        // The seed note and three labels exist on a first start.
        assertEquals(1, list.notes.size());
        assertEquals(app.getString(R.string.db_first_note_title_1), list.notes.get(0).title);
        assertEquals(3, dao.getAllLabels().size());
    }

    @Test
    public void opensTheLockScreenWhenAPasswordIsStored() throws Exception {
        dao.insertSetInfo(1, "1234");
        assertEquals(LockActivity.class, startAndWait().getClass());
    }
}
