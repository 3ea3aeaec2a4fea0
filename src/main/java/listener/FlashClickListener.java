package listener;

import android.view.View;

import app.flash.FlashUtil;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.fragment.MainFlashFragment;

/**
 * Shared by MainFlashFragment's two buttons: button 0 is the flash button, button 1 the strobe
 * (SOS) button. Both icons follow the state FlashUtil is left in.
 */
public final class FlashClickListener implements View.OnClickListener {
  public final MainFlashFragment fragment;
  public final int button;

  public FlashClickListener(MainFlashFragment fragment, int button) {
    this.fragment = fragment;
    this.button = button;
  }

  @Override
  public final void onClick(View view) {
    if (this.button == 1) {
      FlashUtil.setSosMode(!FlashUtil.sosRunning, false);
    } else if (FlashUtil.sosRunning) {
      // A tap on the flash button while SOS runs only ends SOS.
      FlashUtil.setSosMode(false, false);
    } else {
      FlashUtil.setTorch(!FlashUtil.torchOn);
    }
    this.fragment.updateFlashIcon(FlashUtil.torchOn);
    this.fragment.strobeButton.setImageResource(
        FlashUtil.sosRunning ? R.mipmap.switch_sos_on : R.mipmap.switch_sos_off);
  }
}
