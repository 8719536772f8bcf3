/*
 * Takes the account from the result's data through GoogleSignIn and, only when that task succeeds,
 * stores a new DriveStorage for it in the activity's driveStorage field and then starts the
 * backup. Only a success listener is attached, so a failed or cancelled sign-in leaves the
 * activity as it was.
 */
package notes.core.app.main;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alvolia.android.notepad.BackupActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.billing.ui.DriveStorage;

/**
 * Sign-in result of BackupActivity: the signed-in account gets a DriveStorage and the backup starts.
 */
public class SignInResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BackupActivity activity;

    public SignInResultCallback(BackupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        GoogleSignIn.getSignedInAccountFromIntent(result.getData()).addOnSuccessListener(account -> {
            // The field must be set before startBackup, which runs on the next line.
            activity.driveStorage = new DriveStorage(activity.getApplicationContext(), account);
            activity.startBackup();
        });
    }
}
