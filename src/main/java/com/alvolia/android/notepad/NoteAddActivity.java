/*
 * Form for creating a note. The star icon toggles an interest flag between 0 and 1. The label icon
 * opens LabelChoiceDialog over the labels loaded at creation, together with the shared list of
 * selected ids. Done requires content, inserts the note with the helper-produced value in both
 * time-related slots, links each selected label id to the new note id and closes the screen.
 */
package com.alvolia.android.notepad;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolia.android.notepad.Room.RoomDb;

import app.billing.ui.LabelChoiceDialog;
import app.notes.db.LabelEntity;

import java.util.ArrayList;
import java.util.List;

public class NoteAddActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to the current instance in onCreate so other classes can reach it.
     */
    public static Context currentContext;
    public RoomDb database;
    public ImageView backButton;
    public ImageView interestButton;
    public ImageView labelButton;
    public ImageView doneButton;

    public EditText titleEdit;
    public EditText contentEdit;

    public LabelChoiceDialog labelDialog;

    /**
     * Either 0 or 1; saved as the note's status.
     */
    public int interest = 0;
    public List<LabelEntity> labels;
    /**
     * This same list object is handed to LabelChoiceDialog and read again on save, so only ids
     * held in it get linked to the note.
     */
    public List<Integer> selectedLabelIds;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_interest:
                // Toggles the flag, for example 0 to 1, and tints the icon with the interest
                // colour for 1 or white for 0.
                interest = (interest == 0) ? 1 : 0;
                interestButton.setColorFilter(d.b.b.b.a_2.F(getApplicationContext(),
                        interest == 1 ? R.color.note_interest : R.color.white));
                break;
            case R.id.img_label:
                // With no labels defined, a message is shown instead of the dialog.
                if (labels.size() == 0) {
                    d.b.b.b.a_2.u0(this, getResources().getString(R.string.msg_label_empty));
                    break;
                }
                this.labelDialog = new LabelChoiceDialog(this, labels, selectedLabelIds, "1");
                this.labelDialog.show();
                break;
            case R.id.img_done:
                // Only the content must pass the helper check; the title may be empty.
                if (!d.b.b.b.a_2.p(NoteAddActivity.this, contentEdit, getResources().getString(R.string.note_add_content))) {
                    break;
                }

                //
                // 데이터 저장
                //
                Long noteId = this.database.getNoteDao().insertNote(titleEdit.getText().toString(),
                        contentEdit.getText().toString(),
                        interest,
                        d.b.b.b.a_2.F0(),
                        d.b.b.b.a_2.F0());
                //
                // 노트-라벨 저장
                //
                for (int labelId : selectedLabelIds) {
                    // Each selected id is linked to the row id returned by insertNote, so the
                    // links can only be written after the note exists.
                    this.database.getNoteDao().insertLabelSet(noteId, labelId);
                }

                //
                // 화면 이동
                //
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_add);
        currentContext = this;//<-- 현재클래스 Context

        //get widgets
        backButton = findViewById(R.id.img_back);
        interestButton = findViewById(R.id.img_interest);
        labelButton = findViewById(R.id.img_label);
        doneButton = findViewById(R.id.img_done);
        titleEdit = findViewById(R.id.edt_title);
        contentEdit = findViewById(R.id.edt_content);

        //
        // Database 객체
        //
        this.database = RoomDb.getInstance(this);


        this.labels = new ArrayList<>();
        // Labels are loaded once at creation, so labels added elsewhere while this screen is open
        // are not offered. The empty list assigned just above is replaced here.
        this.labels = database.getNoteDao().getAllLabels();
        this.selectedLabelIds = new ArrayList<>();

        //
        // set event listener
        //
        backButton.setOnClickListener(this);
        interestButton.setOnClickListener(this);
        labelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }
}
