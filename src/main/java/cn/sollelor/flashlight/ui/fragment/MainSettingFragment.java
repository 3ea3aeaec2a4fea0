/*
 * Builds the settings tab. It reads two on/off preferences from PrefsStore into switches and
 * attaches SettingClickListener with codes 0 to 5 to the rows. It shows the installed version name
 * and provides openWebPage, which opens a URL in WebViewActivity. Both the switches and the rows
 * receive this fragment, so the listeners share its context and settingStore fields, which
 * onCreateView fills.
 */
package cn.sollelor.flashlight.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.WebViewActivity;

import prefs.PrefsStore;

import listener.SettingSwitchListener;
import listener.SettingClickListener;

import app.update.UpdateChecker;

/**
 * 主界面（第四栏）- 设置界面
 */
public class MainSettingFragment extends BaseFragment {

    /** 上下文 */
    public Context context;

    /** 更新检查 */
    public UpdateChecker updateChecker;

    /** 默认值 */
    public static final int DEFAULT_VALUE = 0;

    /** 存储 */
    public PrefsStore settingStore;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 加载布局
        View rootView = inflater.inflate(R.layout.fragment_main_setting, container, false);

        // 初始化上下文
        context = getContext();

        // 初始化设置存储
        settingStore = new PrefsStore(context);

        // 自动点亮开关
        SwitchCompat autoSwitch = rootView.findViewById(R.id.settingAutoLightSwitch);
        String auto = settingStore.get("auto_light");
        // A missing key counts as on and only the exact string "0" counts as off. For example,
        // null gives checked, "0" gives unchecked, and "1" or "false" give checked.
        autoSwitch.setChecked(auto != null ? !auto.equals("0") : true);
        // A click listener rather than a checked-change listener, so the setChecked call above
        // does not trigger it.
        autoSwitch.setOnClickListener(new SettingSwitchListener(this, autoSwitch, 0));

        // 操作音效
        SwitchCompat soundSwitch = rootView.findViewById(R.id.settingSwitchSoundSwitch);
        String switchSound = settingStore.get("switch_sound");
        soundSwitch.setChecked(switchSound != null ? !switchSound.equals("0") : true);
        soundSwitch.setOnClickListener(new SettingSwitchListener(this, soundSwitch, 1));

        rootView.findViewById(R.id.layout_wechat)
                .setOnClickListener(new SettingClickListener(this, 0));
        rootView.findViewById(R.id.layout_ali)
                .setOnClickListener(new SettingClickListener(this, 1));
        rootView.findViewById(R.id.settingFeedback)
                .setOnClickListener(new SettingClickListener(this, 2));
        rootView.findViewById(R.id.layout_about)
                .setOnClickListener(new SettingClickListener(this, 3));

        // 设置版本号
        PackageManager packageManager = context.getPackageManager();
        String versionName;
        try {
            // If the lookup fails, versionName stays null and that null is what gets formatted
            // into the version label below.
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = null;
        }
        String text = getString(R.string.settings_current_version, versionName);
        ((TextView) rootView.findViewById(R.id.settingVersionValue)).setText(text);

        rootView.findViewById(R.id.settingVersion)
                .setOnClickListener(new SettingClickListener(this, 4));

        rootView.findViewById(R.id.layout_share)
                .setOnClickListener(new SettingClickListener(this, 5));

        return rootView;
    }

    @Override
    public final String getPageName() {
        return "设置";
    }

    /** 打开网页 */
    public final void openWebPage(String url) {
        // Uses the context captured in onCreateView, so it fails if called before the view is
        // created; the page address travels in the "url" extra.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
