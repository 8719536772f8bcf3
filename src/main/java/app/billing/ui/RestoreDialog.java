/*
 * Lists backup files in a dimmed dialog: the caller's RestoreItem list goes to a
 * RestoreListAdapter shown in a vertical RecyclerView, and Cancel dismisses the dialog.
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

import com.alvolia.android.notepad.R;

import java.util.ArrayList;

public class RestoreDialog extends Dialog {
    public Context context;
    public RestoreListAdapter adapter;
    public ArrayList<RestoreItem> backupFiles;

    /**
     * backupFiles is kept as given and only passed to the adapter when the dialog is created.
     */
    public RestoreDialog(Context context, ArrayList<RestoreItem> backupFiles) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.backupFiles = backupFiles;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.7f;
        getWindow().setAttributes(layoutParams);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.layout_dialog_restore);
        RecyclerView recyclerView = findViewById(R.id.rec_file);
        TextView cancelView = findViewById(R.id.tvw_cancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Tells RecyclerView that item changes do not resize the list view itself.
        recyclerView.setHasFixedSize(true);
        adapter = new RestoreListAdapter(context, backupFiles);
        // Stable ids must be enabled before setAdapter; RecyclerView rejects the change once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
