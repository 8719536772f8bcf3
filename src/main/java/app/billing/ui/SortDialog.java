/*
 * Shows the note sort options in a dimmed dialog: the saved sort field, direction and sort_top
 * flag are read as strings and checked on the matching controls, and Done passes the root view to
 * the current NoteListActivity's setSort. Nothing is written to preferences here.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvolia.android.notepad.NoteListActivity;
import com.alvolia.android.notepad.R;

public class SortDialog extends Dialog {
    public Context context;
    public SortDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.layout_dialog_sort);
        // All three settings default to "1".
        String sortType = d.b.b.b.a_2.R(context,"sort_type","1");
        String sortDirection = d.b.b.b.a_2.R(context,"sort_direction","1");
        String sortTop = d.b.b.b.a_2.R(context,"sort_top","1");
        RadioButton createDateButton = findViewById(R.id.rdo_cdate);
        RadioButton updateDateButton = findViewById(R.id.rdo_udate);
        RadioButton titleButton = findViewById(R.id.rdo_title);
        RadioButton ascButton = findViewById(R.id.rdo_asc);
        RadioButton descButton = findViewById(R.id.rdo_desc);
        CheckBox interestCheckBox = findViewById(R.id.chk_interest);
        TextView doneView = findViewById(R.id.tvw_done);
        // sort_type "1", "2" and "3" select the cdate, udate and title buttons; any other value
        // leaves all three unchecked.
        if(sortType.equals("1")){
            createDateButton.setChecked(true);
        }
        if(sortType.equals("2")){
            updateDateButton.setChecked(true);
        }
        if(sortType.equals("3")){
            titleButton.setChecked(true);
        }
        // sort_direction "1" checks ascending and "2" descending; other values check neither.
        if(sortDirection.equals("1")){
            ascButton.setChecked(true);
        }
        if(sortDirection.equals("2")){
            descButton.setChecked(true);
        }
        // Only "2" checks the interest box, so the default "1" leaves it clear.
        if(sortTop.equals("2")){
            interestCheckBox.setChecked(true);
        }
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Depends on the static currentContext being a NoteListActivity; the dialog stays
                // open after the click.
                NoteListActivity activity = (NoteListActivity)NoteListActivity.currentContext;
                activity.setSort(view.getRootView());
            }
        });
    }
}
