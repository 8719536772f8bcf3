/*
 * Drives the label list screen and the note list's label filter through Robolectric, checking each
 * step against the rows the dao returns afterwards. labelScreen opens the note list and follows
 * its label entry to LabelListActivity. The add, edit and delete dialogs are then read from the
 * screen's own fields after the clicks that show them. Rows are touched only after row has forced
 * a layout. The seeded three labels, and the one seeded note on one of them, are what the expected
 * strings and counts rely on.
 */
package com.alvolia.android.notepad;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.notes.db.LabelEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LabelScreensTest extends AppTest {
    private NoteListActivity list;

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so its view holders get bound;
     * findViewHolderForAdapterPosition returns null for a position not yet laid out, and the
     * dereference would then throw. It is package-visible because NoteListSettingsTest reuses it.
     */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Renders each stored label as name:colour in the order getAllLabels yields, so one string
     * comparison checks names, colours and order; the expected lists below are in name order.
     */
    private List<String> labels() {
        List<String> names = new ArrayList<>();
        for (LabelEntity l : dao.getAllLabels()) {
            names.add(l.name + ":" + l.color);
        }
        return names;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Keeps the note list in the field too, because pick reads it; the cast to LabelListActivity
     * fails unless the click started that screen.
     */
    private LabelListActivity labelScreen() throws Exception {
        list = open(NoteListActivity.class);
        list.labelLayout.performClick();
        return (LabelListActivity) follow(list);
    }

    @Test
    public void labelsAreAddedEditedAndDeleted() throws Exception {
        LabelListActivity screen = labelScreen();
        // The three seeded labels.
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
        screen.addButton.performClick();
        Dialog add = screen.labelAddDialog;
        ((EditText) add.findViewById(R.id.edt_label)).setText("Home");
        // The chosen colour swatch is what comes back as the stored colour, 5 here.
        click(add, R.id.img_color5);
        click(add, R.id.tvw_done);
        // Done closes the dialog only once the name is accepted; the new label then sorts ahead of
        // the seeded ones.
        assertFalse(add.isShowing());
        assertEquals("[Home:5, Ideas:3, Personal:2, Work:7]", labels().toString());

        // Home sorts first, so it is row 0; after the rename to Zoo it sorts last, which is why
        // the delete below uses row 3.
        View home = row(screen.recyclerView, 0);
        assertEquals("Home", ((TextView) home.findViewById(R.id.tvw_label)).getText().toString());
        home.findViewById(R.id.img_edit).performClick();
        Dialog edit = screen.labelEditDialog;
        EditText name = edit.findViewById(R.id.edt_label);
        assertEquals("Home", name.getText().toString());
        name.setText("Zoo");
        click(edit, R.id.img_color1);
        click(edit, R.id.tvw_done);
        assertFalse(edit.isShowing());
        assertEquals("[Ideas:3, Personal:2, Work:7, Zoo:1]", labels().toString());

        View zoo = row(screen.recyclerView, 3);
        zoo.findViewById(R.id.img_delete).performClick();
        // Cancel must close the dialog and keep all four labels; the same row's delete button is
        // then pressed again and confirmed.
        click(screen.deleteDialog, R.id.tvw_cancel);
        assertFalse(screen.deleteDialog.isShowing());
        assertEquals(4, dao.getAllLabels().size());
        zoo.findViewById(R.id.img_delete).performClick();
        click(screen.deleteDialog, R.id.tvw_done);
        assertFalse(screen.deleteDialog.isShowing());
        assertEquals("[Ideas:3, Personal:2, Work:7]", labels().toString());
        // The adapter shrinks along with the table.
        assertEquals(3, screen.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyLabelNameIsRefused() throws Exception {
        LabelListActivity screen = labelScreen();
        screen.addButton.performClick();
        // Done on a blank name keeps the add dialog open and shows the empty-name toast instead of
        // saving.
        click(screen.labelAddDialog, R.id.tvw_done);
        assertTrue(screen.labelAddDialog.isShowing());
        assertEquals(app.getString(R.string.valid_label_empty), ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts means the next assertion can only pass on a new toast from
        // the edit dialog.
        ShadowToast.reset();
        // Row 0 is the first seeded label, whose name is blanked in its edit dialog.
        row(screen.recyclerView, 0).findViewById(R.id.img_edit).performClick();
        ((EditText) screen.labelEditDialog.findViewById(R.id.edt_label)).setText("");
        click(screen.labelEditDialog, R.id.tvw_done);
        assertTrue(screen.labelEditDialog.isShowing());
        assertEquals(app.getString(R.string.valid_label_empty), ShadowToast.getTextOfLatestToast());
        // Neither refused dialog changed the table.
        assertEquals("[Ideas:3, Personal:2, Work:7]", labels().toString());
    }

    /**
     * Opens the list's label dialog and clicks the row at position, which must close the dialog;
     * position 0 is the all entry, so stored labels start at 1.
     */
    private void pick(int position) {
        list.labelIcon.performClick();
        row(list.labelDialog.findViewById(R.id.rec_label), position).performClick();
        assertFalse(list.labelDialog.isShowing());
    }

    @Test
    public void filteringByLabelShowsItsNotesUntilAllOrBack() {
        // One unlabelled note beside the seeded note gives two notes while nothing is filtered.
        dao.insertNote("", "loose", 0, 1, 1);
        list = open(NoteListActivity.class);
        assertEquals(2, list.notes.size());
        list.labelIcon.performClick();
        TextView all = row(list.labelDialog.findViewById(R.id.rec_label), 0).findViewById(R.id.tvw_label);
        assertEquals(app.getString(R.string.common_all), all.getText().toString());
        list.labelDialog.dismiss();

        // Position 3 is the label the seeded note carries: the title becomes that label's name and
        // only that note stays.
        pick(3);
        assertEquals(app.getString(R.string.db_first_label_2), list.titleView.getText().toString());
        assertEquals(1, list.notes.size());
        assertEquals(1, list.noteRecyclerView.getAdapter().getItemCount());
        // Choosing all restores the app name as title and both notes.
        pick(0);
        assertEquals(app.getString(R.string.app_name), list.titleView.getText().toString());
        assertEquals(2, list.notes.size());

        // Position 1's label has no notes; back then clears the filter, setting currentLabel to 0,
        // rather than leaving the screen.
        pick(1);
        assertEquals(0, list.notes.size());
        list.onBackPressed();
        assertEquals(0, list.currentLabel);
        assertEquals(app.getString(R.string.app_name), list.titleView.getText().toString());
        assertEquals(2, list.noteRecyclerView.getAdapter().getItemCount());
    }
}
