package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.flashlight.fragment.NewsListFragment;

/**
 * Pull to refresh reloads the first page of the feed.
 */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsListFragment fragment;

    public RefreshHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadNews(true);
    }
}
