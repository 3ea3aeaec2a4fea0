/*
 * Runs one step of the news detail screen. For action 1, once the article is known, it gives the
 * activity a favourite store and reads from it whether this article is a favourite. It then sets
 * the bar's favourite icon to match and attaches the favourite, share and listen click listeners.
 * Any other action value does nothing.
 */
package runnables;

import android.widget.ImageView;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import dialog.FavoriteStore;

import listeners.FavoriteToggleClickListener;
import listeners.RoutingClickListener;
import listeners.ShareNewsClickListener;

import model.NewsItem;

/**
 * Id 1 expects a NewsDetailUcActivity and the article's NewsItem.
 */
public final class UiRunnable implements Runnable {
    public final Object target;
    public final int action;
    public final Object arg;

    /**
     * target and arg are cast in run according to action, so the caller must pair them as the
     * class comment says; a mismatched pair makes run throw ClassCastException.
     */
    public UiRunnable(Object target, int action, Object arg) {
        this.target = target;
        this.action = action;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: {
                // The article is known: reads its favourite state and wires the bar's buttons.
                NewsDetailUcActivity activity = (NewsDetailUcActivity) this.target;
                NewsItem newsItem = (NewsItem) this.arg;
                activity.favoriteStore = new FavoriteStore(activity);
                activity.isFavorite = activity.favoriteStore.isFavorite(newsItem.id);
                activity.favoriteIcon = (ImageView) activity.findViewById(R.id.news_detail_favorite);
                // The full icon shows a stored favourite, the outline icon any other article.
                activity.favoriteIcon.setImageResource(activity.isFavorite ? R.drawable.ic_favorite_full : R.drawable.ic_favorite);
                activity.favoriteIcon.setOnClickListener(new FavoriteToggleClickListener(activity, 0, newsItem));
                activity.findViewById(R.id.news_detail_share).setOnClickListener(new ShareNewsClickListener(activity, newsItem));
                activity.speakerIcon = (ImageView) activity.findViewById(R.id.news_detail_listen);
                activity.speakerIcon.setOnClickListener(new RoutingClickListener(1, activity));
                return;
            }
        }
    }
}
