/*
 * Builds a RestoreDialog from the given backup list and shows it, keeping it in
 * activity.chooserDialog.
 */
package app.notes.core.main;

import com.alvolia.android.notepad.RestoreActivity;

import java.util.ArrayList;

import app.billing.ui.RestoreDialog;
import app.billing.ui.RestoreItem;

/**
 * Opens the backup chooser on the UI thread.
 */
public class RestoreListRunnable implements Runnable {
    public final RestoreActivity activity;
    public final ArrayList<RestoreItem> backupFiles;

    public RestoreListRunnable(RestoreActivity activity, ArrayList<RestoreItem> backupFiles) {
        this.activity = activity;
        this.backupFiles = backupFiles;
    }

    @Override
    public void run() {
        // Each run replaces the stored reference with a new dialog, and nothing here dismisses an
        // earlier one.
        activity.chooserDialog = new RestoreDialog(activity, backupFiles);
        activity.chooserDialog.show();
    }
}
