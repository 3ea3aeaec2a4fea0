package listener;

import cn.sollelor.flashlight.adapter.SubtitleHistoryAdapter;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;

/**
 * Row taps and check-box changes of the history list, handled against this activity.
 */
public final class HistoryItemListener
        implements SubtitleHistoryAdapter.HistoryClickListener, SubtitleHistoryAdapter.HistoryCheckListener {
    public final SubtitleHistoryActivity activity;

    public HistoryItemListener(SubtitleHistoryActivity activity) {
        this.activity = activity;
    }
}
