/*
 * Maps a feed row tap to the article screen by looking up the position in the fragment's list and
 * passing the news item's url in the intent.
 */
package callbacks;

import android.content.Intent;

import app.flashlight.fragment.NewsListFragment;
import app.ui.FeedAdapter;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import model.NewsItem;

/**
 * Opens the article of a tapped news row; ad and footer rows do nothing.
 */
public final class NewsClickHandler implements FeedAdapter.OnItemClickListener {
    public final NewsListFragment fragment;

    public NewsClickHandler(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Object item = fragment.mNewsList.get(position);
        // Ad and footer rows are other item types, so this check leaves their taps without effect.
        if (item instanceof NewsItem) {
            Intent intent = new Intent(fragment.mActivity, NewsDetailUcActivity.class);
            // The article address travels under the "url" extra key.
            intent.putExtra("url", ((NewsItem) item).url);
            fragment.startActivity(intent);
        }
    }
}
