package callbacks;

import app.ui.SubtitleHistoryAdapter;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;

/**
 * The history adapter's row-tap listener: a tap outside manage mode opens the row in the player
 * from this activity.
 */
public final class ItemClickCallback implements SubtitleHistoryAdapter.ItemClickListener {
    public final SubtitleHistoryActivity activity;

    public ItemClickCallback(SubtitleHistoryActivity activity) {
        this.activity = activity;
    }
}
