/*
 * Builds a create request that carries the local sweet_notes database file and a timestamped name,
 * aimed at the folder id from DriveStorage.getOrCreateFolderId, and calls e() on it. When that
 * returns, it reports to the screen held in BackupActivity.activityContext. All of this runs
 * synchronously on whichever thread runs it, and the chosen name is stored in the shared
 * DriveStorage.backupFileName. On a d_2 exception it dismisses the progress dialog and launches
 * the intent carried by the exception's cause. On any other exception it dismisses the dialog and
 * passes the backup-failed message to x0.
 */
package app.billing.ui;

import android.content.Intent;
import android.os.Handler;

import com.alvolia.android.notepad.BackupActivity;
import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.Room.RoomDb;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

public class BackupRunnable implements Runnable{
        public final DriveStorage driveStorage;
        public final Handler handler;
        public BackupRunnable(DriveStorage driveStorage,
                              Handler handler){
            this.driveStorage = driveStorage;
            this.handler = handler;
        }
        @Override
        public void run(){
            try {
                String fileId = driveStorage.getOrCreateFolderId("sweet_notes");
                Date now = new Date();
                // The pattern yields names of the form sweet_notes_yyyyMMdd_HHmmss.db in the
                // device's default time zone, so two runs within the same second produce the same
                // name.
                SimpleDateFormat fmtDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
                String strDate = fmtDate.format(now);
                driveStorage.backupFileName = "sweet_notes_" + strDate + ".db";
                d.b.c.b.a.c.b_2 metadata = new d.b.c.b.a.c.b_2();
                metadata.k(driveStorage.backupFileName);
                metadata.l(Collections.singletonList(fileId));
                File noteFile = driveStorage.context.getDatabasePath("sweet_notes");
                // The content is the file returned by getDatabasePath for sweet_notes, labelled
                // with the SQLite MIME type.
                d.b.c.a.b.f_2 mediaContent = new d.b.c.a.b.f_2("application/x-sqlite3", noteFile);
                d.b.c.b.a.a_2.b_2 files = driveStorage.driveService.new b_2();
                d.b.c.b.a.a_2.b_2.a_3 create = files.new a_3(metadata, mediaContent);
                create.m("id");
                d.b.c.b.a.c.b_2 file = create.e();

                BackupActivity activity = (BackupActivity) BackupActivity.activityContext;
                activity.onBackupComplete();
            }
            catch (d.b.c.a.a.a.a.a.a.d_2 recoverableException) {
                BackupActivity activity = (BackupActivity) BackupActivity.activityContext;
                activity.progressDialog.dismiss();
                // The cause's intent is copied before launching, and null is passed to the
                // launcher when the cause carries none.
                Intent recoveryIntent = recoverableException.getCause().o;
                activity.driveSignInLauncher.launch(recoveryIntent == null ? null : new Intent(recoveryIntent));
                RoomDb.getInstance(activity);
            }
            catch (Exception e) {
                BackupActivity activity = (BackupActivity) BackupActivity.activityContext;
                activity.progressDialog.dismiss();
                d.b.b.b.a_2.x0(activity, activity.getResources().getString(R.string.msg_backup_fail));
                RoomDb.getInstance(activity);
                e.printStackTrace();
            }

            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }
