/*
 * Calls BackupActivity.startBackup again only when the returned result is RESULT_OK; a cancelled
 * or failed result is ignored, so the backup stays stopped until the user starts it again.
 */
package notes.core.app.main;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alvolia.android.notepad.BackupActivity;

/**
 * Drive consent result of BackupActivity: when granted, the backup runs again.
 */
public class DriveSignInResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BackupActivity activity;

    public DriveSignInResultCallback(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.startBackup();
        }
    }
}
