/*
 * Shows notes as rows whose layout and content follow stored display settings, and opens a note
 * when its row is tapped. onCreateViewHolder picks the layout from display_type, applies the label
 * and date visibility settings and the display_height line limit. onBindViewHolder builds the
 * text, date and colored label line for each note; it queries the database for that note's labels
 * on every bind. The tap handler reads the note seq from the content view's tag. It counts opens
 * on the activity in NoteListActivity.currentContext and either starts NoteViewActivity directly
 * or goes through NoteOpenCallback and the activity's interstitialAd.
 */
package app.billing.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvolia.android.notepad.NoteListActivity;
import com.alvolia.android.notepad.NoteViewActivity;
import com.alvolia.android.notepad.R;
import com.alvolia.android.notepad.Room.RoomDb;

import app.notes.main.core.NoteOpenCallback;
import app.notes.db.NoteEntity;
import app.notes.db.NoteLabel;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter {
    public List<NoteEntity> notes;
    public Context context;
    public RoomDb db;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vi;
        String displayType = d.b.b.b.a_2.R(context, "display_type", "2");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to 4 lines when the preference was never saved; it becomes the content view's
        // max line count.
        int displayHeight = prefs.getInt("display_height", 4);

        vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_note_list, null);

        // The list layout is inflated first and replaced only for type "2". A holder keeps the
        // layout it was created with, and binding never re-inflates it.
        if (displayType.equals("2"))
            vi = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_note_thumbnail, null);

        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        vi.setLayoutParams(lp);

        String displayIsLabel = d.b.b.b.a_2.R(context, "display_is_label", "1");
        String displayIsDate = d.b.b.b.a_2.R(context, "display_is_date", "1");
        TextView labelText = vi.findViewById(R.id.tvw_label);
        TextView dateText = vi.findViewById(R.id.tvw_date);
        TextView contentText = vi.findViewById(R.id.tvw_content);
        // Only the value "2" hides a view. Any other value, including the default "1", leaves it
        // visible.
        int labelVisible = (displayIsLabel.equals("2")) ? View.GONE : View.VISIBLE;
        int dateVisible = (displayIsDate.equals("2")) ? View.GONE : View.VISIBLE;
        labelText.setVisibility(labelVisible);
        dateText.setVisibility(dateVisible);
        contentText.setMaxLines(displayHeight);
        NoteViewHolder viewHolder = null;

        viewHolder = new NoteViewHolder(vi);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final NoteViewHolder vh = (NoteViewHolder) holder;
        String displayType = d.b.b.b.a_2.R(context, "display_type", "2");
        String displayIsLabel = d.b.b.b.a_2.R(context, "display_is_label", "1");
        String content = "";

        // Type "1" makes one compact line: content "a\n\n  b" has its line-break run turned into a
        // space, and the space run then collapses, giving "a b". The title replaces it when the
        // title is not empty.
        if (displayType.equals("1")) {
            content = notes.get(position).content.replaceAll("\\R+", " ");
            content = content.replaceAll("\\s+", " ");
            vh.contentText.setText((notes.get(position).title.equals("")) ? content : notes.get(position).title);
        } else if(displayType.equals("2")) {
            // Type "2" drops lines that hold only spaces or tabs: "a\n\n  b" becomes "a\n  b". A
            // non-empty title becomes the first line.
            content = notes.get(position).content.replaceAll("(?m)^[ \t]*\r?\n", "");
            content = (notes.get(position).title.equals("")) ? content : notes.get(position).title + "\n" + content;
            vh.contentText.setText(content);
        }

        vh.dateText.setText(new SimpleDateFormat("yyyy. MM. dd").format(notes.get(position).cdate));
        // The seq tag is what the click handler turns into the note id for opening.
        vh.contentText.setTag(notes.get(position).seq);

        List<NoteLabel> labels = db.getNoteDao().getLabelsOfNote(notes.get(position).seq);
        String labelHtml = "";

        // Each label becomes a colored small bullet and its name. The name is escaped, so
        // characters like < or & in a label can't break the markup. No labels leaves the string
        // empty.
        for (int i = 0; i < labels.size(); i++) {
            labelHtml += "<font color='" + d.b.b.b.a_2.getColorCode(context, labels.get(i).color) + "'><small>●</small>&nbsp;";
            labelHtml += Html.escapeHtml(labels.get(i).name) + "</font>&nbsp;&nbsp;";
        }

        vh.labelText.setText(Html.fromHtml(labelHtml));
        // Only setting "1" lets binding show or hide the line. With "2", the GONE set at creation
        // stays even when the note has labels.
        if (displayIsLabel.equals("1"))
            vh.labelText.setVisibility(labelHtml.equals("") ? View.GONE : View.VISIBLE);

        // Status 1 is the only value that shows the icon.
        vh.interestIcon.setVisibility(notes.get(position).status == 1 ? View.VISIBLE : View.GONE);
    }

    public NoteListAdapter(Context context, List<NoteEntity> notes, RoomDb db) {
        this.notes = notes;
        this.context = context;
        this.db = db;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    public static class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageView interestIcon;
        public TextView contentText, labelText, dateText;
        public View rootView;
        public View divider;

        public NoteViewHolder(View view) {
            super(view);
            rootView = view;
            interestIcon = view.findViewById(R.id.img_interest);
            contentText = view.findViewById(R.id.tvw_content);
            labelText = view.findViewById(R.id.tvw_label);
            dateText = view.findViewById(R.id.tvw_date);
            divider = view.findViewById(R.id.view_line);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NoteListActivity c = (NoteListActivity) NoteListActivity.currentContext;
                    final String note_id = contentText.getTag().toString();

                    // The counter only advances when the activity's list holds at least three
                    // notes, so with fewer notes no open ever takes the ad path.
                    if (c.notes.size() >= 3)
                        c.unusedCounter++;

                    // every fifth open from the second one on shows an interstitial ad first
                    if (c.interstitialAd != null && c.unusedCounter >= 2 && (c.unusedCounter % 5 == 2) && d.b.b.b.a_2.c0(c) == 0) {
                        // Built with the note id, so this path has what it needs to open the same
                        // note. The else branch starts the view directly with the id as the "seq"
                        // extra.
                        NoteOpenCallback adCallback = new NoteOpenCallback(c, note_id);
                        c.interstitialAd.c(adCallback);
                        c.interstitialAd.e(c);
                    } else {
                        Intent intent = new Intent(c, NoteViewActivity.class);
                        intent.putExtra("seq", note_id);
                        c.startActivity(intent);
                    }
                }
            });
        }
    }
}
