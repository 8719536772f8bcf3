/*
 * Calls o(outputStream) on a request built from restorer.driveService, and hands the stream on
 * only after that call returns. Any exception along the way, including one thrown by
 * replaceDatabase, skips the close. It then falls into the catch, which dismisses the progress
 * dialog and passes the query-failure message to d.b.b.b.a_2.x0.
 */
package app.billing.ui;

import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.RestoreActivity;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

/**
 * Fetches the file named restoreFileName into outputStream, then passes that stream to
 * replaceDatabase on RestoreActivity.activityContext.
 */
public class RestoreDownloadTask implements Runnable {

    public final DriveStorage restorer;
    public final String restoreFileName;
    public final ByteArrayOutputStream outputStream;

    public RestoreDownloadTask(DriveStorage restorer, String restoreFileName, ByteArrayOutputStream outputStream) {
        this.restorer = restorer;
        this.restoreFileName = restoreFileName;
        this.outputStream = outputStream;
    }

    @Override
    public void run() {
        try {
            d.b.c.b.a.a_2 drive = restorer.driveService;
            d.b.c.b.a.a_2.b_2 files = drive.new b_2();
            d.b.c.b.a.a_2.b_2.c_2 request = files.new c_2(restoreFileName);
            Objects.requireNonNull(drive);
            // download the backup file into the stream
            request.o(outputStream);
            ((RestoreActivity)RestoreActivity.activityContext).replaceDatabase(outputStream);
            // Closing a ByteArrayOutputStream has no effect on its buffer, so a caller holding the
            // same stream can still read it.
            outputStream.close();
        } catch (Exception e) {
            RestoreActivity activity = (RestoreActivity)RestoreActivity.activityContext;
            activity.progressDialog.dismiss();
            d.b.b.b.a_2.x0(activity, activity.getResources().getString(R.string.msg_restore_query_file_fail));
        }
    }
}
