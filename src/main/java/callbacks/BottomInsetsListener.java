package callbacks;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the bottom of the view by the navigation bar height, so a bottom bar of an edge-to-edge
 * page stays above it.
 */
public final class BottomInsetsListener implements OnApplyWindowInsetsListener {
  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
    return insets;
  }
}
