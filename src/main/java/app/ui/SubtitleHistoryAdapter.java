/*
 * RecyclerView adapter for saved SubtitleRecord items. Each row shows a record's text in a
 * MarqueeTextView styled from the record's colors, size, direction and speed. A title tap either
 * opens SubtitlePlayerActivity with the record or, in selection mode, toggles the row's checkbox.
 * Checkbox changes are written to the record's selected field and, when selectionListener is set,
 * update the owning activity's select-all box. Both listeners are cast to ItemClickCallback and
 * HistorySelectionCallback to reach that activity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ItemClickCallback;
import callbacks.HistorySelectionCallback;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;
import cn.sollelor.flashlight.view.MarqueeTextView;

import model.SubtitleRecord;

import java.io.Serializable;
import java.util.List;

public final class SubtitleHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Inner, non-static class so it can read the adapter's items, listeners and selectionMode. It
     * acts as the click listener for both the title and the checkbox.
     */
    public final class SubtitleViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final CheckBox checkBox;
        public final CardView cardView;
        public final MarqueeTextView titleView;

        public SubtitleViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.checkbox);
            cardView = view.findViewById(R.id.marquee_text_bg);
            titleView = view.findViewById(R.id.marquee_text);

            titleView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final int position = getAdapterPosition();
            if (v==titleView) {
                // Title taps are ignored entirely when no item listener is set, even in selection
                // mode.
                if (listener==null) {
                    return;
                }
                if (selectionMode) {
                    // The checkbox is toggled by hand because setChecked does not fire its
                    // OnClickListener; the record is then synced the same way a direct checkbox
                    // click syncs it.
                    checkBox.setChecked(!checkBox.isChecked());
                    updateSelection(position);
                } else {
                    // Open the clicked subtitle in the player
                    final SubtitleHistoryActivity activity =
                            (SubtitleHistoryActivity) ((ItemClickCallback) listener).activity;
                    // The casts above require listener to be an ItemClickCallback whose activity
                    // is a SubtitleHistoryActivity; any other type throws ClassCastException.
                    final Intent intent = new Intent(activity, SubtitlePlayerActivity.class);
                    // The record is taken from activity.subtitles, not from items, so both
                    // lists must keep the same order.
                    intent.putExtra("subtitle", (Serializable) activity.subtitles.get(position));
                    activity.startActivity(intent);
                }
            } else if (v==checkBox) {
                // A direct click has already flipped the checkbox, so updateSelection reads the
                // new state.
                updateSelection(position);
            }
        }

        /**
         * Copies the checkbox state into the record at position. When a selection listener exists,
         * it then recomputes the activity's select-all box. Example: with three records, the first
         * two already selected and the third just checked, the scan finds no unselected record and
         * the box is checked. Unchecking any row clears the box without a scan.
         */
        public void updateSelection(int position) {
            items.get(position).selected = checkBox.isChecked();
            if (selectionListener==null) {
                return;
            }
            final boolean isChecked = checkBox.isChecked();
            final SubtitleHistoryActivity activity =
                    ((HistorySelectionCallback) selectionListener).activity;
            // The "select all" box is checked only when every record is selected
            boolean allSelected = false;
            if (isChecked) {
                allSelected = true;
                // The record updated above is already marked here, so it counts toward the check.
                for (SubtitleRecord record : activity.adapter.items) {
                    if (!record.selected) {
                        allSelected = false;
                        break;
                    }
                }
            }
            activity.selectAllBox.setChecked(allSelected);
        }

    }

    /**
     * Empty interface. The adapter only stores the listener and casts it to ItemClickCallback to
     * reach the activity.
     */
    public interface ItemClickListener {
    }

    /**
     * Empty interface, cast to HistorySelectionCallback whenever the select-all box needs
     * updating.
     */
    public interface SelectionListener {
    }

    public final List<SubtitleRecord> items;
    public ItemClickListener listener;
    public SelectionListener selectionListener;

    /**
     * Existing rows change their checkbox visibility only when they are rebound, because
     * onBindViewHolder is where selectionMode is applied.
     */
    public boolean selectionMode = false;

    public final LayoutInflater inflater;

    public SubtitleHistoryAdapter(Context context, List<SubtitleRecord> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params are resolved.
        final View view = inflater.inflate(R.layout.item_subtitle_history,
                parent, false);
        return new SubtitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        final SubtitleViewHolder viewHolder = (SubtitleViewHolder) holder;
        final SubtitleRecord record = items.get(position);
        // Styling and the scroll restart run only when the row shows another record, so rebinding
        // the same record keeps its marquee running.
        if (viewHolder.itemView.getTag() != record) {
            viewHolder.itemView.setTag(record);
            viewHolder.cardView.setCardBackgroundColor(record.bgColor);
            viewHolder.titleView.setText(record.content);
            viewHolder.titleView.setTextColor(record.textColor);
            // Shown at half the stored size: a textSize of 40 displays as 20.
            viewHolder.titleView.setTextSize(record.textSize*0.5f);
            viewHolder.titleView.setScrollDirection(record.scrollDirection);
            viewHolder.titleView.setScrollSpeed(record.scrollSpeed);
            // scrollOffset and firstLayout are reset before startScroll, so a recycled row does
            // not carry the previous record's values into the new scroll.
            viewHolder.titleView.scrollOffset = 0;
            viewHolder.titleView.firstLayout = true;
            viewHolder.titleView.startScroll();
        }
        // Visibility and checked state are set on every bind, outside the tag check, so they
        // follow selectionMode and record.selected even when the row already shows this record.
        viewHolder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // setChecked does not call the holder's OnClickListener, so binding never writes back to
        // the record.
        viewHolder.checkBox.setChecked(record.selected);
    }

}
