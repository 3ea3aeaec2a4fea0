/*
 * Turns the screen into a light. It shows a ViewPager of colour pages with dot indicators and a
 * vertical brightness bar that overrides the activity window's brightness. The bar starts at the
 * system brightness setting, and each move writes a window override. Hiding the fragment clears
 * the override, and showing it again resyncs the bar from the system setting.
 */
package app.flashlight.fragment;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.view.VerticalSeekBar;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import app.ui.ColorPagerAdapter;

public class ScreenLightFragment extends PageTrackingFragment {

  public View rootView;
  public ViewPager viewPager;
  public Window window;
  public WindowManager.LayoutParams lp;
  public VerticalSeekBar brightnessBar;

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_main_screen, container, false);
    viewPager = rootView.findViewById(R.id.screen_pager);

    // The activity's window and its attributes object are cached once. Later changes edit lp in
    // place and then apply it with setAttributes.
    window = getActivity().getWindow();
    lp = window.getAttributes();

    // Each colour becomes one pager page, in this order.
    ArrayList<Integer> colorList = new ArrayList<>();
    colorList.add(0xFFFFFFFF); //white
    colorList.add(0xFFFFEE70); //yellow
    colorList.add(0xFFF6BEC9); //pink
    colorList.add(0xFF87C0CB); //blue
    colorList.add(0xFFC0D695); //green
    colorList.add(0xFFDD6B50); //orange

    ColorPagerAdapter pagerAdapter = new ColorPagerAdapter(getContext(), colorList);
    viewPager.setAdapter(pagerAdapter);

    DotsIndicator dotsIndicator = rootView.findViewById(R.id.screen_pager_indicator);
    dotsIndicator.setViewPager(viewPager);

    brightnessBar = rootView.findViewById(R.id.brightness_seek_bar);
    // Seeds the bar with the system brightness. The listener is attached after this call, so no
    // window override is applied yet. If the setting is missing, the bar keeps its layout value.
    try {
      int sysBrightnessLevel =
          Settings.System.getInt(
              getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
      brightnessBar.setProgress(sysBrightnessLevel);
    } catch (Settings.SettingNotFoundException e) {
      e.printStackTrace();
    }
    brightnessBar.setOnSeekBarChangeListener(
        new SeekBar.OnSeekBarChangeListener() {

          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps progress onto the window's 0 to 1 scale. For example, 128 gives 128/255 ≈ 0.50
            // and 255 gives 1.0. The float cast keeps the division from truncating to 0.
            lp.screenBrightness = (float) progress / 255f;
            window.setAttributes(lp);
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {}

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {}
        });

    return rootView;
  }

  @Override
  public final String getPageName() {
    return "屏幕灯";
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      // BRIGHTNESS_OVERRIDE_NONE returns control to the system level. The check skips
      // setAttributes when no override is in place.
      if (lp.screenBrightness != WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
      }
    } else {
      // The listener is attached by now. If the system level differs from the bar's position,
      // setProgress fires it and a window override is set again at that level.
      try {
        int sysBrightnessLevel =
            Settings.System.getInt(
                getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        brightnessBar.setProgress(sysBrightnessLevel);
      } catch (Settings.SettingNotFoundException e) {
        e.printStackTrace();
      }
    }
  }
}
