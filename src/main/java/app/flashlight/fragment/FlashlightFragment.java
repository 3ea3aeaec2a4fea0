/*
 * Shows the torch page. It inflates the flash layout, sends taps on the switch image and the SOS
 * image to click listeners built with this fragment, and draws the switch image to match the
 * shared FlashUtil.torchOn flag when the view is created.
 */
package app.flashlight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sollelor.flashlight.R;
import app.flash.FlashUtil;
import listeners.ActionClickListener;
import app.ui.ItemClickListener;

public class FlashlightFragment extends PageTrackingFragment {

  public View rootView;
  public ImageView lightImage, toggleImage;

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    rootView = inflater.inflate(R.layout.fragment_main_flash, container, false);
    lightImage = rootView.findViewById(R.id.flash_switch);
    toggleImage = rootView.findViewById(R.id.flash_sos);

    lightImage.setOnClickListener(new ActionClickListener(2, this));
    toggleImage.setOnClickListener(new ItemClickListener(2, this));

    // Only the on state is redrawn here. A view rebuilt while the torch is already on then matches
    // FlashUtil.torchOn instead of the layout's image.
    if (FlashUtil.torchOn) {
      updateLightImage(true);
    }

    return rootView;
  }

  @Override
  public final String getPageName() {
    return "闪光灯";
  }

  /**
   * Takes the torch state and swaps between the on and off switch images. lightImage must already
   * be set by onCreateView, so calls that come before the view exists would fail.
   */
  public final void updateLightImage(boolean active) {
    lightImage.setImageResource(active ? R.mipmap.switch_flash_on : R.mipmap.switch_flash_off);
  }
}
