/*
 * Shows every label as a row with a colored icon, its name and a check box, and tracks which label
 * seqs are ticked. The adapter starts from a copy of the ids passed in; after that, only
 * LabelCheckListener, attached on each bind, changes the selection. Each box's tag carries the
 * seq, and both binding and the listener read it back from there.
 */
package app.billing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.R;

import app.notes.db.LabelEntity;

import java.util.ArrayList;
import java.util.List;

public class LabelChoiceAdapter extends RecyclerView.Adapter {
    public List<LabelEntity> labels;
    /**
     * Separate ArrayList filled from initialIds in the constructor, so ticking and unticking boxes
     * never alters the list the caller passed in.
     */
    public List<Integer> selectedIds;
    /**
     * Kept exactly as passed; nothing in this adapter changes it after construction.
     */
    public List<Integer> initialIds;
    public Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;

        vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_label_choice, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vi.setLayoutParams(lp);

        LabelChoiceViewHolder viewHolder = new LabelChoiceViewHolder(vi);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final LabelChoiceViewHolder vh = (LabelChoiceViewHolder) holder;

        LabelEntity entity = labels.get(position);

        vh.labelIcon.setColorFilter(d.b.b.b.a_2.getColor(context, labels.get(position).color));
        vh.labelText.setText(labels.get(position).name);
        // The tag's string form must parse as an int, because both the check-state lookup below
        // and LabelCheckListener convert it with Integer.valueOf.
        vh.checkBox.setTag(labels.get(position).seq);
	    // The check state shown on bind comes from selectedIds, which changes only through
	    // clicks.
	    vh.checkBox.setChecked(selectedIds.contains(Integer.valueOf(vh.checkBox.getTag().toString())));
	    // A new listener is attached on every bind, so a recycled holder always updates the
	    // selection for the label it now shows.
	    vh.checkBox.setOnClickListener(new LabelCheckListener(LabelChoiceAdapter.this, vh));
    }

    public LabelChoiceAdapter(Context frontContext, List<LabelEntity> list, List<Integer> initialIds) {
        labels = list;
        this.context = frontContext;
	    this.selectedIds = new ArrayList<Integer>();
        this.initialIds = initialIds;
        // Must run after selectedIds is created; duplicates in initialIds are copied as they are.
        this.selectedIds.addAll(initialIds);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they name a row only until the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class LabelChoiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView labelIcon;
        public CheckBox checkBox;
        public TextView labelText;
        public View rootView;
        public View divider;

        public LabelChoiceViewHolder(View view) {
            super(view);
            rootView = view;
            labelIcon = view.findViewById(R.id.img_label);
            checkBox = view.findViewById(R.id.chk_label);
            labelText = view.findViewById(R.id.tvw_label);
            divider = view.findViewById(R.id.view_line);
        }
    }
}
