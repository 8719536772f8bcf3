/*
 * Starts NoteViewActivity for the stored note id from both the dismissed and the failed-to-show
 * callbacks, so the note opens whichever way the full-screen ad ends. The other callbacks keep the
 * superclass behaviour, and the id is passed on unchanged as a String extra.
 */
package app.notes.main.core;

import android.app.Activity;
import android.content.Intent;

import com.alvolia.android.notepad.NoteViewActivity;
import com.google.android.gms.ads.FullScreenContentCallback;

import d.b.b.a.a.m;

/**
 * Opens the note once the interstitial is gone (dismissed or failed to show).
 */
public class NoteOpenCallback extends FullScreenContentCallback {
    private final Activity activity;
    private final String noteId;

    public NoteOpenCallback(Activity activity, String noteId) {
        this.activity = activity;
        this.noteId = noteId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        open();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(m error) {
        open();
    }

    private void open() {
        Intent intent = new Intent(activity, NoteViewActivity.class);
        // Receivers read this extra as a String under "seq"; the test for this flow compares it
        // with String.valueOf of the note's seq.
        intent.putExtra("seq", noteId);
        activity.startActivity(intent);
    }
}
