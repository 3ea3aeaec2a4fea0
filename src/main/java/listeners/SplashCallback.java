/*
 * Implements SplashHelper.Callback for a SplashActivity and keeps the activity passed to its
 * constructor.
 */
package listeners;

import cn.sollelor.flashlight.ui.SplashActivity;

import sdk.SplashHelper;

public final class SplashCallback implements SplashHelper.Callback {
  public final SplashActivity activity;

  public SplashCallback(SplashActivity activity) {
    this.activity = activity;
  }
}
