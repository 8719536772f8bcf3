/*
 * Screen that backs notes up to Google Drive. Tapping backup opens a confirm dialog. On confirm,
 * the last signed-in Google account is reused to build a DriveStorage and run startBackup; if
 * there is no such account, a sign-in with email and the drive.file scope is launched, and its
 * result goes to SignInResultCallback. startBackup closes the Room database, shows a blocking
 * progress dialog and runs BackupRunnable on a background thread. onBackupComplete dismisses that
 * dialog, reports where the file went and reopens the database. A logout link signs the Drive
 * client out and hides itself.
 */
package com.alvolia.android.notepad;

import android.accounts.Account;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.alvolia.android.notepad.Room.RoomDb;

import notes.core.app.main.DriveSignInResultCallback;
import notes.core.app.main.SignInResultCallback;

import app.billing.ui.BackupRunnable;
import app.billing.ui.DriveStorage;
import app.billing.ui.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackupActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to the most recent instance in onCreate, so other classes can reach this activity
     * without holding a reference.
     */
    public static Context activityContext;
    /**
     * Created only in startBackup; it stays null before that, which is why onDestroy checks for
     * null.
     */
    public ProgressDialog progressDialog;
    public MessageDialog confirmDialog;
    public GoogleSignInClient driveClient;
    /**
     * Must be assigned before startBackup, because the background runnable receives this object
     * and onBackupComplete reads its backupFileName.
     */
    public DriveStorage driveStorage;
    public TextView logoutView;
    /**
     * Both launchers are registered in onCreate; this one is launched when backup is confirmed and
     * no cached account exists.
     */
    public ActivityResultLauncher<Intent> signInLauncher;
    public ActivityResultLauncher<Intent> driveSignInLauncher;

    /**
     * 백업 처리 완료
     */
    public void onBackupComplete() {
        // Uses progressDialog without a null check, so this must only run after startBackup has
        // shown it. Reopening Room at the end pairs with destroyInstance in startBackup.
        this.progressDialog.dismiss();

        String backupTitle = getResources().getString(R.string.backup_backup);
        String backupComplete = getResources().getString(R.string.msg_backup_complete);
        // The message shows the fixed folder followed by the file name that the DriveStorage
        // object reports.
        String backupLocation = "/sweet_notes/" + driveStorage.backupFileName;
        d.b.b.b.a_2.w0(BackupActivity.this, backupTitle, backupComplete + backupLocation);

        //
        // Room 인스턴스 재생성
        //
        RoomDb.getInstance(this);
    }

    public final void startBackup() {
        // Indeterminate and not cancelable, so the user cannot dismiss it while the backup runs.
        // Room is then closed before the background work starts and is reopened in
        // onBackupComplete.
        this.progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.msg_process_waiting), true, false);
        //
        // Room 인스턴스 종료....
        //
        RoomDb.destroyInstance();

        //
        // Drive 처리.....
        //
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // A handler on the main looper gives the background runnable a way to post work back onto
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new BackupRunnable(this.driveStorage, handler));
        // shutdown still lets the submitted runnable finish but accepts no more tasks, so the
        // executor thread ends after the backup.
        executor.shutdown();

        //
        // 로그아웃 노출
        //
        logoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // The backup action only acts after the user confirms in the dialog.
        if (viewId == R.id.tvw_backup) {
            // 백업확인
            confirmDialog = new MessageDialog(this, getString(R.string.backup_backup), getString(R.string.msg_backup_confirm),
                    getString(R.string.common_done), getString(R.string.common_cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();

                            //
                            // 기 로그인 된 계정이 있는 경우 해당 계정으로 백업 진행
                            // 없는 경우 새로 로그인 후 백업 진행
                            //
                            GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(BackupActivity.this);
                            // No cached account: sign in first. The launcher's callback,
                            // registered in onCreate, handles the result instead of starting a
                            // backup here.
                            if (signInAccount == null) {
                                // Drive 로그인 처리...
                                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestEmail()
                                        .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                                        .build();

                                // Start Google Drive client
                                driveClient = GoogleSignIn.getClient(BackupActivity.this, gso);
                                signInLauncher.launch(driveClient.getSignInIntent());
                            } else {
                                // 적재된 Account 정보로 백업 진행
                                driveStorage = new DriveStorage(BackupActivity.this.getApplicationContext(), signInAccount);
                                // A cached account already exists, so storage is built from it and
                                // the backup starts at once.
                                startBackup();
                            }
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
            confirmDialog.show();
        } else if (viewId == R.id.tvw_logout) {
            // Builds the same sign-in options as the backup path so that signOut acts on a
            // matching client.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                    .build();

            // Start Google Drive client
            this.driveClient = GoogleSignIn.getClient(this, gso);

            //
            // Log out the application to Google Drive
            //
            Task<Void> signOutTask = this.driveClient.signOut();
            // Tied to this activity's lifecycle. onComplete runs on success and on failure alike,
            // so the message is shown and the link is hidden either way.
            signOutTask.addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    String logoutTitle = getResources().getString(R.string.common_logout_drive);
                    String logoutComplete = getResources().getString(R.string.msg_drive_logout_complete);
                    d.b.b.b.a_2.w0(BackupActivity.this, logoutTitle, logoutComplete);
                    // 로그아웃 버튼 Hide
                    logoutView.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        activityContext = this;

        //get widgets
        TextView tvwBackup;
        tvwBackup = findViewById(R.id.tvw_backup);
        logoutView = findViewById(R.id.tvw_logout);

        //
        // Room db 초기화
        //
        RoomDb.getInstance(this);

        //Register call back functions
        this.signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SignInResultCallback(this));
        // Both launchers are registered in onCreate because activity result launchers must be
        // registered before the activity is started.
        this.driveSignInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DriveSignInResultCallback(this));

        //Check if user is already logged into Google Drive
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(this);
        // The logout link is shown only when a signed-in account is cached.
        if (signInAccount == null) {
            logoutView.setVisibility(View.GONE);
        } else {
            logoutView.setVisibility(View.VISIBLE);
        }

        //set action bar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        getDelegate().setSupportActionBar(toolbar);
        // Navigation opens the note list and finishes this screen instead of returning to whatever
        // screen lies below it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NoteListActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //
        // set event listener
        //
        tvwBackup.setOnClickListener(this);
        logoutView.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the toolbar arrow: it opens the note list and finishes this screen.
        Intent intent = new Intent(getApplicationContext(), NoteListActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a progress dialog that is still showing, so it does not outlive its window
        // when the activity is destroyed mid-backup.
        if ((progressDialog != null) && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
