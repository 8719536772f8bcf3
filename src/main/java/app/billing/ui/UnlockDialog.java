/*
 * Asks the user to confirm an unlock in a dimmed dialog: Done passes the root view to setUnlock on
 * the NoteListActivity held in the static currentContext, and Cancel just dismisses.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvolia.android.notepad.NoteListActivity;
import com.alvolia.android.notepad.R;

public class UnlockDialog extends Dialog {
    public UnlockDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.layout_dialog_unlock);
        TextView doneView = findViewById(R.id.tvw_done);
        TextView cancelView = findViewById(R.id.tvw_cancel);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast fails if currentContext holds any other kind of context, and this
                // handler does not dismiss the dialog itself.
                NoteListActivity activity = (NoteListActivity)NoteListActivity.currentContext;
                activity.setUnlock(view.getRootView());
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
