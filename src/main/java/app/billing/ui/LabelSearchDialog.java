/*
 * Shows a dimmed dialog that lists the given labels through LabelSearchAdapter, and offers a
 * static helper that finishes the note list screen's task.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.NoteListActivity;
import com.alvolia.android.notepad.R;

import java.util.List;

import app.notes.db.LabelEntity;

public class LabelSearchDialog extends Dialog {

    public Context context;
    public List<LabelEntity> labelList;
    public LabelSearchAdapter adapter;

    public LabelSearchDialog(Context context, List<LabelEntity> labelList) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.labelList = labelList;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window's attributes, keeping its defaults plus a dim
        // behind the dialog at 0.7.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.layout_dialog_label_search);

        RecyclerView recLabel = findViewById(R.id.rec_label);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
        recLabel.setLayoutManager(mLayoutManager);
        recLabel.setHasFixedSize(true);
        // The adapter is kept in a public field only once onCreate has run; before that the field
        // is null.
        adapter = new LabelSearchAdapter(context, labelList);
        adapter.setHasStableIds(true);
        recLabel.setAdapter(adapter);
    }

    /** Ends the app: finishes the note list's task. */
    public static void exitApp() {
        ((NoteListActivity) NoteListActivity.currentContext).finishAffinity();
    }

}
