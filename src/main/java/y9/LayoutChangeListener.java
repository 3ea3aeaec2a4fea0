/*
 * Tightens the buttons of a dialog's action row after each layout of the watched view, so that
 * they fit its width.
 */
package y9;

import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * Watches a dialog's action row: when the last button runs past the row's width, every button's
 * side padding shrinks by 3dp.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final QuickDialog.Builder builder;
    public final ViewGroup layout;

    public LayoutChangeListener(QuickDialog.Builder builder, ViewGroup layout) {
        this.builder = builder;
        this.layout = layout;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int childCount = layout.getChildCount();
        if (childCount > 0) {
            View last = layout.getChildAt(childCount - 1);
            // right - left is the new width, and the last child's right edge beyond it means the
            // row overflows; with the last button's left padding at 12dp, each child gets 9dp on
            // both sides, never below 0, with top and bottom set to 0.
            if (last.getRight() > right - left) {
                int padding = Math.max(0, last.getPaddingLeft() - QMUIDisplayHelper.dp2px(builder.context, 3));
                for (int i = 0; i < childCount; i++) {
                    layout.getChildAt(i).setPadding(padding, 0, padding, 0);
                }
            }
        }
    }
}
