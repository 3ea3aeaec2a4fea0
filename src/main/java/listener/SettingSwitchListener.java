package listener;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import cn.sollelor.flashlight.ui.fragment.MainSettingFragment;

/**
 * Shared by MainSettingFragment's two switches: 0 is auto light, 1 the switch sound. The new state
 * is stored as "1"/"0".
 */
public final class SettingSwitchListener implements View.OnClickListener {
    public final MainSettingFragment fragment;
    public final SwitchCompat switchView;
    public final int code;

    public SettingSwitchListener(MainSettingFragment fragment, SwitchCompat switchView, int code) {
        this.fragment = fragment;
        this.switchView = switchView;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        fragment.settingStore.put(code == 0 ? "auto_light" : "switch_sound", switchView.isChecked() ? "1" : "0");
    }
}
