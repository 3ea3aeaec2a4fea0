/*
 * Handles dialog buttons by action code. Code 0 cancels the AlertDialog passed as callback and
 * then finishes the SplashActivity target. Any other code saves a SwitchCompat's checked state
 * into the SettingsFragment prefs.
 */
package listeners;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.flashlight.fragment.SettingsFragment;
import cn.sollelor.flashlight.ui.SplashActivity;

public final class DialogButtonClickListener implements View.OnClickListener {
  public final int action;
  public final KeyEvent.Callback callback;
  public final Object target;

  public DialogButtonClickListener(Object target, KeyEvent.Callback callback, int action) {
    this.action = action;
    this.target = target;
    this.callback = callback;
  }

  public final void onClick(View view) {
    switch (this.action) {
      default: {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        SwitchCompat switchCompat = (SwitchCompat) this.callback;
        boolean checked = switchCompat.isChecked();
        String value = checked ? "1" : "0";
        settingsFragment.prefs.put("switch_sound", value);
        return;
      }
      case 0: {
        AlertDialog alertDialog = (AlertDialog) this.callback;
        // There is no break or return here, so control falls out of the switch into finish(); this
        // is the only path that reaches it.
        alertDialog.cancel();
      }
    }
    ((SplashActivity) this.target).finish();
  }
}
