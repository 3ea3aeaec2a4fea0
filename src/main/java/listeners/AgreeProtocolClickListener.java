/*
 * Handles acceptance of the protocol dialog on the splash screen. It closes the dialog, stores the
 * acceptance, and may switch on the torch depending on the stored auto_light setting. It then
 * records the splash start time and starts a background ScreenTask.
 */
package listeners;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.activity.ScreenTask;

import app.flash.FlashUtil;
import cn.sollelor.flashlight.ui.SplashActivity;
import data.AppDatabaseHelper;

public final class AgreeProtocolClickListener implements View.OnClickListener {
  public final SplashActivity activity;
  public final AlertDialog dialog;

  public AgreeProtocolClickListener(SplashActivity activity, AlertDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.cancel();
    activity.prefs.put("agree_protocol", "1");
    SQLiteDatabase db = new AppDatabaseHelper(activity).getWritableDatabase();
    Cursor cursor = db.rawQuery("SELECT * FROM settings WHERE setting_item = ?", new String[]{"auto_light"});
    // Only the first matching row is read, and no row yields null; the cursor and database are
    // closed before the torch is touched.
    String autoLight = cursor.moveToNext() ? cursor.getString(cursor.getColumnIndexOrThrow("setting_value")) : null;
    cursor.close();
    db.close();
    // 未设置或未关闭自动开灯时打开手电筒。
    boolean autoLightOn = autoLight == null;
    if (!autoLightOn) {
      // Only the exact string "0" disables the torch; "1" or any other stored text leaves it to be
      // switched on.
      autoLightOn = !autoLight.equals("0");
    }
    if (autoLightOn) {
      FlashUtil.setTorch(true);
    }
    // The waiting thread starts here, so onResume must not start another.
    activity.threadStarted = true;
    // Any wait measured from startTime counts from here.
    activity.startTime = System.currentTimeMillis();
    new Thread(new ScreenTask(4, activity)).start();
  }
}
