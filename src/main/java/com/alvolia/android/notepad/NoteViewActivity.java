/*
 * Shows one note read-only, loading it by the "seq" string extra that onCreate parses into noteId.
 * onResume reloads the note and its labels from the Room database each time the screen comes to
 * the front, so edits made on the edit screen appear on return. If the note no longer exists, the
 * activity finishes itself. showLabels rebuilds labelIds, which onResume then uses for the label
 * icon tint and which onClick hands to the label chooser. The click handler toggles the interest
 * status, opens the label chooser, opens the edit screen, or asks before deleting.
 */
package com.alvolia.android.notepad;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alvolia.android.notepad.Room.RoomDb;

import app.billing.ui.LabelChoiceDialog;
import app.billing.ui.MessageDialog;
import app.notes.db.LabelEntity;
import app.notes.db.NoteEntity;
import app.notes.db.NoteLabel;

import d.b.b.b.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class NoteViewActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in onCreate from the "seq" extra, which must be a decimal string for Long.valueOf
     * to accept it.
     */
    public Long noteId;
    /**
     * Mirrors the loaded note's status, where 1 means marked. It is written back to the database
     * on every toggle.
     */
    public int interest = 0;
    public ImageView backButton;
    public ImageView interestButton;
    public ImageView labelButton;
    public ImageView editButton;
    public ImageView deleteButton;
    public LabelChoiceDialog labelDialog;
    public TextView labelView;
    public TextView contentView;
    public TextView titleView;
    public List<LabelEntity> labels = new ArrayList<>();
    public List<NoteEntity> notes = new ArrayList<>();
    /**
     * Seq values of the labels attached to this note. showLabels clears and refills this list, and
     * it is passed to the label chooser.
     */
    public List<Integer> labelIds = new ArrayList<>();
    public MessageDialog deleteDialog;

    public RoomDb database;
    /**
     * Holds the most recently created instance, overwritten in each onCreate.
     */
    public static Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_view);

        activityContext = this;
        Intent intent = getIntent();

        backButton = findViewById(R.id.img_back);
        interestButton = findViewById(R.id.img_interest);
        labelButton = findViewById(R.id.img_label);
        editButton = findViewById(R.id.img_edit);
        deleteButton = findViewById(R.id.img_delete);
        labelView = findViewById(R.id.tvw_label);
        contentView = findViewById(R.id.tvw_content);
        titleView = findViewById(R.id.tvw_title);
        noteId = Long.valueOf(intent.getStringExtra("seq"));

        database = RoomDb.getInstance(this);

        backButton.setOnClickListener(this);
        interestButton.setOnClickListener(this);
        labelButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        labels = database.getNoteDao().getAllLabels();
        showLabels();
        notes = database.getNoteDao().getNoteById(noteId);
        // The note may have been deleted while this screen was in the background. The return keeps
        // the get(0) calls below from running on an empty list.
        if (notes == null || notes.size() == 0) {
            finish();
            return;
        }

        // Single-line preview of the note for the title bar
        String title = notes.get(0).title + " " + notes.get(0).content;
        // \R matches any line break sequence. For example, title "Shop" and content "milk\neggs"
        // become "Shop milk eggs". If a pattern fails, that step is skipped and the text is left
        // as it was.
        try { title = title.replaceAll("\\R+", " "); } catch (PatternSyntaxException e) {}
        try { title = title.replaceAll(System.getProperty("line.separator"), " "); } catch (PatternSyntaxException e) {}
        // Collapses each run of whitespace into one space, so "a \t  b" becomes "a b".
        try { title = title.replaceAll("\\s+", " "); } catch (PatternSyntaxException e) {}

        // With an empty title only the content is shown, which avoids a blank first line.
        if (notes.get(0).title.equals("")) {
            contentView.setText(notes.get(0).content);
        } else {
            contentView.setText(notes.get(0).title + "\n" + notes.get(0).content);
        }
        titleView.setText(title);
        interestButton.setColorFilter(a_2.F(getApplicationContext(),
                (notes.get(0).status == 1 ? R.color.note_interest : R.color.white)));
        // Any status other than 1 is tinted white. The toggle then maps any non-zero value to 0: a
        // status of 2 shows white and becomes 0 when clicked.
        interest = notes.get(0).status;
        labelButton.setColorFilter(a_2.F(getApplicationContext(),
                (labelIds.size() > 0 ? R.color.note_label_choice : R.color.white)));
    }

    @Override
    public void onClick(View v) {
        Intent intentEdit = getIntent();
        Dialog dialog;

        switch (v.getId()) {
            case R.id.img_back:
                finish();

                break;
            case R.id.img_interest:
                interest = (interest == 0 ? 1 : 0);
                interestButton.setColorFilter(a_2.F(getApplicationContext(),
                        (interest == 1 ? R.color.note_interest : R.color.white)));
                // Persisted immediately, so the stored status matches the tint without reloading
                // the note.
                database.getNoteDao().updateNoteStatus(noteId, interest);

                break;
            case R.id.img_label:
                if (labels.size() == 0) {
                    a_2.u0(this, getResources().getString(R.string.msg_label_empty));
                }
                // The chooser is opened even when no labels exist, right after the message is
                // shown.
                labelDialog = new LabelChoiceDialog(this, labels, labelIds, "2");
                dialog = labelDialog;
                dialog.show();
                break;
            case R.id.img_edit:
                Intent intent = new Intent(v.getContext(), NoteEditActivity.class);
                // The id is passed back under the same "seq" key and in the string form that
                // onCreate reads.
                intent.putExtra("seq", noteId.toString());
                v.getContext().startActivity(intent);

                break;
            case R.id.img_delete:
                deleteDialog = new MessageDialog(
                        this,
                        getString(R.string.label_delete_title),
                        getString(R.string.msg_label_delete),
                        getString(R.string.common_done),
                        getString(R.string.common_cancel),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The note's label links are removed first, then the note row. finish
                        // closes the screen so it does not stay on the deleted id.
                        database.getNoteDao().deleteLabelSetByNote(noteId);
                        database.getNoteDao().deleteNote(noteId);
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                dialog = deleteDialog;
                dialog.show();
                break;
        }
    }

    /**
     * Builds one HTML string: each label becomes a bullet and its name in the label's colour,
     * followed by two non-breaking spaces. Two labels "Work" and "Home" give two coloured entries
     * side by side. The view is hidden when the note has no labels. Clearing labelIds first stops
     * repeated onResume calls from adding duplicates.
     */
    public void showLabels() {
        String sep = "&nbsp;&nbsp;";
        String label = "";
        String color = "";
        labelIds.clear();
        List<NoteLabel> mylabel = database.getNoteDao().getLabelsOfNote(noteId);

        for (int i = 0; i < mylabel.size(); i++) {
            color = a_2.getColorCode(this, mylabel.get(i).color);
            label += "<font color='" + color + "'><small>\u25cf</small> " + mylabel.get(i).name + "</font>" + sep;

            labelIds.add(Integer.valueOf(mylabel.get(i).seq));
        }

        labelView.setText(Html.fromHtml(label));
        labelView.setVisibility((labelIds.size() > 0 ? View.VISIBLE : View.GONE));
    }
}
