/*
 * Lists labels as tappable rows for filtering notes. Binding shows each label's color and name and
 * puts its seq in the name view's tag. A tap anywhere on the row parses that seq and passes it,
 * with the shown name, to applyLabelFilter on the activity held in
 * NoteListActivity.currentContext. That activity must be a NoteListActivity. The click listener is
 * set once per holder and reads the tag when tapped, so it always acts on the label the holder
 * currently shows.
 */
package app.billing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.NoteListActivity;
import com.alvolia.android.notepad.R;

import app.notes.db.LabelEntity;

import java.util.List;

public class LabelSearchAdapter extends RecyclerView.Adapter {
    public List<LabelEntity> labels;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;

        vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_label_search, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vi.setLayoutParams(lp);

        LabelSearchViewHolder viewHolder = new LabelSearchViewHolder(vi);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LabelSearchViewHolder vh = (LabelSearchViewHolder) holder;

        // Only the color, name and seq are used; the row has no other per-label state.
        LabelEntity entity = labels.get(position);

        vh.labelIcon.setColorFilter(d.b.b.b.a_2.getColor(context, labels.get(position).color));
        vh.labelText.setText(labels.get(position).name);
        vh.labelText.setTag(labels.get(position).seq);
    }

    public LabelSearchAdapter(Context frontContext, List<LabelEntity> list) {
        labels = list;
        this.context = frontContext;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they stay valid only while the list is unchanged.
        return position;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class LabelSearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView labelIcon;
        public TextView labelText;
        public View rootView;
        public View divider;

        public LabelSearchViewHolder(View view) {
            super(view);
            rootView = view;
            labelIcon = view.findViewById(R.id.img_label);
            labelText = view.findViewById(R.id.tvw_label);
            divider = view.findViewById(R.id.view_line);

            // The whole row is the touch target. The name is read from the TextView, so the filter
            // gets the text as it is shown.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoteListActivity c = (NoteListActivity) NoteListActivity.currentContext;
                    int seq = Integer.valueOf(labelText.getTag().toString());
                    c.applyLabelFilter(seq, labelText.getText().toString());
                }
            });
        }
    }
}
