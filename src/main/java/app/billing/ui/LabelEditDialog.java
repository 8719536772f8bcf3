/*
 * Edits one existing label. The dialog opens with the stored name and colour tag and lets the user
 * retag the label by tapping one of seven colour images. On Done it writes the new name and colour
 * for labelId through the DAO of the screen held in LabelListActivity.currentContext. It reuses
 * the add-label layout, changing only the title and pre-filling the text field. colorTag holds the
 * current choice throughout, starting from the constructor's value and replaced on every tap.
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

public class LabelEditDialog extends Dialog {

    public Context context;
    public int labelId;
    /**
     * Must be non-null, since onCreate calls equals on it; "1" to "7" checks one of the seven
     * images, and any other value opens with no image checked.
     */
    public String colorTag;
    public String labelText;

    public LabelEditDialog(Context context, int labelId, String colorTag, String labelText) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.labelId = labelId;
        this.colorTag = colorTag;
        this.labelText = labelText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window's attributes, so only its defaults plus a dim
        // behind the dialog at 0.7 apply.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // This is the same layout the add dialog uses, so both dialogs depend on the same view
        // ids.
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

        // Initial checks come from the stored tag; for example, a label saved with "3" opens with
        // only imgColor3 checked.
        imgColor1.setImageResource(colorTag.equals("1")?R.drawable.ic_check:android.R.color.transparent);
        imgColor2.setImageResource(colorTag.equals("2")?R.drawable.ic_check:android.R.color.transparent);
        imgColor3.setImageResource(colorTag.equals("3")?R.drawable.ic_check:android.R.color.transparent);
        imgColor4.setImageResource(colorTag.equals("4")?R.drawable.ic_check:android.R.color.transparent);
        imgColor5.setImageResource(colorTag.equals("5")?R.drawable.ic_check:android.R.color.transparent);
        imgColor6.setImageResource(colorTag.equals("6")?R.drawable.ic_check:android.R.color.transparent);
        imgColor7.setImageResource(colorTag.equals("7")?R.drawable.ic_check:android.R.color.transparent);

        tvwTitle.setText(context.getResources().getString(R.string.label_edit_title));
        edtLabel.setText(labelText);

        View.OnClickListener colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Overwrites the field itself, so Done saves the last tapped colour; a tag outside
                // "1" to "7" clears all seven checks.
                colorTag = view.getTag().toString();
                imgColor1.setImageResource(colorTag.equals("1")?R.drawable.ic_check:android.R.color.transparent);
                imgColor2.setImageResource(colorTag.equals("2")?R.drawable.ic_check:android.R.color.transparent);
                imgColor3.setImageResource(colorTag.equals("3")?R.drawable.ic_check:android.R.color.transparent);
                imgColor4.setImageResource(colorTag.equals("4")?R.drawable.ic_check:android.R.color.transparent);
                imgColor5.setImageResource(colorTag.equals("5")?R.drawable.ic_check:android.R.color.transparent);
                imgColor6.setImageResource(colorTag.equals("6")?R.drawable.ic_check:android.R.color.transparent);
                imgColor7.setImageResource(colorTag.equals("7")?R.drawable.ic_check:android.R.color.transparent);
            }
        };

        imgColor1.setOnClickListener(colorClickListener);
        imgColor2.setOnClickListener(colorClickListener);
        imgColor3.setOnClickListener(colorClickListener);
        imgColor4.setOnClickListener(colorClickListener);
        imgColor5.setOnClickListener(colorClickListener);
        imgColor6.setOnClickListener(colorClickListener);
        imgColor7.setOnClickListener(colorClickListener);

        tvwDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LabelListActivity activity = (LabelListActivity) LabelListActivity.currentContext;
                // The field is named explicitly because this local variable shadows it; both hold
                // the same value.
                int labelId = LabelEditDialog.this.labelId;
                String color = colorTag;
                String label = edtLabel.getText().toString();
                // The update runs only when this check returns true. The dialog is dismissed
                // through activity.labelEditDialog, so it must be the instance stored there.
                if(d.b.b.b.a_2.q(activity, label,
                        activity.getResources().getString(R.string.valid_label_empty))){
                    // updateLabel takes the id, then the colour, then the name, an order that
                    // differs from insertLabel in the add dialog.
                    activity.database.getNoteDao().updateLabel(labelId, color, label);
                    activity.labelEditDialog.dismiss();
                    activity.reloadLabels();
                }
            }
        });

        tvwCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel sends nothing to the database, though colorTag keeps the last tapped
                // value on this instance.
                dismiss();
            }
        });
    }

}
