package callbacks;

import app.ui.SubtitleHistoryAdapter;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;

/**
 * The history adapter's selection listener: a row's check box keeps this activity's select-all
 * box in step.
 */
public final class HistorySelectionCallback implements SubtitleHistoryAdapter.SelectionListener {
    public final SubtitleHistoryActivity activity;

    public HistorySelectionCallback(SubtitleHistoryActivity activity) {
        this.activity = activity;
    }
}
