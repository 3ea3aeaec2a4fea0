package app.flash;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

import n1.h1_2;
import n1.i1_2;
import n1.o1_2;

public final class StatusBarHelper {

  /**
   * Chooses the insets controller by API level: 30 and up, 26 to 29, or older. isLightTheme goes
   * to l.
   */
  public static void setLightStatusBar(Activity activity, boolean isLightTheme) {
    Window window = activity.getWindow();
    View decorView = window.getDecorView();
    (
        Build.VERSION.SDK_INT >= 30 ? new o1_2(window) : 26 <= Build.VERSION.SDK_INT ? new i1_2(window, decorView) : new h1_2(window, decorView)
    ).l(isLightTheme);
  }
}
