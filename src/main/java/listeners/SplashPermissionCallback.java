/*
 * Implements PermissionHelper.Callback for a SplashActivity and keeps the activity passed to its
 * constructor.
 */
package listeners;

import cn.sollelor.flashlight.ui.SplashActivity;

import sdk.PermissionHelper;

public final class SplashPermissionCallback implements PermissionHelper.Callback {
  public final SplashActivity activity;

  public SplashPermissionCallback(SplashActivity activity) {
    this.activity = activity;
  }
}
