package listener;

import android.view.View;

import cn.sollelor.flashlight.ui.fragment.NewsListFragment;

/**
 * The news list's error panel: retry loads the first page again.
 */
public final class StateViewListener implements View.OnClickListener {
    public final NewsListFragment fragment;
    public final int action;

    public StateViewListener(NewsListFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        fragment.loadNews(true);
    }
}
