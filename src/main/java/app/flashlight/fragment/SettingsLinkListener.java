/*
 * Handles two settings rows, chosen by action. Action 0 opens the privacy page through
 * SettingsFragment.openWebPage. Any other action opens this app's details page in an app store
 * through a market: URI.
 */
package app.flashlight.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SettingsLinkListener implements View.OnClickListener {

  public final int action;
  public final SettingsFragment settingsFragment;

  public SettingsLinkListener(SettingsFragment settingsFragment, int action) {
    this.action = action;
    this.settingsFragment = settingsFragment;
  }

  @Override
  public final void onClick(View v) {
    switch (action) {
      case 0:
        settingsFragment.openWebPage(
            "https://app.example/doc/flashlight/privacy.html");
        break;
      default:
        SettingsFragment fragment = settingsFragment;
        Uri uri = Uri.parse("market://details?id=" + fragment.context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK opens the store activity in its own task instead of this app's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
          fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          // No app store installed: the tap does nothing.
          e.printStackTrace();
        }
        break;
    }
  }
}
