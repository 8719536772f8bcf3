/*
 * Registers the app password. After both fields pass the helper checks and match exactly, the text
 * is stored under settings key 1, which LockActivity reads. It then confirms with a toast and
 * restarts from StartActivity.
 */
package com.alvolia.android.notepad;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolia.android.notepad.Room.RoomDb;

public class LockRegistActivity extends AppCompatActivity implements View.OnClickListener {
    public RoomDb database;
    public TextView doneButton;
    public EditText passwordEdit;
    public EditText confirmEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_regist);

        //get widgets
        doneButton = findViewById(R.id.tvw_done);
        passwordEdit = findViewById(R.id.edt_password);
        confirmEdit = findViewById(R.id.edt_password_confirm);

        //
        // Database 객체
        //
        database = RoomDb.getInstance(this);

        //set action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //
        // set event listener
        //
        doneButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvw_done) {
            // Checks run in order: password present, confirmation present, then equality. The
            // first failure stops the click.
            if (!d.b.b.b.a_2.p(this, passwordEdit, getResources().getString(R.string.valid_password_empty))) {
                return;
            }
            if (!d.b.b.b.a_2.p(this, confirmEdit, getResources().getString(R.string.valid_password_confirm_empty))) {
                return;
            }
            // Exact string comparison, with no trimming. For example, "abc" against "abd" shows
            // the mismatch message and stores nothing; only matching text reaches insertSetInfo
            // under key 1.
            if (!(passwordEdit.getText().toString().equals(confirmEdit.getText().toString()))) {
                d.b.b.b.a_2.u0(this, getResources().getString(R.string.valid_password_confirm_not_match));
                return;
            }

            //
            // 패스워드 등록
            //
            database.getNoteDao().insertSetInfo(1, passwordEdit.getText().toString());
            Toast.makeText(this, getResources().getString(R.string.msg_lock_regist_complete), Toast.LENGTH_LONG).show();
            // Goes back through StartActivity and finishes this screen, so back cannot return to
            // registration.
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
