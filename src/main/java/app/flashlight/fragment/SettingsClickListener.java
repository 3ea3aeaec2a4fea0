/*
 * Handles two settings rows, chosen by action. Action 0 opens the terms page through
 * SettingsFragment.openWebPage. Any other action starts an update check on a new thread using the
 * fragment's shared UpdateChecker, then records the time of the tap in prefs.
 */
package app.flashlight.fragment;

import android.view.View;

import tasks.UpdateTask;
import app.update.UpdateChecker;

public final class SettingsClickListener implements View.OnClickListener {

  public final SettingsFragment settingsFragment;
  public final int action;

  public SettingsClickListener(SettingsFragment settingsFragment, int action) {
    this.action = action;
    this.settingsFragment = settingsFragment;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        settingsFragment.openWebPage(
            "https://app.example/doc/flashlight/terms.html");
        break;
      // Every action other than 0 lands here. SettingsFragment passes 1 for the version row.
      default:
        SettingsFragment fragment = settingsFragment;
        // Created on first use and then reused, so its checkRunning flag persists across clicks.
        if (fragment.updater == null) {
          fragment.updater = new UpdateChecker(fragment.context);
        }
        UpdateChecker updater = fragment.updater;
        // Start a user-initiated check unless one is already running
        if (!updater.checkRunning) {
          updater.showToast = true;
          updater.checkRunning = true;
          new Thread(new UpdateTask(2, updater)).start();
        }
        // Stored as epoch milliseconds in a string. It is written on every tap, even when a check
        // was already running and no new one started.
        fragment.prefs.put("last_check_update_time", String.valueOf(System.currentTimeMillis()));
        break;
    }
  }
}
