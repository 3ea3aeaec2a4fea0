package androidx.compose.ui.platform;

import android.view.View;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.NewsFavoriteActivity;

/**
 * Each id expects a particular type for the target: 2 a NewsDetailUcActivity, 3 a NewsFavoriteActivity.
 */
public final class NewsPageTask implements Runnable {
    public final int action;
    public final Object target;

    public NewsPageTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 2: {
                // Posted to the laid-out article body: images take its width.
                NewsDetailUcActivity activity = (NewsDetailUcActivity) this.target;
                activity.displayWidth = activity.bodyLayout.getWidth();
                return;
            }
            case 3: {
                // Loads the saved articles; an empty list shows the no-content view.
                NewsFavoriteActivity activity = (NewsFavoriteActivity) this.target;
                activity.favorites.clear();
                activity.favorites.addAll(activity.favoriteStore.getFavorites());
                activity.adapter.notifyDataSetChanged();
                activity.emptyView.setVisibility(activity.favorites.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
