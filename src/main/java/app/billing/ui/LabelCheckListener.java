/*
 * Keeps the adapter's selectedIds in step with one row's check box, using the label seq stored in
 * the box's tag. Each click adds that id when the box is now checked and removes it otherwise.
 */
package app.billing.ui;

import android.view.View;

public class LabelCheckListener implements View.OnClickListener {
    public final LabelChoiceAdapter adapter;
    public final LabelChoiceAdapter.LabelChoiceViewHolder holder;

    public LabelCheckListener(LabelChoiceAdapter adapter, LabelChoiceAdapter.LabelChoiceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles before its click listener runs, so isChecked already gives the new
        // state; remove gets an Integer, so it removes that value, not an index.
        if (holder.checkBox.isChecked())
            adapter.selectedIds.add(Integer.valueOf(holder.checkBox.getTag().toString()));
        else
            adapter.selectedIds.remove(Integer.valueOf(holder.checkBox.getTag().toString()));
    }
}
