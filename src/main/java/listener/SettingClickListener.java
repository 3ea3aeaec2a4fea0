/*
 * Handles taps on MainSettingFragment's rows by a code fixed at construction. Codes 0 to 3 pass a
 * fixed page address to the fragment's openWebPage. Code 4 creates the fragment's UpdateChecker on
 * first use, starts a background UpdateTask with id 2 only when no check is running, and records
 * the time in settingStore. Any other code opens the system share chooser with the app name and
 * its link.
 */
package listener;

import android.content.Intent;
import android.view.View;

import app.update.UpdateChecker;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.fragment.MainSettingFragment;

import tasks.UpdateTask;

/**
 * Shared by MainSettingFragment's rows: 0 WeChat, 1 Alipay, 2 feedback and 3 about open their
 * pages, 4 checks for updates, 5 shares the app.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final MainSettingFragment fragment;
    public final int code;

    public SettingClickListener(MainSettingFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (code) {
            case 0:
                fragment.openWebPage("https://app.example/doc/flashlight/wechat.html");
                return;
            case 1:
                fragment.openWebPage("https://app.example/doc/flashlight/alipay.html");
                return;
            case 2:
                fragment.openWebPage("https://app.example/doc/flashlight/feedback.html");
                return;
            case 3:
                fragment.openWebPage("https://app.example/doc/flashlight/about.html");
                return;
            case 4:
                // One checker per fragment, so a check already running is not started twice.
                if (fragment.updateChecker == null) {
                    fragment.updateChecker = new UpdateChecker(fragment.context);
                }
                UpdateChecker checker = fragment.updateChecker;
                // checkRunning is set here, before the thread starts, so a second tap that comes
                // before the task runs does not start another check.
                if (!checker.checkRunning) {
                    checker.showToast = true;
                    checker.checkRunning = true;
                    new Thread(new UpdateTask(2, checker)).start();
                }
                // Stored even when no new check was started, as milliseconds since the epoch in
                // decimal text.
                fragment.settingStore.put("last_check_update_time", String.valueOf(System.currentTimeMillis()));
                return;
            // Reached by code 5 and by any other code not listed above.
            default:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.app_name) + " https://app.example/flashlight/");
                // A null chooser title leaves the system's default heading.
                fragment.startActivity(Intent.createChooser(intent, null));
                return;
        }
    }
}
