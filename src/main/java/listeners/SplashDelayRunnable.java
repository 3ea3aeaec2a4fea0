/*
 * Optionally holds the splash screen for at least 3000 ms after activity.startTime, then posts
 * OpenMainTask(2) to the UI thread.
 */
package listeners;

import androidx.activity.OpenMainTask;

import cn.sollelor.flashlight.ui.SplashActivity;

public final class SplashDelayRunnable implements Runnable {
  public final SplashActivity activity;
  public final boolean waitForMinimum;

  public SplashDelayRunnable(SplashActivity activity, boolean waitForMinimum) {
    this.activity = activity;
    this.waitForMinimum = waitForMinimum;
  }

  @Override
  public final void run() {
    if (waitForMinimum) {
      while (true) {
        long elapsedMillis = System.currentTimeMillis() - activity.startTime;
        // 若已经超过最小等待时间&检查耗时为负时（理论上不应该）直接放行。
        if (elapsedMillis >= 0 && elapsedMillis < 3000) {
          try {
            Thread.sleep(500);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        } else {
          break;
        }
      }
    }
    activity.runOnUiThread(new OpenMainTask(2, activity));
  }
}
