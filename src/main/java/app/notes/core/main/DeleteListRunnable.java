/*
 * Shows a progress dialog on the activity, then gives the file ids to a RestoreDeleteTask on a
 * one-thread executor, so the deletion runs off the calling thread.
 */
package app.notes.core.main;

import android.app.ProgressDialog;

import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.RestoreActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.billing.ui.RestoreDeleteTask;

/**
 * Shows the progress dialog and deletes the given backup file ids on a worker.
 */
public class DeleteListRunnable implements Runnable {
    public final RestoreActivity activity;
    public final ArrayList<String> fileIds;

    public DeleteListRunnable(RestoreActivity activity, ArrayList<String> fileIds) {
        this.activity = activity;
        this.fileIds = fileIds;
    }

    @Override
    public void run() {
        // The last two arguments make the dialog indeterminate and not cancelable. It is kept in
        // activity.progressDialog so later code can dismiss it, as RestoreDownloadTask's failure
        // path does.
        activity.progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.msg_process_waiting), true, false);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new RestoreDeleteTask(activity.driveSync, fileIds, new ByteArrayOutputStream()));
        // shutdown() still runs the task already submitted and then lets the thread end; it does
        // not wait for it.
        executor.shutdown();
    }
}
