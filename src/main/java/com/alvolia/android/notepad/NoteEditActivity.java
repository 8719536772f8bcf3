/*
 * Form for editing an existing note, chosen by the "seq" string extra. At creation it loads the
 * note, its label ids and all labels, and fills the fields; the label ids are kept twice, as the
 * editable selection and as the original. Back, from either the system or the back icon, compares
 * the current state with what was loaded and asks before discarding changes. Done requires
 * content, updates the note and rewrites its label links.
 */
package com.alvolia.android.notepad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolia.android.notepad.Room.RoomDb;

import app.billing.ui.LabelChoiceDialog;
import app.billing.ui.MessageDialog;
import app.notes.db.LabelEntity;
import app.notes.db.NoteEntity;
import app.notes.db.NoteLabel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NoteEditActivity extends AppCompatActivity implements View.OnClickListener {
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
    public MessageDialog cancelDialog;

    /**
     * Parsed from the "seq" extra with Long.valueOf, which throws NumberFormatException if the
     * extra is missing or not numeric.
     */
    public Long noteId;
    public int interest = 0;
    public List<LabelEntity> labels;
    public List<NoteEntity> notes;
    public List<Integer> selectedLabelIds;
    /**
     * Snapshot of the note's label ids at load time, used only to detect changes on back.
     */
    public List<Integer> originalLabelIds;

    @Override
    public void onBackPressed() {
        //변화를 감지..
        boolean changeDetected = false;
        // Title, content and interest are compared with the loaded first row; labels are compared
        // only when those three match.
        if (!((titleEdit.getText().toString().equals(notes.get(0).title))
                && contentEdit.getText().toString().equals(notes.get(0).content)
                && (interest == notes.get(0).status))) {
            changeDetected = true;
        } else {
            // Sorting both lists makes the comparison ignore order. For example, selected [3, 1]
            // and original [1, 3] both print "[1, 3]" and count as unchanged.
            Collections.sort(selectedLabelIds); //<-- sort
            Collections.sort(originalLabelIds); //<-- sort
            if (!selectedLabelIds.toString().equals(originalLabelIds.toString())) {
                changeDetected = true;
            }
        }

        if (changeDetected) {
            // A null title gives a message-only dialog. Confirming finishes and discards the
            // edits; cancelling just closes the dialog and stays.
            cancelDialog = new MessageDialog(this, null, getString(R.string.msg_note_edit_cancel),
                    getString(R.string.common_done), getString(R.string.common_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelDialog.dismiss();
                        }
                    });
            cancelDialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The back icon goes through the same change check as the system back.
                onBackPressed();
                break;
            case R.id.img_interest:
                interest = (interest == 0) ? 1 : 0;
                interestButton.setColorFilter(d.b.b.b.a_2.F(getApplicationContext(),
                        interest == 1 ? R.color.note_interest : R.color.white));
                break;
            case R.id.img_label:
                if (labels.size() == 0) {
                    d.b.b.b.a_2.u0(this, getResources().getString(R.string.msg_label_empty));
                    break;
                }
                // Receives the same selectedLabelIds list that back and save read later.
                this.labelDialog = new LabelChoiceDialog(this, labels, selectedLabelIds, "3");
                this.labelDialog.show();
                break;
            case R.id.img_done:
                // Only the content must pass the helper check; the title may be empty.
                if (!d.b.b.b.a_2.p(NoteEditActivity.this, contentEdit, getResources().getString(R.string.note_add_content))) {
                    break;
                }

                //
                // Note 데이터 업데이트
                //
                database.getNoteDao().updateNote(titleEdit.getText().toString(),
                        contentEdit.getText().toString(),
                        interest,
                        d.b.b.b.a_2.F0(),
                        noteId);

                //
                // 노트-라벨 업데이트 : 기 데이터를 삭제하고 다시 입력
                //
                database.getNoteDao().deleteLabelSetByNote(noteId);
                for (int labelId : selectedLabelIds) {
                    database.getNoteDao().insertLabelSet(noteId, labelId);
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
        setContentView(R.layout.activity_note_edit);
        currentContext = this;//<-- 현재클래스 Context

        //get widgets
        Intent intent = getIntent();
        backButton = findViewById(R.id.img_back);
        interestButton = findViewById(R.id.img_interest);
        labelButton = findViewById(R.id.img_label);
        doneButton = findViewById(R.id.img_done);
        titleEdit = findViewById(R.id.edt_title);
        contentEdit = findViewById(R.id.edt_content);

        //
        // Database 객체 생성
        //
        noteId = Long.valueOf(intent.getStringExtra("seq"));
        // Labels are loaded once, so labels created elsewhere while editing are not offered.
        database = RoomDb.getInstance(this);
        this.labels = new ArrayList<>();
        this.labels = database.getNoteDao().getAllLabels();
        this.selectedLabelIds = new ArrayList<>();
        this.originalLabelIds = new ArrayList<>();
        List<NoteLabel> noteLabels = database.getNoteDao().getLabelsOfNote(noteId);
        // Both lists are filled from the same rows but are separate objects, so changes to the
        // selection leave the original untouched.
        for (int i = 0; i < noteLabels.size(); i++) {
            selectedLabelIds.add(Integer.valueOf(noteLabels.get(i).seq));
            originalLabelIds.add(Integer.valueOf(noteLabels.get(i).seq));
        }
        // Everything after this reads only the first row, so noteId must match a stored note.
        this.notes = database.getNoteDao().getNoteById(noteId);

        //
        // 데이터 설정
        //
        titleEdit.setText(this.notes.get(0).title);
        contentEdit.setText(this.notes.get(0).content);
        interestButton.setColorFilter(d.b.b.b.a_2.F(getApplicationContext(),
                this.notes.get(0).status == 1 ? R.color.note_interest : R.color.white));
        // The toggle starts from the stored status, so a single tap flips the saved value.
        interest = this.notes.get(0).status;

        // The label icon is tinted when the note already has at least one label.
        labelButton.setColorFilter(d.b.b.b.a_2.F(getApplicationContext(),
                (selectedLabelIds.size() > 0) ? R.color.note_label_choice : R.color.white));

        //
        // set event listener
        //
        backButton.setOnClickListener(this);
        interestButton.setOnClickListener(this);
        labelButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }
}
