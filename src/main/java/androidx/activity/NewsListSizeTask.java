package androidx.activity;

import app.flashlight.fragment.NewsListFragment;

import cn.sollelor.flashlight.R;

/**
 * Runs the task selected by the id; each id expects a particular type for the target.
 */
public final class NewsListSizeTask implements Runnable {
    public final int action;
    public final Object target;

    public NewsListSizeTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 6: {
                // Posted to the news list, so it runs once the list has its width: the ads and the
                // three images of a row are sized from it, then the first page loads.
                NewsListFragment fragment = (NewsListFragment) this.target;
                int width = fragment.mRecyclerView.getWidth();
                int padding = fragment.getResources().getDimensionPixelSize(R.dimen.news_item_padding_horizontal);
                fragment.mListWidth = width;
                fragment.mFeedListAdapter.imageWidth = (width - padding * 3) / 3;
                fragment.mFeedListAdapter.imageHeight = fragment.mFeedListAdapter.imageWidth * 2 / 3;
                fragment.loadNews(true);
                return;
            }
        }
    }
}
