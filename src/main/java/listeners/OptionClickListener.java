package listeners;

import android.view.View;

/**
 * Click listener whose action id picks what a tap does; the target is the screen that owns the
 * view.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public OptionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            default:
                return;
        }
    }
}
