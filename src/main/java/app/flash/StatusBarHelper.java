package app.flash;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public final class StatusBarHelper {

  /**
   * The insets controller picks its implementation by API level. isLightTheme asks for dark
   * status bar icons.
   */
  public static void setLightStatusBar(Activity activity, boolean isLightTheme) {
    Window window = activity.getWindow();
    View decorView = window.getDecorView();
    new WindowInsetsControllerCompat(window, decorView).setAppearanceLightStatusBars(isLightTheme);
  }
}
