/*
 * Dispatches a click by the action code fixed at construction, casting target to the type that
 * code expects. Codes 0 and 1 close a news-detail or subtitle-history screen, 4 closes the
 * activity held by a HeaderView, 3 opens a fixed web page through SettingsFragment, and 2 toggles
 * SOS or torch in FlashlightFragment. Any other code passes the ActionDialog to its listener's
 * onAction. A target of the wrong type fails with ClassCastException only when the view is
 * clicked.
 */
package listeners;

import android.app.Activity;
import android.view.View;

import app.flash.FlashUtil;
import app.flash.HeaderView;
import app.flashlight.fragment.FlashlightFragment;
import app.flashlight.fragment.SettingsFragment;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import dialog.ActionDialog;

public final class ActionClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public ActionClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  public final void onClick(View view) {
    Activity activity;

    switch (this.action) {
      default: {
        ActionDialog actionDialog = (ActionDialog) this.target;
        actionDialog.listener.onAction(actionDialog);
        return;
      }
      case 4: {
        ((HeaderView) this.target).activity.finish();
        return;
      }
      case 3: {
        ((SettingsFragment) this.target).openWebPage("https://beian.miit.gov.cn/");
        return;
      }
      case 2: {
        FlashlightFragment flashlightFragment = (FlashlightFragment) this.target;
        // While SOS is active, a tap only stops SOS and shows the light-off image and the SOS-off
        // switch; the torch is not toggled in that same tap.
        if (FlashUtil.sosRunning) {
          FlashUtil.setSosMode(false, false);
          flashlightFragment.updateLightImage(false);
          flashlightFragment.toggleImage.setImageResource(R.mipmap.switch_sos_off);
          return;
        }
        // Flips the torch; the image then follows the new state.
        FlashUtil.setTorch(!FlashUtil.torchOn);
        flashlightFragment.updateLightImage(FlashUtil.torchOn);
        return;
      }
      case 1: {
        activity = (SubtitleHistoryActivity)this.target;
        break;
      }
      case 0: {
        activity = (NewsDetailUcActivity)this.target;
        break;
      }
    }
    // Only codes 0 and 1 reach this line; every other branch returns inside the switch.
    activity.finish();
  }
}
