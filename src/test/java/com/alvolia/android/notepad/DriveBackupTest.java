/*
 * Runs the backup and restore screens end to end against a Drive kept as plain files under a
 * temporary folder, with one subfolder per account. Each Drive file is a content file named by its
 * id, plus an id.properties file that holds its name, mimeType, parents and trashed flag; put
 * writes that layout and files reads it back. Work finishes off the main thread, so the tests poll
 * with await and judge progress by the latest alert dialog's message.
 * GoogleSignIn.lastSignedInAccount decides whether a screen starts with an account or must sign in
 * first.
 */
package com.alvolia.android.notepad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.Room.RoomDb;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.billing.ui.DriveStorage;
import app.notes.db.NoteDao;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DriveBackupTest extends AppTest {
    /**
     * files uses this mimeType alone to tell folders from backups.
     */
    private static final String FOLDER = "application/vnd.google-apps.folder";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private File root;

    @Before
    public void drive() throws IOException {
        root = tmp.newFolder();
        // Each test gets a new empty folder, and the backups the tests check for are expected
        // under it.
        System.setProperty("drive.root", root.getPath());
        // Tests start signed out unless they set an account themselves.
        GoogleSignIn.lastSignedInAccount = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times, idling the main looper so posted dialogs appear, with 10 ms
        // sleeps, which is about five seconds before the assertion fails.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            idle();
            Thread.sleep(10);
        }
    }

    private static String message() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // String.valueOf on a null message gives "null", and callers wrap this again so startsWith
        // never meets null.
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    private void awaitMessage(int id) throws InterruptedException {
        // Needs an exact match with the string resource, not a prefix.
        await(() -> app.getString(id).equals(message()));
    }

    /** The account's Drive files (folders or the others), each with its id. */
    private List<Properties> files(String account, boolean folders) {
        List<Properties> out = new ArrayList<>();
        // listFiles returns null when the account never wrote anything, which the loop treats as
        // an empty list.
        File[] all = new File(root, account).listFiles((d, n) -> n.endsWith(".properties"));
        for (File f : all == null ? new File[0] : all) {
            Properties p = new Properties();
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The id is the file name without ".properties", the same name as the content file.
            p.setProperty("id", f.getName().replace(".properties", ""));
            if (FOLDER.equals(p.getProperty("mimeType")) == folders) out.add(p);
        }
        return out;
    }

    private void put(String account, String id, String name, String type, String parent) throws IOException {
        File home = new File(root, account);
        home.mkdirs();
        // The content is the id's own bytes, so each seeded file is unique and non-empty.
        Files.write(new File(home, id).toPath(), id.getBytes());
        Properties p = new Properties();
        p.setProperty("name", name);
        p.setProperty("mimeType", type);
        // An empty parent puts the file at the top level; backups name their folder's id here.
        p.setProperty("parents", parent);
        p.setProperty("trashed", "false");
        try (OutputStream out = new FileOutputStream(new File(home, id + ".properties"))) {
            p.store(out, null);
        }
    }

    /** n backups in the account's "sweet_notes" folder, listed after six other folders (past one page). */
    private void seed(String account, int n) throws IOException {
        // Folders f0 to f5 are all named "other", so only the name tells the app which folder is
        // its own.
        for (int i = 0; i < 6; i++) put(account, "f" + i, "other", FOLDER, "");
        put(account, "z", "sweet_notes", FOLDER, "");
        // Backups b0 to b(n-1) named n0.db and up, all with parent "z", the sweet_notes folder.
        for (int i = 0; i < n; i++) put(account, "b" + i, "n" + i + ".db", "application/x-sqlite3", "z");
    }

    private static void backup(BackupActivity a) {
        a.findViewById(R.id.tvw_backup).performClick();
        // The backup runs only after the confirm dialog's done button is clicked.
        a.confirmDialog.findViewById(R.id.tvw_done).performClick();
    }

    private Activity fromDrawer(int row) throws ClassNotFoundException {
        NoteListActivity list = open(NoteListActivity.class);
        list.findViewById(row).performClick();
        // Opens the screen that the drawer row started, with the same intent.
        return follow(list);
    }

    @Test
    public void backupSignsInThenUploadsTheDatabaseFile() throws Exception {
        BackupActivity a = (BackupActivity) fromDrawer(R.id.lin_backup);
        backup(a);
        // With no account the first step is the sign-in screen, not an upload.
        Intent signIn = shadowOf(a).getNextStartedActivity();
        assertEquals(GoogleSignInClient.SIGN_IN, signIn.getAction());
        // Answering as "a@x" makes the upload land under root/a@x.
        shadowOf(a).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("authAccount", "a@x"));
        await(() -> String.valueOf(message()).startsWith(app.getString(R.string.msg_backup_complete)));
        // One folder and one backup: the app created sweet_notes itself, and the backup's parents
        // is that folder's id.
        List<Properties> folders = files("a@x", true), backups = files("a@x", false);
        assertEquals(1, folders.size());
        assertEquals("sweet_notes", folders.get(0).getProperty("name"));
        assertEquals(1, backups.size());
        Properties b = backups.get(0);
        assertEquals(folders.get(0).getProperty("id"), b.getProperty("parents"));
        // Eight digits, an underscore, six digits, then .db after the folder name.
        assertTrue(b.getProperty("name").matches("sweet_notes_\\d{8}_\\d{6}\\.db"));
        // The uploaded bytes must equal the local sweet_notes database file exactly.
        assertArrayEquals(Files.readAllBytes(app.getDatabasePath("sweet_notes").toPath()),
                Files.readAllBytes(new File(root, "a@x/" + b.getProperty("id")).toPath()));
        // The completion message ends with the folder and file name of the upload.
        assertEquals(app.getString(R.string.msg_backup_complete) + "/sweet_notes/" + b.getProperty("name"), message());
        // After a successful sign-in the logout control is shown.
        assertEquals(View.VISIBLE, a.logoutView.getVisibility());
    }

    @Test
    public void backupWithAnAccountSkipsSignInAndLogOutForgetsIt() throws Exception {
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("b@x");
        BackupActivity a = open(BackupActivity.class);
        backup(a);
        await(() -> String.valueOf(message()).startsWith(app.getString(R.string.msg_backup_complete)));
        // No sign-in screen was started because an account was already set.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(1, files("b@x", false).size());
        // Logging out clears the account, hides the control and reports it in a dialog.
        a.logoutView.performClick();
        assertNull(GoogleSignIn.getLastSignedInAccount(a));
        assertEquals(View.GONE, a.logoutView.getVisibility());
        assertEquals(app.getString(R.string.msg_drive_logout_complete), message());
        backup(a);
        // Without an account the next backup starts sign-in again.
        assertEquals(GoogleSignInClient.SIGN_IN, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void consentIsAskedAndTheBackupRunsAgainAfterIt() throws Exception {
        // An account with a null name leads to the consent screen instead of an upload.
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount(null);
        BackupActivity a = open(BackupActivity.class);
        backup(a);
        Intent[] consent = new Intent[1];
        await(() -> (consent[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(d.b.c.b.a.a_2.CONSENT, consent[0].getAction());
        a.driveStorage.driveService.credential.c = "c@x"; // what the granted consent gives
        // A RESULT_OK reply reaches DriveSignInResultCallback, which runs the backup again.
        shadowOf(a).receiveResult(consent[0], Activity.RESULT_OK, new Intent());
        // The upload ends by closing the progress dialog: wait for it, not just for the file.
        await(() -> String.valueOf(message()).startsWith(app.getString(R.string.msg_backup_complete)));
        assertEquals(1, files("c@x", false).size());
    }

    @Test
    public void restoreSignsInListsTheBackupsAndReplacesTheDatabase() throws Exception {
        // Stored before the backup, so the restore must bring it back.
        long kept = dao.insertNote("kept", "k", 0, 1, 1);
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("u@x");
        backup(open(BackupActivity.class));
        await(() -> String.valueOf(message()).startsWith(app.getString(R.string.msg_backup_complete)));
        GoogleSignIn.lastSignedInAccount = null;
        // Added after the backup, so the restore must remove it.
        long later = RoomDb.getInstance(app).getNoteDao().insertNote("later", "l", 0, 2, 2);
        RestoreActivity r = (RestoreActivity) fromDrawer(R.id.lin_restore);
        r.findViewById(R.id.tvw_restore).performClick();
        Intent signIn = shadowOf(r).getNextStartedActivity();
        assertEquals(GoogleSignInClient.SIGN_IN, signIn.getAction());
        // Signing in as "u@x" reaches the account that holds the one backup made above.
        shadowOf(r).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("authAccount", "u@x"));
        await(() -> r.chooserDialog != null);
        RecyclerView rows = r.chooserDialog.findViewById(R.id.rec_file);
        // Only one backup exists, so the chooser has one row.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        awaitMessage(R.string.msg_restore_complete);
        // Fetched from RoomDb again instead of reusing dao, so the checks go through the instance
        // that is current after the database was replaced.
        NoteDao restored = RoomDb.getInstance(app).getNoteDao();
        // Two notes: the seeded note plus "kept"; "later" is gone.
        assertEquals(2, restored.countNotes());
        assertEquals("kept", restored.getNoteById(kept).get(0).title);
        assertTrue(restored.getNoteById(later).isEmpty());
        // The seeded label link of note 1 survives the restore too.
        assertEquals(1, restored.getLabelsOfNote(1).size());
    }

    @Test
    public void aRestoreThatCannotWriteTheDatabaseSaysItFailed() throws Exception {
        RestoreActivity r = open(RestoreActivity.class);
        // replaceDatabase is called directly, so the test supplies the progress dialog the screen
        // would show.
        r.progressDialog = ProgressDialog.show(r, "", "");
        // A directory at the temporary file's path keeps the restore from writing its copy there.
        app.getDatabasePath("sweet_notes_tmp").mkdirs();
        // An empty stream is enough because the write fails before its content matters.
        r.replaceDatabase(new ByteArrayOutputStream());
        assertEquals(app.getString(R.string.msg_restore_fail), message());
        // Still only the seeded note, so the failed restore left the database as it was.
        assertEquals(1, RoomDb.getInstance(app).getNoteDao().countNotes());
    }

    @Test
    public void deleteRemovesEveryBackupAndAnEmptyFolderSaysSo() throws Exception {
        // Seven backups in sweet_notes, behind six other folders.
        seed("d@x", 7);
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("d@x");
        RestoreActivity r = (RestoreActivity) fromDrawer(R.id.lin_restore);
        r.findViewById(R.id.tvw_delete).performClick();
        awaitMessage(R.string.msg_restore_delete_file_complete);
        // Every backup is gone, not only the first page of the listing.
        assertEquals(0, files("d@x", false).size());
        r.findViewById(R.id.tvw_delete).performClick();
        // A second delete finds nothing and says so, instead of reporting success again.
        awaitMessage(R.string.msg_restore_delete_file_empty);
        r.findViewById(R.id.tvw_restore).performClick();
        // A restore with no backups left reports that too.
        awaitMessage(R.string.msg_restore_file_empty);
        // Deleting removes backups only; all seven folders remain.
        assertEquals(7, files("d@x", true).size());
    }

    @Test
    public void driveStorageReadsEveryPageAndCreatesTheFolderOnce() throws Exception {
        seed("p@x", 7);
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount("p@x");
        RestoreActivity r = open(RestoreActivity.class);
        r.findViewById(R.id.tvw_restore).performClick();
        await(() -> r.chooserDialog != null);
        // All seven backups are listed even though sweet_notes comes after the six other folders.
        assertEquals(7, r.chooserDialog.adapter.getItemCount());
        // Still seven folders, so the existing sweet_notes was found and no second one was made.
        assertEquals(7, files("p@x", true).size());
        // A fresh account with no folder at all.
        DriveStorage s = new DriveStorage(app, new GoogleSignInAccount("n@x"));
        String id = s.getOrCreateFolderId("sweet_notes");
        // The second call finds the folder the first call created, so the account holds exactly
        // one folder.
        assertEquals(id, s.getOrCreateFolderId("sweet_notes"));
        assertEquals(1, files("n@x", true).size());
    }
}
