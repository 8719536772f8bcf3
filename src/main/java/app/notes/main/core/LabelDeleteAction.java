package app.notes.main.core;

import android.view.View;

import com.alvolia.android.notepad.LabelListActivity;

/** Confirm button of the label delete dialog: deletes label seq and reloads the list. */
public class LabelDeleteAction implements View.OnClickListener {
    public LabelListActivity activity;
    public int seq;

    public LabelDeleteAction(LabelListActivity activity, int seq) {
        this.activity = activity;
        this.seq = seq;
    }

    @Override
    public void onClick(View v) {
        activity.database.getNoteDao().deleteLabel(seq);
        activity.deleteDialog.dismiss();
        activity.reloadLabels();
    }
}
