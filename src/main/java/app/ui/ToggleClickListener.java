/*
 * Uses the same type-and-target dispatch as ItemClickListener for a second set of clicks. Type 0
 * sends a feed row's position to the adapter's icon listener. Type 1 sets each subtitle record's
 * selected flag to the select-all box's checked state and refreshes the list. Any other type
 * reloads a NewsFragment's channels.
 */
package app.ui;

import android.view.View;

import app.flashlight.fragment.NewsFragment;
import model.SubtitleRecord;

import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;

public final class ToggleClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Must be a FeedAdapter.BaseViewHolder for type 0, a SubtitleHistoryActivity for 1 and a
     * NewsFragment otherwise, or onClick throws ClassCastException.
     */
    public final Object target;

    public ToggleClickListener(int type, Object outer) {
        this.type = type;
        this.target = outer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                FeedAdapter.BaseViewHolder holder = (FeedAdapter.BaseViewHolder) this.target;
                // FeedAdapter attaches this listener only when iconClickListener was non-null at
                // holder creation.
                holder.outer.iconClickListener.onItemClick(holder.getAdapterPosition());
                return;
            }
            case 1: {
                SubtitleHistoryActivity activity = (SubtitleHistoryActivity) this.target;
                SubtitleHistoryAdapter subtitleHistoryAdapter = activity.adapter;
                boolean selectAll = activity.selectAllBox.isChecked();
                for (SubtitleRecord subtitleRecord : subtitleHistoryAdapter.items) {
                    subtitleRecord.selected = selectAll;
                }
                // A full refresh redraws every row with its new selected flag.
                subtitleHistoryAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                NewsFragment newsFragment = (NewsFragment) this.target;
                newsFragment.loadChannels();
                return;
            }
        }
    }
}
