/*
 * One click listener class serves several screens: type chooses what a click does, and target is
 * the object it acts on. Type 0 reports a feed row's position to the adapter's item listener. Type
 * 1 toggles manage mode in the subtitle history screen, type 2 toggles SOS flashing and its switch
 * image, and any other type runs an ActionItem's own listener.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import app.flash.FlashUtil;
import app.flashlight.fragment.FlashlightFragment;
import app.widget.ActionItem;

import cn.sollelor.flashlight.R;

import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;

public final class ItemClickListener implements View.OnClickListener {

    public final int type;

    /**
     * Its class must match type: a BaseViewHolder for 0, a SubtitleHistoryActivity for 1, a
     * FlashlightFragment for 2, and an ActionItem otherwise. Any other pairing throws
     * ClassCastException in onClick.
     */
    public final Object target;

    public ItemClickListener(int type, Object outer) {
        this.type = type;
        this.target = outer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                FeedAdapter.BaseViewHolder holder = (FeedAdapter.BaseViewHolder) this.target;
                FeedAdapter.OnItemClickListener listener = holder.outer.itemClickListener;
                // A null item listener makes feed-row clicks do nothing.
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
                return;
            }
            case 1: {
                SubtitleHistoryAdapter subtitleHistoryAdapter;
                SubtitleHistoryActivity activity = (SubtitleHistoryActivity) this.target;
                boolean selectEnable = true;
                // manageBar's visibility serves as the mode flag. GONE means not managing, so the
                // click enters manage mode, shows the bar and turns selection on. Otherwise it
                // leaves manage mode, hides the bar and turns selection off.
                if (activity.manageBar.getVisibility() == View.GONE) {
                    activity.manageButton.setText(R.string.subtitle_history_exit_manage);
                    activity.manageBar.setVisibility(View.VISIBLE);
                    subtitleHistoryAdapter = activity.adapter;
                } else {
                    activity.manageButton.setText(activity.getString(R.string.subtitle_history_manage));
                    activity.manageBar.setVisibility(View.GONE);
                    subtitleHistoryAdapter = activity.adapter;
                    selectEnable = false;
                }
                subtitleHistoryAdapter.selectionMode = selectEnable;
                // A full refresh, so every row redraws for the new selectionMode.
                subtitleHistoryAdapter.notifyDataSetChanged();
                return;
            }
            case 2: {
                FlashlightFragment fragment = (FlashlightFragment) this.target;
                // sosRunning is read after setSosMode() so the image follows the state
                // setSosMode() actually left.
                FlashUtil.setSosMode(!FlashUtil.sosRunning, false);
                fragment.updateLightImage(FlashUtil.sosRunning);
                ImageView toggleImage;
                int resId;
                if (FlashUtil.sosRunning) {
                    // The clicked view itself must be the ImageView switch; its image is set to
                    // match the new SOS state.
                    toggleImage = (ImageView) view;
                    resId = R.mipmap.switch_sos_on;
                } else {
                    toggleImage = (ImageView) view;
                    resId = R.mipmap.switch_sos_off;
                }
                toggleImage.setImageResource(resId);
                return;
            }
            default: {
                ActionItem item = (ActionItem) this.target;
                // ActionItem carries its own listener, and the item passes itself so one listener
                // can serve many items.
                item.listener.onAction(item);
                return;
            }
        }
    }
}
