/*
 * Splash screen that reads stored setting 1 once in onCreate. After 1200 ms it opens the lock
 * screen if a value exists, otherwise the note list, and then finishes.
 */
package com.alvolia.android.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolia.android.notepad.Room.RoomDb;

public class StartActivity extends AppCompatActivity {
    public RoomDb database;
    public Handler handler;
    public Runnable openNextScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        database = RoomDb.getInstance(this);
        // Read once, before the delay starts. A null result means no lock code is stored.
        String lockCode = database.getNoteDao().getSetValue(1);

        openNextScreen = new Runnable() {
            @Override
            public void run() {
                Intent intent;
                if (lockCode != null) {
                    intent = new Intent(getApplicationContext(), LockActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), NoteListActivity.class);
                }
                startActivity(intent);
                finish();
            }
        };
        handler = new Handler();
        handler.postDelayed(openNextScreen, 1200);
    }

    @Override
    public void onDestroy() {
        // Removes the pending runnable so that leaving the splash early does not start the next
        // screen afterwards.
        handler.removeCallbacks(openNextScreen);
        super.onDestroy();
    }
}
