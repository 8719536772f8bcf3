/*
 * Shows a dimmed list of the given labels through LabelChoiceAdapter. On Done, it passes the
 * adapter's selected ids to one of three note screens, chosen by actionType. For "1" and "3" the
 * ids are only stored on the add or edit screen. For "2" the viewed note's label rows are
 * rewritten in the database at once and its label display is refreshed. In every case the screen's
 * label button is tinted to show whether any label is chosen.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.NoteAddActivity;
import com.alvolia.android.notepad.NoteEditActivity;
import com.alvolia.android.notepad.NoteViewActivity;
import com.alvolia.android.notepad.R;

import java.util.List;

import app.notes.db.LabelEntity;

public class LabelChoiceDialog extends Dialog {

    public Context context;
    public List<LabelEntity> labelList;
    public List<Integer> selectedIds;
    public LabelChoiceAdapter adapter;
    /**
     * Expected to be "1", "2" or "3"; any other value makes Done do nothing and leaves the dialog
     * open.
     */
    public String actionType;

    public LabelChoiceDialog(Context context, List<LabelEntity> labelList, List<Integer> selectedIds,
                             String actionType) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.labelList = labelList;
        this.selectedIds = selectedIds;
        this.actionType = actionType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.layout_dialog_label_choice);

        RecyclerView recLabel = findViewById(R.id.rec_label);
        TextView tvwDone = findViewById(R.id.tvw_done);
        TextView tvwCancel = findViewById(R.id.tvw_cancel);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recLabel.setLayoutManager(mLayoutManager);
        recLabel.setHasFixedSize(true);
        adapter = new LabelChoiceAdapter(context, labelList, selectedIds);
        adapter.setHasStableIds(true);
        recLabel.setAdapter(adapter);

        tvwDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each branch reads a different static field for its screen, currentContext for
                // add and edit and activityContext for view, and the cast fails if that field
                // holds another screen.
                if(actionType.equals("1")){
                    NoteAddActivity activity = (NoteAddActivity) NoteAddActivity.currentContext;
                    // The list is shared, not copied: initialIds, selectedLabelIds and the
                    // adapter's selectedIds end up as the same object.
                    List<Integer> ids = adapter.selectedIds;
                    adapter.initialIds = ids;
                    activity.selectedLabelIds = ids;
                    // The button is tinted note_label_choice when at least one id is chosen and
                    // white when none are, so clearing every label turns it white again.
                    activity.labelButton.setColorFilter(d.b.b.b.a_2.F(
                            activity.getApplicationContext(),ids.size()>0?R.color.note_label_choice:R.color.white)
                    );
                    activity.labelDialog.dismiss();
                }
                else if(actionType.equals("2")){
                    NoteViewActivity activity = (NoteViewActivity) NoteViewActivity.activityContext;
                    List<Integer> ids = adapter.selectedIds;
                    adapter.initialIds = ids;
                    activity.labelIds = ids;
                    // Old rows are deleted before the inserts so the stored set equals ids. For
                    // example, ids [3, 5] for note 7 deletes note 7's rows, then inserts (7, 3)
                    // and (7, 5), while an empty list just removes them all.
                    activity.database.getNoteDao().deleteLabelSetByNote(activity.noteId);
                    for(int labelId:ids){
                        activity.database.getNoteDao().insertLabelSet(activity.noteId, labelId);
                    }
                    // showLabels runs after the database writes so the view reflects the new set.
                    activity.showLabels();
                    activity.labelButton.setColorFilter(d.b.b.b.a_2.F(
                            activity.getApplicationContext(),ids.size()>0?R.color.note_label_choice:R.color.white)
                    );
                    activity.labelDialog.dismiss();
                }
                else if(actionType.equals("3")){
                    NoteEditActivity activity = (NoteEditActivity) NoteEditActivity.currentContext;
                    List<Integer> ids = adapter.selectedIds;
                    adapter.initialIds = ids;
                    activity.selectedLabelIds = ids;
                    activity.labelButton.setColorFilter(d.b.b.b.a_2.F(
                            activity.getApplicationContext(),ids.size()>0?R.color.note_label_choice:R.color.white)
                    );
                    activity.labelDialog.dismiss();
                }
            }
        });

        tvwCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the dialog, without touching initialIds or the screen's
                // fields.
                dismiss();
            }
        });

    }

}
