/*
 * Builds the settings page and holds the state its click listeners share: a context, a PrefsStore
 * and an UpdateChecker created on first use. onCreateView must run first, because it sets the
 * context and prefs that the listeners and openWebPage read. Two switches are seeded from stored
 * preferences, and each row gets a listener built with this fragment. The version row also shows
 * the installed version name.
 */
package app.flashlight.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.WebViewActivity;
import listeners.ActionClickListener;
import listeners.DialogButtonClickListener;
import listeners.OptionClickListener;
import listeners.PositionClickListener;
import listeners.RoutingClickListener;
import prefs.PrefsStore;
import app.update.UpdateChecker;

public class SettingsFragment extends PageTrackingFragment {

  public Context context;
  public PrefsStore prefs;
  /**
   * Null until the first tap on the version row. SettingsClickListener then creates it and stores
   * it here.
   */
  public UpdateChecker updater;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_main_setting, container, false);
    context = getContext();
    prefs = new PrefsStore(context);

    SwitchCompat autoLightSwitch = rootView.findViewById(R.id.settingAutoLightSwitch);
    String autoLight = prefs.get("auto_light");
    // A missing value reads as on. Only a stored "0" turns the switch off, so "1" or any other
    // text also reads as on.
    autoLightSwitch.setChecked(autoLight != null ? !autoLight.equals("0") : true);
    autoLightSwitch.setOnClickListener(new AutoLightClickListener(this, autoLightSwitch));

    SwitchCompat switchSoundSwitch = rootView.findViewById(R.id.settingSwitchSoundSwitch);
    String switchSound = prefs.get("switch_sound");
    // Same rule as auto light: absent, or anything other than "0", reads as on.
    switchSoundSwitch.setChecked(switchSound != null ? !switchSound.equals("0") : true);
    switchSoundSwitch.setOnClickListener(new DialogButtonClickListener(this, switchSoundSwitch, 1));

    // Terms and privacy use two separate listener classes, both with action 0, and both open their
    // page through openWebPage.
    rootView.findViewById(R.id.settingTerms).setOnClickListener(new SettingsClickListener(this, 0));
    rootView.findViewById(R.id.settingPrivacy).setOnClickListener(new SettingsLinkListener(this, 0));

    View infoCollectLayout = rootView.findViewById(R.id.settingInfoCollect);
    infoCollectLayout.setOnClickListener(new PositionClickListener(2, this));

    View feedbackLayout = rootView.findViewById(R.id.settingFeedback);
    feedbackLayout.setOnClickListener(new OptionClickListener(1, this));

    View privacySharedLayout = rootView.findViewById(R.id.settingPrivacyShared);
    privacySharedLayout.setOnClickListener(new RoutingClickListener(3, this));

    View icpLayout = rootView.findViewById(R.id.settingICP);
    icpLayout.setOnClickListener(new ActionClickListener(3, this));

    PackageManager packageManager = context.getPackageManager();
    String version;
    try {
      version = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // If the lookup fails, version stays null and is still passed into the version string.
      version = null;
    }
    TextView versionValue = rootView.findViewById(R.id.settingVersionValue);
    versionValue.setText(getString(R.string.settings_current_version, version));

    // With action 1, these two listeners run the update check and open the app store page.
    rootView.findViewById(R.id.settingVersion).setOnClickListener(new SettingsClickListener(this, 1));
    rootView.findViewById(R.id.settingReview).setOnClickListener(new SettingsLinkListener(this, 1));

    return rootView;
  }

  @Override
  public final String getPageName() {
    return "设置";
  }

  /**
   * Starts WebViewActivity with the address in the "url" extra. It uses the context saved in
   * onCreateView, so it must not run before the view is built.
   */
  public final void openWebPage(final String url) {
    Intent intent = new Intent(context, WebViewActivity.class);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }
}
