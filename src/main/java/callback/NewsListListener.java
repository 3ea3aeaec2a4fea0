package callback;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sollelor.flashlight.adapter.NewsListAdapter;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.fragment.NewsListFragment;

import model.ListItem;
import model.NewsItem;

/**
 * The news list's row clicks (open the article), pull to refresh (reload the first page) and the
 * adapter's way back to the fragment for its ads.
 */
public final class NewsListListener implements NewsListAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, NewsListAdapter.AdLoaderHost {
    public final NewsListFragment fragment;

    public NewsListListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        ListItem item = fragment.getNewsList().get(position);
        if (item instanceof NewsItem) {
            Intent intent = new Intent(fragment.getHostActivity(), NewsDetailUcActivity.class);
            intent.putExtra("url", ((NewsItem) item).url);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        fragment.loadNews(true);
    }
}
