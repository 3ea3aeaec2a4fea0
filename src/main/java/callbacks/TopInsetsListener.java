package callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the top of the view by the status bar height, so an edge-to-edge page starts below it and
 * the view's background fills the area behind the bar. The insets go on to the children.
 */
public final class TopInsetsListener implements OnApplyWindowInsetsListener {
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    view.setPadding(bars.left, bars.top, bars.right, view.getPaddingBottom());
    return insets;
  }
}
