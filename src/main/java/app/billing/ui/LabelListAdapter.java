/*
 * Lists labels with a colored icon and name, plus edit and delete buttons on each row. Binding
 * stores the label's seq in the name view's tag, and both button listeners, set once when the
 * holder is built, read that tag when clicked. The tag therefore always follows the label the
 * recycled holder currently shows. Both actions work on the activity held in the static
 * LabelListActivity.currentContext, which must be a LabelListActivity. The edit button reloads the
 * label from the database and opens an edit dialog. The delete button opens a confirmation dialog
 * whose confirm action is a LabelDeleteAction for that seq.
 */
package app.billing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.LabelListActivity;
import com.alvolia.android.notepad.R;

import app.notes.main.core.DialogCancelAction;
import app.notes.main.core.LabelDeleteAction;
import app.notes.db.LabelEntity;
import app.notes.db.NoteLabel;

import java.util.List;

public class LabelListAdapter extends RecyclerView.Adapter {
    public List<LabelEntity> labels;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;

        vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_label, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vi.setLayoutParams(lp);

        LabelViewHolder viewHolder = new LabelViewHolder(vi);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LabelViewHolder vh = (LabelViewHolder) holder;

        // Each row shows a label's color and name, and keeps its seq for the buttons.
        LabelEntity entity = labels.get(position);

        vh.labelIcon.setColorFilter(d.b.b.b.a_2.getColor(context, labels.get(position).color));
        vh.labelText.setText(labels.get(position).name);
        // This tag is the only link from the edit and delete buttons back to the label, so binding
        // must always set it.
        vh.labelText.setTag(labels.get(position).seq);
    }

    public LabelListAdapter(Context frontContext, List<LabelEntity> list) {
        labels = list;
        this.context = frontContext;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {
        public ImageView labelIcon;
        public ImageView editButton;
        public ImageView deleteButton;
        public TextView labelText;
        public View rootView;
        public View divider;

        public LabelViewHolder(View view) {
            super(view);
            rootView = view;
            labelIcon = view.findViewById(R.id.img_label);
            editButton = view.findViewById(R.id.img_edit);
            deleteButton = view.findViewById(R.id.img_delete);
            labelText = view.findViewById(R.id.tvw_label);
            divider = view.findViewById(R.id.view_line);

            // The label is reloaded through the DAO instead of using the bound entity, and the
            // first match is used; an empty result makes get(0) throw.
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LabelListActivity c = (LabelListActivity) LabelListActivity.currentContext;
                    int seq = Integer.valueOf(labelText.getTag().toString());
                    List<NoteLabel> label = c.database.getNoteDao().getLabelsById(seq);

                    // The dialog is stored on the activity, so the activity can reach the one that
                    // is open now.
                    c.labelEditDialog = new LabelEditDialog(
                            c,
                            seq,
                            label.get(0).color.toString(),
                            label.get(0).name.toString()
                    );
                    c.labelEditDialog.show();
                }
            });

            // Deletion only happens if the user confirms; cancel goes to DialogCancelAction. Both
            // actions get the activity, and the delete action also gets the seq.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LabelListActivity c = (LabelListActivity) LabelListActivity.currentContext;
                    int seq = Integer.valueOf(labelText.getTag().toString());

                    c.deleteDialog = new MessageDialog(c
                            , c.getString(R.string.label_delete_title)
                            , c.getString(R.string.msg_label_delete)
                            , c.getString(R.string.common_done)
                            , c.getString(R.string.common_cancel)
                            , new LabelDeleteAction(c, seq)
                            , new DialogCancelAction(c)
                    );
                    c.deleteDialog.show();
                }
            });
        }
    }
}
