package androidx.compose.ui.platform;

import android.view.View;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.NewsFavoriteActivity;

/**
 * Each id expects a particular type for b: 2 a NewsDetailUcActivity, 3 a NewsFavoriteActivity.
 */
public final class e_2 implements Runnable {
    public final int a;
    public final Object b;

    public e_2(int i5, Object obj) {
        this.a = i5;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 2: {
                // Posted to the laid-out article body: images take its width.
                NewsDetailUcActivity activity = (NewsDetailUcActivity) this.b;
                activity.displayWidth = activity.headerLayout.getWidth();
                return;
            }
            case 3: {
                // Loads the saved articles; an empty list shows the no-content view.
                NewsFavoriteActivity activity = (NewsFavoriteActivity) this.b;
                activity.favorites.clear();
                activity.favorites.addAll(activity.helper.getFavorites());
                activity.adapter.notifyDataSetChanged();
                activity.emptyView.setVisibility(activity.favorites.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}
