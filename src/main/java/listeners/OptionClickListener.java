package listeners;

import android.content.Intent;
import android.view.View;

import app.flashlight.fragment.MarqueeFragment;
import app.flashlight.fragment.SettingsFragment;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;

/**
 * Click listener whose action id picks what a tap does; the target is the screen that owns the
 * view.
 */
public final class OptionClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public OptionClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      // The settings row of the feedback page.
      case 1:
        ((SettingsFragment) target).openWebPage("https://app.example/doc/flashlight/feedback.html");
        return;
      // A tap on the playing subtitle shows the player's controls again for 3 s.
      case 0: {
        SubtitlePlayerActivity player = (SubtitlePlayerActivity) target;
        player.backButton.setVisibility(View.VISIBLE);
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.scheduleHideControls();
        return;
      }
      // The subtitle tab's history entry.
      case 2: {
        MarqueeFragment fragment = (MarqueeFragment) target;
        fragment.startActivity(new Intent(fragment.getContext(), SubtitleHistoryActivity.class));
        return;
      }
      default:
        return;
    }
  }
}
