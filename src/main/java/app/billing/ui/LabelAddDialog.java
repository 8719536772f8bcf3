/*
 * Keeps the picked colour in selectedColor as the tapped image's tag string and redraws the check
 * icon on all seven images after every tap, so at most one image shows a check. Done passes the
 * typed text to q and, only on a true result, inserts the label through the DAO of the list
 * screen, dismisses the dialog and reloads the labels. Cancel closes this instance only.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvolia.android.notepad.LabelListActivity;
import com.alvolia.android.notepad.R;

/**
 * Dialog for creating a label with a name and one of seven colour tags. Results go to the screen
 * held in LabelListActivity.currentContext, not to the context passed in.
 */
public class LabelAddDialog extends Dialog {

    public Context context;
    /**
     * Defaults to "1", so the first colour is checked when the dialog opens and is the one saved
     * if the user never taps another.
     */
    public String selectedColor = "1";

    public LabelAddDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window's attributes rather than editing them, leaving
        // its defaults plus a dim behind the dialog at 0.7.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        // Resizes the window when the keyboard opens so the text field and buttons stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.layout_dialog_label_add);

        TextView tvwTitle = findViewById(R.id.tvw_title);
        final EditText edtLabel = findViewById(R.id.edt_label);
        final ImageView imgColor1 = findViewById(R.id.img_color1);
        final ImageView imgColor2 = findViewById(R.id.img_color2);
        final ImageView imgColor3 = findViewById(R.id.img_color3);
        final ImageView imgColor4 = findViewById(R.id.img_color4);
        final ImageView imgColor5 = findViewById(R.id.img_color5);
        final ImageView imgColor6 = findViewById(R.id.img_color6);
        final ImageView imgColor7 = findViewById(R.id.img_color7);
        TextView tvwDone = findViewById(R.id.tvw_done);
        TextView tvwCancel = findViewById(R.id.tvw_cancel);

        // Initial checks come from selectedColor; with the default "1", only imgColor1 shows the
        // check and the other six are transparent.
        imgColor1.setImageResource(selectedColor.equals("1")?R.drawable.ic_check:android.R.color.transparent);
        imgColor2.setImageResource(selectedColor.equals("2")?R.drawable.ic_check:android.R.color.transparent);
        imgColor3.setImageResource(selectedColor.equals("3")?R.drawable.ic_check:android.R.color.transparent);
        imgColor4.setImageResource(selectedColor.equals("4")?R.drawable.ic_check:android.R.color.transparent);
        imgColor5.setImageResource(selectedColor.equals("5")?R.drawable.ic_check:android.R.color.transparent);
        imgColor6.setImageResource(selectedColor.equals("6")?R.drawable.ic_check:android.R.color.transparent);
        imgColor7.setImageResource(selectedColor.equals("7")?R.drawable.ic_check:android.R.color.transparent);

        tvwTitle.setText(context.getResources().getString(R.string.label_add_title));

        tvwDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LabelListActivity activity = (LabelListActivity) LabelListActivity.currentContext;
                String color = selectedColor;
                String label = edtLabel.getText().toString();
                // q receives the activity, the typed text and the empty-label message; nothing is
                // inserted or dismissed unless it returns true.
                if(d.b.b.b.a_2.q(activity, label,
                        activity.getResources().getString(R.string.valid_label_empty))){
                    // insertLabel takes the name first, then the colour tag, then the value from
                    // F0().
                    activity.database.getNoteDao().insertLabel(label, color, d.b.b.b.a_2.F0());
                    // Dismisses through activity.labelAddDialog, so this dialog must be the instance
                    // stored there. The list is reloaded after the insert so the new row appears.
                    activity.labelAddDialog.dismiss();
                    activity.reloadLabels();
                }
            }
        });

        tvwCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel writes nothing; it only closes this instance.
                dismiss();
            }
        });

        View.OnClickListener colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped image's tag string becomes the colour. A tag outside "1" to "7"
                // leaves every image unchecked, and a view without a tag throws in toString().
                selectedColor = view.getTag().toString();
                // Tapping the image tagged "4", for example, checks imgColor4 and clears images 1
                // to 3 and 5 to 7.
                imgColor1.setImageResource(selectedColor.equals("1")?R.drawable.ic_check:android.R.color.transparent);
                imgColor2.setImageResource(selectedColor.equals("2")?R.drawable.ic_check:android.R.color.transparent);
                imgColor3.setImageResource(selectedColor.equals("3")?R.drawable.ic_check:android.R.color.transparent);
                imgColor4.setImageResource(selectedColor.equals("4")?R.drawable.ic_check:android.R.color.transparent);
                imgColor5.setImageResource(selectedColor.equals("5")?R.drawable.ic_check:android.R.color.transparent);
                imgColor6.setImageResource(selectedColor.equals("6")?R.drawable.ic_check:android.R.color.transparent);
                imgColor7.setImageResource(selectedColor.equals("7")?R.drawable.ic_check:android.R.color.transparent);
            }
        };

        // All seven images share one listener, so the colour comes from each view's tag and not
        // from which field holds the view.
        imgColor1.setOnClickListener(colorClickListener);
        imgColor2.setOnClickListener(colorClickListener);
        imgColor3.setOnClickListener(colorClickListener);
        imgColor4.setOnClickListener(colorClickListener);
        imgColor5.setOnClickListener(colorClickListener);
        imgColor6.setOnClickListener(colorClickListener);
        imgColor7.setOnClickListener(colorClickListener);
    }


}
