/*
 * Checks when NoteListActivity shows its interstitial before opening a note, using the shared a_2
 * helpers for premium settings and the current time in seconds. openList seeds notes and premium
 * state, opens the list and swaps in a counting ad, and tap clicks a row and reports whether the
 * ad was shown. Every tap must still open NoteViewActivity for that row's note. The tests count
 * opens across several taps, covering too few notes, premium expiry, and reloading the ad on
 * resume.
 */
package com.alvolia.android.notepad;

import android.app.Activity;
import android.content.Intent;

import d.b.b.a.a.c0.a_2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static d.b.b.b.a_2.M;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class InterstitialAdTest extends AppTest {
    /** The stand-in ad, counting its shows; it still reports dismissed at once. */
    static class Ad extends a_2 {
        /**
         * Number of calls to e, which tap compares before and after each click.
         */
        int shown;

        @Override
        public void e(Activity activity) {
            shown++;
            super.e(activity);
        }
    }

    private final Ad ad = new Ad();
    private NoteListActivity list;

    private void openList(int notes, boolean premium) {
        // The database already holds one seeded note, so the loop adds notes minus 1 and the list
        // shows exactly notes rows; openList(3, ...) adds t1 and t2.
        for (int i = 1; i < notes; i++) dao.insertNote("t" + i, "c" + i, 0, i, i);
        if (premium) {
            d.b.b.b.a_2.t0(app, "isPremium", true);
            // A far-off expiry makes c0 return 1 for the rest of the test, unless the test changes
            // it.
            d.b.b.b.a_2.s0(app, "premiumExpireDate", "29991231");
        }
        list = open(NoteListActivity.class);
        // The ad loads when the list opens; idling lets that finish before the counting Ad
        // replaces it.
        idle();
        assertNotNull(list.interstitialAd);
        list.interstitialAd = ad;
    }

    /** Taps row i, checks that its note opened, and tells whether the ad came first. */
    private boolean tap(int i) {
        int before = ad.shown;
        // Looks the row up by adapter position, so the row must already be laid out.
        list.noteRecyclerView.findViewHolderForAdapterPosition(i).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NoteViewActivity.class.getName(), next.getComponent().getClassName());
        // The ad never blocks the note: the right note opens either way.
        assertEquals(String.valueOf(list.notes.get(i).seq), next.getStringExtra("seq"));
        return ad.shown > before;
    }

    @Test
    public void everyFifthOpenFromTheSecondShowsTheAdThenTheNote() {
        openList(3, false);
        assertFalse(tap(0));
        // Opens 2 and 7 show the ad: the second open, then every fifth after it.
        assertTrue(tap(1));
        assertFalse(tap(2));
        // Taps 4 to 7 reuse rows 1, 2, 0 and 1; only the seventh open shows the ad.
        for (int n = 4; n <= 7; n++) assertEquals(n == 7, tap(n % 3));
    }

    @Test
    public void fewerThanThreeNotesNeverCount() {
        openList(2, false);
        // With two notes, seven opens neither show the ad nor advance unusedCounter.
        for (int n = 0; n < 7; n++) assertFalse(tap(n % 2));
        assertEquals(0, list.unusedCounter);
    }

    @Test
    public void premiumUsersSkipTheAdUntilItExpires() {
        openList(3, true);
        // Open 2 would show the ad, but premium skips it.
        for (int n = 1; n <= 2; n++) assertFalse(tap(n % 3));
        d.b.b.b.a_2.s0(app, "premiumExpireDate", "20000101");
        // With the expiry set in the past, premium ends; opens 3 to 6 still skip the ad and open 7
        // shows it, so the count kept running during premium.
        for (int n = 3; n <= 7; n++) assertEquals(n == 7, tap(n % 3));
    }

    @Test
    public void loadsAtStartAndReloadsOnResumeAfterSixtySeconds() {
        ActivityController<NoteListActivity> c = Robolectric.buildActivity(NoteListActivity.class).setup();
        NoteListActivity l = c.get();
        a_2 first = l.interstitialAd;
        assertNotNull(first);
        // lastAdTime is in seconds from M and was set when the list loaded.
        assertTrue(M() - l.lastAdTime <= 1);
        // Fifty seconds old is too recent, so resuming keeps the same ad.
        l.lastAdTime = M() - 50;
        c.pause().resume();
        assertSame(first, l.interstitialAd);
        // Sixty seconds old loads a new ad on resume and resets lastAdTime to now.
        l.lastAdTime = M() - 60;
        c.pause().resume();
        assertNotNull(l.interstitialAd);
        assertNotSame(first, l.interstitialAd);
        assertTrue(M() - l.lastAdTime <= 1);
    }
}
