/*
 * Restores or deletes note database backups kept in Drive. Pressing restore or delete stores an
 * action code in pendingAction (1 restore, 2 delete) and calls connectDrive. connectDrive reuses
 * the last signed-in account or launches the sign-in flow; on success, both paths build a
 * DriveStorage and dispatch on pendingAction to startRestore or startDelete. Those show a blocking
 * progress dialog and ask DriveStorage to query backup files with the same code. replaceDatabase
 * closes Room, overwrites the database file and reopens it. Logout signs out and hides the logout
 * link, and both the toolbar back arrow and system back return to the note list.
 */
package com.alvolia.android.notepad;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.alvolia.android.notepad.Room.RoomDb;

import app.billing.ui.DriveStorage;
import app.billing.ui.MessageDialog;
import app.billing.ui.RestoreDialog;

import d.b.b.b.a_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class RestoreActivity extends AppCompatActivity implements View.OnClickListener {
    public DriveStorage driveSync;
    /**
     * 1 means restore and 2 means delete; any other value makes the dispatch do nothing. It is
     * read only after an account is available, so it must be set before connectDrive is called.
     */
    public int pendingAction = 1;
    public TextView logoutView;
    public TextView deleteView;
    /**
     * Null until startRestore or startDelete runs. replaceDatabase and showDeleteComplete dismiss
     * it without a null check, so they need one of those to have shown it first.
     */
    public ProgressDialog progressDialog;
    public static Context activityContext;

    public GoogleSignInClient driveClient;
    public RestoreDialog chooserDialog;
    public MessageDialog confirmDialog;
    /**
     * Registered in onCreate because the activity result API requires registration before the
     * activity is started. connectDrive launches it.
     */
    public ActivityResultLauncher<Intent> signInLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore);

        activityContext = this;
        TextView restoreView = findViewById(R.id.tvw_restore);
        logoutView = findViewById(R.id.tvw_logout);
        deleteView = findViewById(R.id.tvw_delete);

        // Called only for its effect; the returned instance is not kept.
        RoomDb.getInstance(this);

        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or failed sign-in ends in the empty failure listener below,
                        // so nothing changes on screen and no action starts.
                        Intent data = result.getData();
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                                .addOnFailureListener(
                                        new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {}
                                        }
                                )
                                .addOnSuccessListener(
                                        new OnSuccessListener<GoogleSignInAccount>() {
                                            @Override
                                            public void onSuccess(GoogleSignInAccount account) {
                                                // Same dispatch as the cached-account branch of
                                                // connectDrive, now using the account returned by
                                                // sign-in.
                                                driveSync = new DriveStorage(getApplicationContext(), account);
                                                logoutView.setVisibility(View.VISIBLE);
                                                if (pendingAction == 1) {
                                                    startRestore();
                                                } else if (pendingAction == 2) {
                                                    startDelete();
                                                }
                                            }
                                        }
                                );
                    }
                }
        );

        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        GoogleSignIn.getSignedInAccountFromIntent(data)
                                .addOnFailureListener(
                                        new OnFailureListener() {
                                            @Override
                                            public void onFailure(@NonNull Exception e) {}
                                        }
                                )
                                .addOnSuccessListener(
                                        new OnSuccessListener<GoogleSignInAccount>() {
                                            @Override
                                            public void onSuccess(GoogleSignInAccount account) {
                                                driveSync = new DriveStorage(getApplicationContext(), account);
                                                logoutView.setVisibility(View.VISIBLE);
                                                if (pendingAction == 1) {
                                                    startRestore();
                                                } else if (pendingAction == 2) {
                                                    startDelete();
                                                }
                                            }
                                        }
                                );
                    }
                }
        );

        // The logout link is offered only when a signed-in account is already cached.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            logoutView.setVisibility(View.VISIBLE);
        } else {
            logoutView.setVisibility(View.GONE);
        }

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        this.getDelegate().setSupportActionBar(toolbar);
        // Back navigation opens the note list and then finishes this screen, the same as
        // onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NoteListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        restoreView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Overwrites the live database file with downloaded backup bytes. The Room instance is closed
     * first, so no open connection holds the old file while it is replaced, and it is reopened at
     * the end. Exceptions are printed, not rethrown, and reported as a failed restore.
     */
    public void replaceDatabase(ByteArrayOutputStream bo) {
        // Dismissed before any file work, so the result dialog below is not shown behind the
        // progress dialog.
        progressDialog.dismiss();

        RoomDb.destroyInstance();
        // Starts as the success message and is switched to the failure message only in the catch
        // block.
        String message = getResources().getString(R.string.msg_restore_complete);
        try {
            // Write the downloaded backup to a temp file, then copy it over the live database
            FileOutputStream tmp = new FileOutputStream(getDatabasePath("sweet_notes_tmp"));
            // Writes the whole buffered backup, from its first byte to its current size.
            bo.writeTo(tmp);
            tmp.close();
            bo.close();

            File src = getDatabasePath("sweet_notes_tmp");
            File dst = getDatabasePath("sweet_notes");

            // FileOutputStream truncates the destination when it opens it. transferFrom then
            // copies from position 0 for the source's size, so a backup smaller than the old
            // database leaves none of the old bytes behind.
            FileChannel channelSrc = new FileInputStream(src).getChannel();
            FileChannel channelDst = new FileOutputStream(dst).getChannel();
            channelDst.transferFrom(channelSrc, 0, channelSrc.size());
            channelSrc.close();
            channelDst.close();
        } catch (Exception e) {
            e.printStackTrace();
            message = getResources().getString(R.string.msg_restore_fail);
        }

        a_2.w0(
                this,
                getResources().getString(R.string.restore_restore),
                message
        );

        // Runs whether the copy succeeded or failed, so later screens get a reopened database in
        // both cases.
        RoomDb.getInstance(this);
    }

    /**
     * Completion point for a delete request; it closes the progress dialog opened by startDelete
     * and shows a confirmation message.
     */
    public void showDeleteComplete() {
        progressDialog.dismiss();

        a_2.x0(
                this,
                getResources().getString(R.string.msg_restore_delete_file_complete)
        );
    }

    /**
     * The drive.file scope grants access only to Drive files this app created or opened. When an
     * account is cached, the action runs at once without showing sign-in.
     */
    public final void connectDrive() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .build();

            driveClient = GoogleSignIn.getClient(this, gso);
            signInLauncher.launch(driveClient.getSignInIntent());
        } else {
            driveSync = new DriveStorage(this.getApplicationContext(), account);
            if (pendingAction == 1) {
                startRestore();
            } else if (pendingAction == 2) {
                startDelete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvw_restore:
                pendingAction = 1;
                connectDrive();

                break;
            case R.id.tvw_logout:
                // Built with the same options as connectDrive so the sign-out applies to the same
                // sign-in configuration.
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                        .build();

                driveClient = GoogleSignIn.getClient(this, gso);
                driveClient.signOut()
                        .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                a_2.w0(
                                        RestoreActivity.this,
                                        RestoreActivity.this.getResources().getString(R.string.common_logout_drive),
                                        RestoreActivity.this.getResources().getString(R.string.msg_drive_logout_complete)
                                );

                                logoutView.setVisibility(View.GONE);
                            }
                        });

                break;
            case R.id.tvw_delete:
                pendingAction = 2;
                connectDrive();

                break;

        }
    }

    public final void startDelete() {
        // Indeterminate and not cancelable. It is dismissed by replaceDatabase or by
        // showDeleteComplete. queryBackupFiles gets the same action code as pendingAction.
        progressDialog = ProgressDialog.show(this, "", this.getResources().getString(R.string.msg_process_waiting), true, false);
        driveSync.queryBackupFiles(2);
        // An account is present by now, so logout becomes available.
        logoutView.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as startDelete, using action code 1 for a restore.
     */
    public final void startRestore() {
        progressDialog = ProgressDialog.show(this, "", this.getResources().getString(R.string.msg_process_waiting), true, false);
        driveSync.queryBackupFiles(1);
        logoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), NoteListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
