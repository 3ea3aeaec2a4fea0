/*
 * Wraps a loading_state overlay that holds a progress bar, an error area and a reload button. The
 * overlay is looked up in rootView when one is given, and otherwise in the activity. showState
 * posts a ViewStateUpdater to the UI thread, so it may be called from any thread.
 */
package app.flash;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.ScreenTask;

import cn.sollelor.flashlight.R;

import listeners.FavoriteToggleClickListener;

public final class PageStateView {
    public final Activity activity;
    public final FrameLayout container;
    public final LinearLayout contentLayout;
    public final ProgressBar progressBar;

    public PageStateView(Activity activity, View rootView, View.OnClickListener onClickListener) {
        this.activity = activity;
        View container = rootView != null ? rootView.findViewById(R.id.loading_state) : activity.findViewById(R.id.loading_state);
        this.container = (FrameLayout)container;
        // The children are looked up inside the container, so a missing loading_state view throws
        // here.
        this.contentLayout = container.findViewById(R.id.loading_error);
        this.progressBar = container.findViewById(R.id.loading_bar);
        // Reload clicks go through a FavoriteToggleClickListener built with this view, code 1 and
        // the caller's listener.
        container.findViewById(R.id.loading_reload).setOnClickListener(new FavoriteToggleClickListener(this,1,onClickListener));

        activity.runOnUiThread(new ScreenTask(6, this));
    }

    public final void showState(int state) {
        activity.runOnUiThread(new ViewStateUpdater(this, state));
    }
}
