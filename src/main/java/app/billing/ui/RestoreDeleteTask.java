/*
 * Builds one request per string in fileIdList from restorer.driveService, calls e() on each in
 * turn, then calls showDeleteComplete() on the activity in RestoreActivity.activityContext. Any
 * exception ends the loop, dismisses that activity's progress dialog and passes the delete-failure
 * message to d.b.b.b.a_2.x0.
 */
package app.billing.ui;

import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.RestoreActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class RestoreDeleteTask implements Runnable {

    public final DriveStorage restorer;
    public final ArrayList fileIdList;
    public final ByteArrayOutputStream outputStream;

    public RestoreDeleteTask(DriveStorage restorer, ArrayList fileIdList, ByteArrayOutputStream outputStream) {
        this.restorer = restorer;
        this.fileIdList = fileIdList;
        this.outputStream = outputStream;
    }

    @Override
    public void run() {
        try {
            // The raw list is cast without a check, so a non-String element throws
            // ClassCastException here and takes the failure path; ids handled before it have
            // already had e() called.
            for(String deleteFileId: (ArrayList<String>)fileIdList) {
                d.b.c.b.a.a_2 drive = restorer.driveService;
                d.b.c.b.a.a_2.b_2 files = drive.new b_2();
                d.b.c.a.a.d.c_2 request = files.new b_3(deleteFileId);
                Objects.requireNonNull(drive);
                request.e();
            }
            ((RestoreActivity)RestoreActivity.activityContext).showDeleteComplete();
        } catch (Exception e) {
            RestoreActivity activity = (RestoreActivity)RestoreActivity.activityContext;
            activity.progressDialog.dismiss();
            d.b.b.b.a_2.x0(activity, activity.getResources().getString(R.string.msg_restore_delete_file_fail));
        }
    }

}
