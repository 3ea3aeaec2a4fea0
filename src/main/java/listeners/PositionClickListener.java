package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.flashlight.fragment.MarqueeFragment;
import app.flashlight.fragment.NewsFragment;
import app.flashlight.fragment.SettingsFragment;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsFavoriteActivity;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;
import model.SubtitleRecord;
import util.ToastUtils;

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
        Activity activity = ((NewsFragment) target).activity;
        activity.startActivity(new Intent(activity, NewsFavoriteActivity.class));
        return;
      }
      // The settings row of the personal-information list page.
      case 2:
        ((SettingsFragment) target).openWebPage("https://app.example/doc/flashlight/info_collect.html");
        return;
      // The history's delete button: removes the checked records from the table and the list.
      case 0: {
        SubtitleHistoryActivity activity = (SubtitleHistoryActivity) target;
        ArrayList<SubtitleRecord> checked = new ArrayList<>();
        for (SubtitleRecord record : activity.subtitles) {
          if (record.selected) {
            checked.add(record);
          }
        }
        if (checked.isEmpty()) {
          ToastUtils.show(activity, activity.getString(R.string.subtitle_history_no_selected));
          return;
        }
        for (SubtitleRecord record : checked) {
          activity.dbHelper.delete(record.id);
        }
        activity.subtitles.removeAll(checked);
        activity.adapter.notifyDataSetChanged();
        return;
      }
      // The subtitle tab's apply button: saves the previewed subtitle and plays it.
      case 3: {
        MarqueeFragment fragment = (MarqueeFragment) target;
        SubtitlePlayerActivity.savePreviewAndPlay(fragment, fragment.marqueeText, fragment.card, fragment.textSizeBar.getProgress() * 10);
        return;
      }
      default:
        return;
    }
  }
}
