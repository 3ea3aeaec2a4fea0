/*
 * Drives the camera torch as a plain flashlight and as a repeating SOS blink, all through static
 * state that callers must set first: context, cameraManager, cameraId, settings and, optionally,
 * soundPlayer. setTorch and setSosMode play the switch sound unless the switch_sound setting is
 * "0". SOS runs on a java.util.Timer: setSosMode schedules one round of on and off tasks plus a
 * task that calls it again, and each round replaces the timer, so cancelling the timer stops the
 * cycle. setSosLight does the switching for those tasks and cancels the timer on any error.
 */
package app.flash;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.sollelor.flashlight.R;

import prefs.PrefsStore;

import java.util.Timer;
import java.util.TimerTask;

public final class FlashUtil {
  /**
   * Nine durations in groups of three, short, long, short. Each is used twice, first as the dark
   * gap before a flash and then as the lit time of that flash.
   */
  public static final long[] SOS_PATTERN = new long[]{
      300L, 300L, 300L,
      800L, 800L, 800L,
      300L, 300L, 300L
  };

  public static CameraManager cameraManager;
  public static String cameraId;
  public static MediaPlayer soundPlayer; // 开关提示音
  public static Timer sosTimer; //SOS计时器
  /**
   * True while SOS is active. When it is false, setSosLight forces the torch off, so tasks that
   * still run after a cancel cannot relight it.
   */
  public static boolean sosRunning;
  public static Context context;
  public static PrefsStore settings;
  public static boolean torchOn; //保存手电筒状态
  static { sosTimer = new Timer(); }

//Display short message
  public static void showToast(String text) {
    // Threads without a Looper, such as Timer threads, have the toast shown from the main thread.
    try {
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    } catch (Exception t) {
      new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
  }

  public static void setSosLight(boolean state) {
    //防止timer不能及时取消
    if (!sosRunning) {
      state = false;
    }

    String id = cameraId;
    if (id == null) {
      showToast(context.getString(R.string.flash_util_unable_to_get_flash));
      try {
        // Without a camera id there is nothing to blink, so the rest of the SOS round is
        // cancelled.
        sosTimer.cancel();
      } catch (Exception e) {
        Log.e("FlashUtil", "setSosFlashState: 207");
        e.printStackTrace();
      }
      return;
    }

    try {
      cameraManager.setTorchMode(id, state);
    } catch (CameraAccessException | IllegalArgumentException e) {
      try {
        sosTimer.cancel();
      } catch (Exception cancelError) {
        Log.e("FlashUtil", "setSosFlashState: 221");
      }
      showToast(context.getString(R.string.flash_util_no_flash_or_occupied));
      e.printStackTrace();
    } catch (Exception e) {
      try {
        sosTimer.cancel();
      } catch (Exception cancelError) {
        Log.e("FlashUtil", "setSosFlashState: 229");
      }
      showToast(context.getString(R.string.unknown_error));
      e.printStackTrace();
    }
  }

/* Turns the flashlight on or off; while SOS is running, stops SOS instead.
 */
  public static void setTorch(boolean on) {
    // A switch press during SOS only stops SOS. setSosMode(false, false) then comes back here with
    // sosRunning already false and turns the torch off.
    if (sosRunning) {
      setSosMode(false, false);
      return;
    }
    if (soundPlayer != null) {
        String switchSound = settings.get("switch_sound");
        if (switchSound == null ? true : !switchSound.equals("0")) { //play the switch sound unless it is turned off
            soundPlayer.start();
        }
    }

    if (cameraId == null) {
      showToast(context.getString(R.string.flash_util_unable_to_get_flash));
      return;
    } else {
        try {
          cameraManager.setTorchMode(cameraId, on);
          // torchOn changes only after the camera call succeeds, so a failed switch keeps the old
          // state.
          torchOn = on;
          return;
        } catch (CameraAccessException | IllegalArgumentException e) {
            showToast(context.getString(R.string.flash_util_no_flash_or_occupied));
            e.printStackTrace();
            return;
        } catch (Exception e) {
            showToast(context.getString(R.string.unknown_error));
            e.printStackTrace();
            return;
        }
    }
  }

  public static void setSosMode(boolean sos, boolean repeat) {
      if (!repeat) { //a repeat scheduled by the timer keeps the current state
          sosRunning = sos;
          torchOn = sos;

          if (soundPlayer != null) {
              String switchSound = settings.get("switch_sound");
              if (switchSound == null ? true : !switchSound.equals("0")) {
                  soundPlayer.start();
              }
          }
      }

      // Timer.cancel drops every queued task, and a cancelled Timer takes no new ones, so a fresh
      // Timer is made for each round.
      sosTimer.cancel();
      if (sos == false) { //Stop & Cancel any currently running Sos task
          setTorch(false);
          return;
      }

      sosTimer = new Timer();
      // Each round starts with the torch off.
      setSosLight(false);

      try {
          long offset = 0L;
          // Worked timing: flashes start at 300, 900, 1500, 2600, 4200, 5800, 6900, 7500 and 8100
          // ms. The last off task runs at 8400 ms, and the next round starts at 9900 ms.
          for (int i = 0; i < 9; i++) {
              long duration = SOS_PATTERN[i];
              sosTimer.schedule(new TimerTask() {
                  public void run() {
                      setSosLight(true);
                  }
              }, offset += duration);

              sosTimer.schedule(new TimerTask() {
                  public void run() {
                      setSosLight(false);
                  }
              }, offset += duration);
          }
          /* after all flashes finished, before the next round. */
          sosTimer.schedule(new TimerTask() {
              public void run() {
                  // The repeat call skips the state change and the sound, cancels this timer and
                  // schedules a fresh round.
                  setSosMode(true, true);
              }
          }, offset + 1500L);
      } catch (IllegalStateException e) {
          e.printStackTrace();
      }
  }

}
