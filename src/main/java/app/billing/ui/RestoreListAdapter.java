/*
 * Lists restore entries by title and starts a download of the chosen one. Binding puts each item's
 * path in the file-name view's tag, and the row click listener, set once per holder, reads it back
 * when tapped. The click works on the activity in RestoreActivity.activityContext, which must be a
 * RestoreActivity. It closes that activity's chooser dialog and shows a progress dialog. It then
 * hands the path and the activity's driveSync to a RestoreDownloadTask, which runs on a new
 * background thread.
 */
package app.billing.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.RestoreActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RestoreListAdapter extends RecyclerView.Adapter {
    public ArrayList<RestoreItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;

        vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_restore, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vi.setLayoutParams(lp);

        RestoreViewHolder viewHolder = new RestoreViewHolder(vi);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final RestoreViewHolder vh = (RestoreViewHolder) holder;

        vh.fileNameText.setText(items.get(position).title);
        // The path goes only into the tag, so the click handler can get it without keeping the
        // item.
        vh.fileNameText.setTag(items.get(position).path);
    }

    public RestoreListAdapter(Context frontContext, ArrayList<RestoreItem> list) {
        this.items = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Rows match the list passed in; the adapter keeps the caller's list itself, so later
        // changes to it show after a notify call.
        return items.size();
    }

    public static class RestoreViewHolder extends RecyclerView.ViewHolder {
        public TextView fileNameText;
        public View rootView;
        public View divider;

        public RestoreViewHolder(View view) {
            super(view);
            rootView = view;
            fileNameText = view.findViewById(R.id.tvw_file);
            divider = view.findViewById(R.id.view_line);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RestoreActivity c = (RestoreActivity) RestoreActivity.activityContext;
                    String path = fileNameText.getTag().toString();
                    c.chooserDialog.dismiss();
                    // Indeterminate and not cancelable, so the user cannot dismiss it while the
                    // download runs; it is stored on the activity.
                    c.progressDialog = ProgressDialog.show(c, "", c.getResources().getString(R.string.msg_process_waiting), true, false);
                    DriveStorage driveSync = c.driveSync;
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    Handler handler = new Handler(Looper.getMainLooper());
                    // A new, empty buffer is made per click and given only to the task.
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // A new single-thread executor is made for each click; shutdown lets the
                    // queued task finish, then lets the thread end without blocking the UI thread.
                    executor.execute(new RestoreDownloadTask(driveSync, path, outputStream));
                    executor.shutdown();
                }
            });
        }
    }
}
