/*
 * Binds saved SubtitleRecord entries to rows that each replay the subtitle as a scrolling marquee
 * styled from the record. Taps on the text either open SubtitlePlayerActivity with that record or,
 * in selection mode, flip the row's checkbox. Every checkbox change copies the checkbox state onto
 * the record and updates the host activity's select-all box. The click and check listeners are
 * cast to HistoryItemListener to reach that activity, whose subtitle list and adapter items these
 * paths read.
 */
package cn.sollelor.flashlight.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;
import cn.sollelor.flashlight.view.MarqueeTextView;

import java.io.Serializable;
import java.util.List;

import listener.HistoryItemListener;

import model.SubtitleRecord;

/**
 * Lists saved subtitles. In selection mode each row shows a checkbox, and the checked state is
 * kept on the SubtitleRecord itself.
 */
public class SubtitleHistoryAdapter extends RecyclerView.Adapter {
    public interface HistoryClickListener {
    }

    public interface HistoryCheckListener {
    }

    public final LayoutInflater inflater;
    public final List<SubtitleRecord> subtitles;
    /**
     * Read at bind, to show or hide checkboxes, and at tap time; flipping it reaches rows only as
     * they rebind.
     */
    public boolean selectionMode = false;
    public HistoryClickListener clickListener;
    public HistoryCheckListener checkListener;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final CardView cardView;
        public final MarqueeTextView subtitleText;
        public final CheckBox checkBox;

        public ViewHolder(@NonNull View view) {
            super(view);
            this.checkBox = view.findViewById(androidx.appcompat.R.id.checkbox);
            cardView = view.findViewById(R.id.marquee_text_bg);
            subtitleText = view.findViewById(R.id.marquee_text);
            subtitleText.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();

            // A text tap does nothing unless clickListener is set, even in selection mode.
            if (view == subtitleText && clickListener != null) {
                if (selectionMode) {
                    // The checkbox is flipped by hand because the tap landed on the text, so
                    // toggleItemChecked then reads the new state.
                    checkBox.setChecked(!checkBox.isChecked());
                    toggleItemChecked(position);
                } else {
                    // Open the selected subtitle in the player
                    SubtitleHistoryActivity activity = ((HistoryItemListener) clickListener).activity;
                    Intent intent = new Intent(activity, SubtitlePlayerActivity.class);
                    // The record is taken from the activity's own subtitles list at this adapter
                    // position and passed as a Serializable extra under the key subtitle.
                    intent.putExtra("subtitle", (Serializable) activity.subtitles.get(position));
                    activity.startActivity(intent);
                }
            } else if (view == checkBox) {
                // A CheckBox toggles itself before its click listener runs, so the state read next
                // is already the new one.
                toggleItemChecked(position);
            }
        }

        public final void toggleItemChecked(int position) {
            // The record, not the view, holds the selection, so the state survives recycling and
            // is restored at bind.
            subtitles.get(position).selected = checkBox.isChecked();
            if (checkListener != null) {
                boolean checked = checkBox.isChecked();
                SubtitleHistoryActivity activity = ((HistoryItemListener) checkListener).activity;
                // "Select all" stays checked only while every item is checked
                boolean allChecked = false;
                // Unchecking skips the scan; checking scans the activity adapter's items, so with
                // three items and two already selected, ticking the third checks select-all.
                if (checked) {
                    allChecked = true;
                    for (SubtitleRecord subtitle : activity.adapter.items) {
                        if (!subtitle.selected) {
                            allChecked = false;
                            break;
                        }
                    }
                }
                activity.selectAllBox.setChecked(allChecked);
            }
        }
    }

    public SubtitleHistoryAdapter(Context context, List<SubtitleRecord> subtitles) {
        this.subtitles = subtitles;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return subtitles.size();
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_subtitle_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SubtitleRecord subtitle = subtitles.get(position);

        // Styling is rebuilt and the marquee restarted only when the row shows another subtitle. A
        // holder rebound to the same subtitle keeps its scroll position.
        if (viewHolder.itemView.getTag() != subtitle) {
            viewHolder.itemView.setTag(subtitle);
            viewHolder.cardView.setCardBackgroundColor(subtitle.bgColor);

            MarqueeTextView marqueeTextView = viewHolder.subtitleText;
            marqueeTextView.setText(subtitle.content);
            marqueeTextView.setTextColor(subtitle.textColor);
            // The stored size is halved for the list row, for example 40 becomes 20.
            marqueeTextView.setTextSize((float) subtitle.textSize * 0.5f);
            marqueeTextView.setScrollDirection(subtitle.scrollDirection);
            marqueeTextView.setScrollSpeed(subtitle.scrollSpeed);
            // Offset and first-layout flag are reset so the marquee starts from its beginning for
            // the new text.
            marqueeTextView.scrollOffset = 0;
            marqueeTextView.firstLayout = true;
            marqueeTextView.startScroll();
        }

        int visibility = selectionMode ? View.VISIBLE : View.GONE;
        viewHolder.checkBox.setVisibility(visibility);
        // Set on every bind so a recycled row shows this record's selection, not the previous
        // record's.
        viewHolder.checkBox.setChecked(subtitle.selected);
    }
}
