/*
 * Builds one authorised service object from a signed-in account and sends every folder and file
 * request through it. Backup runs and the restore screen both reach the sweet_notes folder through
 * getOrCreateFolderId, which depends on findFolderId for the lookup. queryBackupFiles lists the
 * folder's files on its own background thread and reports to the screen held in
 * RestoreActivity.activityContext. backupFileName is shared state that backup runs write.
 */
package app.billing.ui;

import android.accounts.Account;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.RestoreActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.notes.core.main.DeleteListRunnable;
import app.notes.core.main.RestoreListRunnable;

public class DriveStorage {
    public final Context context;
    public final d.b.c.b.a.a_2 driveService;
    public final Executor executor;
    /**
     * Set by BackupRunnable on each run to the timestamped name it sends.
     */
    public String backupFileName = "";
    public DriveStorage(Context mContext, GoogleSignInAccount mAccount){
        Set<String> SCOPES = Collections.singleton("https://www.googleapis.com/auth/drive.file");
        d.b.b.b.a_2.checkArgument(SCOPES != null && SCOPES.iterator().hasNext());
        // Joins the scopes with spaces into the credential's "oauth2:" scope string
        d.b.d.a.c_2 joiner = new d.b.d.a.c_2(String.valueOf(' '));
        Iterator<String> iterator = SCOPES.iterator();
        StringBuilder joinedScopes = new StringBuilder();
        // With the single scope here, the loop appends it once and never appends the space
        // separator, because hasNext() is false after the only element; the result is "oauth2: "
        // followed by that scope.
        try {
            Appendable appendable = joinedScopes;
            while (iterator.hasNext()) {
                Object scope = Objects.requireNonNull(iterator.next());
                appendable.append(scope instanceof CharSequence ? (CharSequence) scope : scope.toString());
                if (iterator.hasNext()) {
                    appendable.append((CharSequence) joiner.a);
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        String scopeString = "oauth2: " + joinedScopes.toString();
        d.b.c.a.a.a.a.a.a.a_2 mCredential = new d.b.c.a.a.a.a.a.a.a_2(mContext, scopeString);
        String accountName = mAccount.r;
        // The Account is built only when r is non-null; c then receives that same name, and
        // otherwise null.
        Account account = accountName == null ? null : new Account(accountName, "com.google");
        mCredential.c = account != null ? account.name : null;
        d.b.c.b.a.a_2.a_3 builder = new d.b.c.b.a.a_2.a_3(
                new d.b.c.a.b.f0.e_2(),
                new d.b.c.a.c.j.a_2(),
                mCredential
        );
        builder.g = mContext.getResources().getString(R.string.app_name);
        driveService = new d.b.c.b.a.a_2(builder);
        this.context = mContext;
        executor = Executors.newSingleThreadExecutor();
    }
    /**
     * Looks up the folder named sweet_notes whatever folderName is, and creates a folder named
     * folderName only when that lookup returns an empty string. Any exception, including the
     * IllegalStateException from a failed findFolderId request, is printed and yields an empty
     * string, so a failed lookup creates nothing. An empty string is also returned when the create
     * reply or its h() is null.
     */
    public String getOrCreateFolderId(String folderName) {
        try {
            String fileId = findFolderId("sweet_notes");
            if(fileId.equals("")) {
                d.b.c.b.a.c.b_2 fileMetadata = new d.b.c.b.a.c.b_2();
                fileMetadata.k(folderName);
                // This MIME type matches the findFolderId filter, so a folder created as
                // sweet_notes is found by later lookups instead of being created again.
                fileMetadata.j("application/vnd.google-apps.folder");
                d.b.c.b.a.a_2.b_2 files = driveService.new b_2();
                d.b.c.b.a.a_2.b_2.a_3 create = files.new a_3(fileMetadata);
                create.m("id");
                d.b.c.b.a.c.b_2 file = create.e();
                if(file != null && file.h() != null){
                    return file.h();
                }
                else{
                    return "";
                }
            }
            else{
                return fileId;
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Pages through folders and returns the id of the first one whose name equals folderName.
     * Returns "" when none match. A failed request throws, so no second folder is created.
     */
    public String findFolderId(String folderName) {
        String pageToken = null;
        try {
            // The first request carries a null page token; each page's result.i() becomes the next
            // token, and the loop stops once it is null.
            do {
                d.b.c.b.a.a_2.b_2 files = driveService.new b_2();
                d.b.c.b.a.a_2.b_2.d_2 request = files.new d_2();
                request.o("mimeType = 'application/vnd.google-apps.folder' and trashed = false");
                request.p("drive");
                request.m("nextPageToken, files(id, name)");
                request.n(pageToken);
                d.b.c.b.a.c.c_2 result = request.e();
                for (d.b.c.b.a.c.b_2 file : result.h()) {
                    // Names are compared here in Java, so when several folders share the name, the
                    // first one listed wins.
                    if(file.i().equals(folderName)){
                        return file.h();
                    }
                }
                pageToken = result.i();
            } while (pageToken != null);
            return "";
        }
        catch (Exception e){
            e.printStackTrace();
            throw new IllegalStateException(e);
        }
    }
    /**
     * Starts a background listing of the non-folder files in the sweet_notes folder and returns
     * true at once, before any result exists. queryType 1 gathers id and name pairs for the
     * restore list, and 2 gathers ids for the delete list. Any other value pages through the files
     * but then neither dismisses the progress dialog nor reports anything.
     */
    public Boolean queryBackupFiles(int queryType) {
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
        Runnable queryRunnable = new Runnable() {
            @Override
            public void run() {
                ArrayList<RestoreItem> backupFiles = new ArrayList<RestoreItem>();
                ArrayList<String> deleteFiles = new ArrayList<String>();
                try {
                    String parentFolderId = getOrCreateFolderId("sweet_notes");
                    String pageToken = null;
                    do {
                        d.b.c.b.a.a_2.b_2 files = driveService.new b_2();
                        d.b.c.b.a.a_2.b_2.d_2 request = files.new d_2();
                        // The folder id is spliced into the query text, which limits results to
                        // that folder's direct children and skips folders and trashed files.
                        request.o("mimeType != 'application/vnd.google-apps.folder' " +
                                "and trashed = false " +
                                "and '" + parentFolderId + "' IN parents");
                        request.p("drive");
                        request.m("nextPageToken, files(id, name)");
                        request.n(pageToken);
                        d.b.c.b.a.c.c_2 result = request.e();
                        for (d.b.c.b.a.c.b_2 file : result.h()) {
                            if(queryType == 1) {
                                backupFiles.add(new RestoreItem(file.h(), file.i()));
                            }
                            if(queryType == 2) {
                                deleteFiles.add(file.h());
                            }
                        }
                        pageToken = result.i();
                    } while (pageToken != null);
                    if(queryType == 1) {
                        // Each outcome casts the static RestoreActivity.activityContext, so that
                        // screen must be the current one; its progress dialog is dismissed before
                        // the list or the empty message is handed over.
                        RestoreActivity activity = (RestoreActivity) RestoreActivity.activityContext;
                        activity.progressDialog.dismiss();
                        if (backupFiles.size() == 0) {
                            d.b.b.b.a_2.x0(activity,
                                    activity.getResources().getString(R.string.msg_restore_file_empty));
                        } else {
                            // runOnUiThread moves the list display onto the main thread, since
                            // this code runs on the executor's thread.
                            activity.runOnUiThread(new RestoreListRunnable(activity, backupFiles));
                        }
                    }
                    if(queryType == 2) {
                        RestoreActivity activity = (RestoreActivity) RestoreActivity.activityContext;
                        activity.progressDialog.dismiss();
                        if (deleteFiles.size() == 0) {
                            d.b.b.b.a_2.x0(activity,
                                    activity.getResources().getString(R.string.msg_restore_delete_file_empty));
                        } else {
                            activity.runOnUiThread(new DeleteListRunnable(activity, deleteFiles));
                        }
                    }

                }
                catch (Exception e){
                    // A failure anywhere above, including inside the result branches, dismisses
                    // the dialog and passes the query-failed message for types 1 and 2.
                    e.printStackTrace();
                    if(queryType == 1) {
                        RestoreActivity activity = (RestoreActivity) RestoreActivity.activityContext;
                        activity.progressDialog.dismiss();
                        d.b.b.b.a_2.x0(activity,
                                activity.getResources().getString(R.string.msg_restore_query_file_fail));
                    }
                    if(queryType == 2) {
                        RestoreActivity activity = (RestoreActivity) RestoreActivity.activityContext;
                        activity.progressDialog.dismiss();
                        d.b.b.b.a_2.x0(activity,
                                activity.getResources().getString(R.string.msg_restore_query_file_fail));
                    }
                }
            }
        };
        executorService.execute(queryRunnable);
        // shutdown() lets the one submitted task finish but stops this per-call executor from
        // taking more work, so its thread ends after the query.
        executorService.shutdown();
        return true;
    }
}
