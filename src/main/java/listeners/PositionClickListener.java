package listeners;

import android.view.View;

/**
 * Click listener whose action id picks what a tap does; the target is the screen that owns the
 * view.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PositionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // The news tab's favourites button.
            case 1: {
                android.app.Activity activity = ((app.flashlight.fragment.NewsFragment) target).activity;
                activity.startActivity(new android.content.Intent(activity, cn.sollelor.flashlight.ui.NewsFavoriteActivity.class));
                return;
            }
            // The settings row of the personal-information list page.
            case 2:
                ((app.flashlight.fragment.SettingsFragment) target).openWebPage("https://app.example/doc/flashlight/info_collect.html");
                return;
            // The history's delete button: removes the checked records from the table and the list.
            case 0: {
                cn.sollelor.flashlight.ui.SubtitleHistoryActivity activity = (cn.sollelor.flashlight.ui.SubtitleHistoryActivity) target;
                java.util.ArrayList<model.SubtitleRecord> checked = new java.util.ArrayList<>();
                for (model.SubtitleRecord record : activity.subtitles) {
                    if (record.selected) {
                        checked.add(record);
                    }
                }
                if (checked.isEmpty()) {
                    util.ToastUtils.show(activity, activity.getString(cn.sollelor.flashlight.R.string.subtitle_history_no_selected));
                    return;
                }
                for (model.SubtitleRecord record : checked) {
                    activity.dbHelper.delete(record.id);
                }
                activity.subtitles.removeAll(checked);
                activity.adapter.notifyDataSetChanged();
                return;
            }
            // The subtitle tab's apply button: saves the previewed subtitle and plays it.
            case 3: {
                app.flashlight.fragment.MarqueeFragment fragment = (app.flashlight.fragment.MarqueeFragment) target;
                model.SubtitleRecord record = new model.SubtitleRecord();
                record.content = fragment.marqueeText.getText().toString();
                record.textColor = fragment.marqueeText.getCurrentTextColor();
                record.textSize = fragment.textSizeBar.getProgress() * 10;
                record.bgColor = fragment.card.getCardBackgroundColor().getDefaultColor();
                record.scrollDirection = fragment.marqueeText.scrollDirection;
                record.scrollSpeed = fragment.marqueeText.scrollSpeed;
                record.id = new dao.SubtitleHistoryDao(fragment.getContext()).insert(record);
                fragment.startActivity(new android.content.Intent(fragment.getContext(), cn.sollelor.flashlight.ui.SubtitlePlayerActivity.class).putExtra("subtitle", record));
                return;
            }
            default:
                return;
        }
    }
}
