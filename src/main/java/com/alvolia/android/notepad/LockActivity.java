/*
 * Unlock screen: the typed password is compared with the value stored under settings key 1, which
 * LockRegistActivity writes. On a match it opens the note list.
 */
package com.alvolia.android.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolia.android.notepad.Room.RoomDb;

public class LockActivity extends AppCompatActivity implements View.OnClickListener {
    public RoomDb database;
    public TextView doneButton;
    public EditText passwordEdit;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvw_done) {
            // When the helper returns false for the empty-password check, the click does nothing
            // more.
            if (!d.b.b.b.a_2.p(this, passwordEdit, getResources().getString(R.string.valid_password_empty))) {
                return;
            }

            // Reads key 1, the same key LockRegistActivity stores the password under.
            String password = database.getNoteDao().getSetValue(1);
            if (!password.equals(passwordEdit.getText().toString())) {
                d.b.b.b.a_2.u0(this, getResources().getString(R.string.valid_password_not_match));
                return;
            }

            Intent intent = new Intent(getApplicationContext(), NoteListActivity.class);
            startActivity(intent);
            // Finishing removes the lock screen, so back does not return to it.
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);

        //get widgets
        doneButton = findViewById(R.id.tvw_done);
        passwordEdit = findViewById(R.id.edt_password);

        //
        // Room db 초기화
        //
        database = RoomDb.getInstance(this);

        //
        // set event listener
        //
        doneButton.setOnClickListener(this);
    }
}
