/*
 * Sets up the flashlight tab by inflating its layout and giving each of the two buttons a
 * FlashClickListener bound to this fragment. It also syncs the switch icon with the shared
 * FlashUtil.torchOn flag. updateFlashIcon reads flashButton, so it only works after onCreateView
 * has run.
 */
package cn.sollelor.flashlight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sollelor.flashlight.R;

import listener.FlashClickListener;

import app.flash.FlashUtil;

/**
 * 主界面（第一栏）- 闪光灯界面
 */
public class MainFlashFragment extends BaseFragment {

    public static final int DEFAULT_STATE = 0;

    /** 控件 */
    public View rootView;
    public ImageView flashButton;
    public ImageView strobeButton;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 加载布局
        rootView = inflater.inflate(R.layout.fragment_main_flash, container, false);

        flashButton = rootView.findViewById(R.id.flash_switch);
        strobeButton = rootView.findViewById(R.id.flash_sos);

        // The int tells the two listeners apart: 0 for the switch button and 1 for the flash_sos
        // button.
        flashButton.setOnClickListener(new FlashClickListener(this, 0));
        strobeButton.setOnClickListener(new FlashClickListener(this, 1));

        // 灯已打开时同步按钮图标
        if (FlashUtil.torchOn) {
            updateFlashIcon(true);
        }

        return rootView;
    }

    @Override
    public final String getPageName() {
        return "闪光灯";
    }

    /**
     * 根据灯的状态改变按钮图标
     *
     * @param isLightOpened 灯是否打开
     */
    public final void updateFlashIcon(boolean isLightOpened) {
        flashButton.setImageResource(isLightOpened ? R.mipmap.switch_flash_on : R.mipmap.switch_flash_off);
    }
}
