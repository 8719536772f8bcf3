/*
 * Dismisses the LabelListActivity's deleteDialog on click and does nothing else, so the label
 * stays in the database; the activity must have created deleteDialog before this listener fires.
 */
package app.notes.main.core;

import android.view.View;

import com.alvolia.android.notepad.LabelListActivity;

/** Cancel button of the label delete dialog. */
public class DialogCancelAction implements View.OnClickListener {
    public LabelListActivity activity;

    public DialogCancelAction(LabelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
