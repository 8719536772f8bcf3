/*
 * A dimmed dialog with a title, a message and two text buttons whose wording and click handlers
 * come from the caller. A null title hides the title view, and a null cancelText hides the cancel
 * button and gives the done button another background, so one constructor covers both one-button
 * and two-button prompts.
 */
package app.billing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alvolia.android.notepad.R;

public class MessageDialog extends Dialog {
    public View.OnClickListener doneListener;
    public View.OnClickListener cancelListener;
    public String message;
    public String title;
    public String doneText;
    public String cancelText;
    public MessageDialog(Context context,String title,String message,String doneText,
                         String cancelText,View.OnClickListener doneListener,View.OnClickListener cancelListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.doneListener = doneListener;
        this.cancelListener = cancelListener;
        this.title = title;
        this.message = message;
        this.doneText = doneText;
        this.cancelText = cancelText;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        setContentView(R.layout.layout_dialog_message);
        TextView titleView = findViewById(R.id.tvw_title);
        TextView messageView = findViewById(R.id.tvw_message);
        TextView doneView = findViewById(R.id.tvw_done);
        TextView cancelView = findViewById(R.id.tvw_cancel);
        // Handlers are attached as given; a null listener leaves that button with no click action,
        // and the dialog never dismisses itself here.
        doneView.setOnClickListener(doneListener);
        cancelView.setOnClickListener(cancelListener);
        titleView.setText(title);
        messageView.setText(message);
        doneView.setText(doneText);
        cancelView.setText(cancelText);
        if (title == null) {
            titleView.setVisibility(View.GONE);
        }
        if (cancelText == null) {
            cancelView.setVisibility(View.GONE);
            // With a single button, round_bg_dialog_done2 replaces the done button's normal
            // background.
            doneView.setBackgroundResource(R.drawable.round_bg_dialog_done2);
        }
    }
}
