/*
 * Shows the note list display options in a dimmed dialog: it preloads the saved layout type, label
 * and date flags and line height into the controls, keeps a line-count label in step with the seek
 * bar, and on Done hands the root view to the current NoteListActivity's setDisplay. Nothing is
 * written to preferences here.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvolia.android.notepad.NoteListActivity;
import com.alvolia.android.notepad.R;

public class DisplayDialog extends Dialog {
    public Context context;
    public DisplayDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh LayoutParams replaces the window's attributes, so the window gets default
        // attributes plus a dim behind at 0.7.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.layout_dialog_display);
        // String flags come from d.b.b.b.a_2.R with defaults "2", "1" and "1"; the height is an
        // int preference defaulting to 4.
        String displayType = d.b.b.b.a_2.R(context,"display_type","2");
        String isLabel = d.b.b.b.a_2.R(context,"display_is_label","1");
        String isDate = d.b.b.b.a_2.R(context,"display_is_date","1");
        int height = PreferenceManager.getDefaultSharedPreferences(context).getInt("display_height",4);
        RadioButton listButton = findViewById(R.id.rdo_list);
        RadioButton thumbnailButton = findViewById(R.id.rdo_thumbnail);
        CheckBox labelCheckBox = findViewById(R.id.chk_label);
        CheckBox dateCheckBox = findViewById(R.id.chk_date);
        SeekBar heightSeekBar = findViewById(R.id.sbr_height);
        TextView lineText = findViewById(R.id.tvw_line);
        TextView doneView = findViewById(R.id.tvw_done);
        // A display type other than "1" or "2" leaves both radio buttons unchecked.
        if(displayType.equals("1")){
            listButton.setChecked(true);
        }
        if(displayType.equals("2")){
            thumbnailButton.setChecked(true);
        }
        if(isLabel.equals("1")){
            labelCheckBox.setChecked(true);
        }
        if(isDate.equals("1")){
            dateCheckBox.setChecked(true);
        }
        lineText.setText(String.valueOf(height));
        // The bar runs 0 to 9 and stands for heights 1 to 10: a stored height of 4 becomes
        // progress 3, and onProgressChanged adds 1 back for the label.
        heightSeekBar.setMax(9);
        heightSeekBar.setProgress(height - 1);

        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing list resets the bar to progress 0, a height of 1; the change fires
                // onProgressChanged, which updates the label.
                heightSeekBar.setProgress(0);
            }
        });
        thumbnailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing thumbnail sets progress 3, which is the default height of 4.
                heightSeekBar.setProgress(3);
            }
        });
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on the static NoteListActivity.currentContext being a NoteListActivity;
                // the dialog is not dismissed here.
                NoteListActivity activity = (NoteListActivity)NoteListActivity.currentContext;
                activity.setDisplay(view.getRootView());
            }
        });
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Reads the bar's progress rather than i; both hold the new value.
                int heightValue = seekBar.getProgress() + 1;
                lineText.setText(String.valueOf(heightValue));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
