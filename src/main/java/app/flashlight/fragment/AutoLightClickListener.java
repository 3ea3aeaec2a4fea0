/*
 * Saves the auto-light switch state. Each tap stores "1" or "0" under the "auto_light" key in the
 * settings fragment's prefs store, and SettingsFragment reads that key back when it sets up the
 * switch.
 */
package app.flashlight.fragment;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

public final class AutoLightClickListener implements View.OnClickListener {

  public final SettingsFragment settingsFragment;
  public final SwitchCompat autoLightSwitch;

  public AutoLightClickListener(SettingsFragment settingsFragment, SwitchCompat autoLightSwitch) {
    this.settingsFragment = settingsFragment;
    this.autoLightSwitch = autoLightSwitch;
  }

  @Override
  public final void onClick(View v) {
    // A SwitchCompat toggles before its click listener runs, so isChecked here gives the new
    // state.
    settingsFragment.prefs.put("auto_light", autoLightSwitch.isChecked() ? "1" : "0");
  }
}
