package compat;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import java.util.WeakHashMap;

/** View helpers the activities share; the work is done by androidx.core's ViewCompat. */
public final class ViewHelper {
  /** Property animators by view; weak keys let a view and its animator go together. */
  public static final WeakHashMap<View, ViewPropertyAnimatorCompat> animators = new WeakHashMap<>();

  public static final class Impl {
    public static void setOnApplyWindowInsetsListener(View view, OnApplyWindowInsetsListener listener) {
      ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
  }
}
