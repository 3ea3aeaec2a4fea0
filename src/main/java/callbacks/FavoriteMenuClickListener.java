/*
 * Turns a tap on a saved article's menu icon into a dialog offering to remove that article.
 */
package callbacks;

import app.ui.FeedAdapter;

import cn.sollelor.flashlight.ui.ActionCallback;
import cn.sollelor.flashlight.ui.NewsFavoriteActivity;

import dialog.ActionDialog;

/**
 * The menu icon of a saved article offers to remove it.
 */
public final class FavoriteMenuClickListener implements FeedAdapter.OnItemClickListener {
    public final NewsFavoriteActivity activity;

    public FavoriteMenuClickListener(NewsFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // The row position is fixed when the dialog opens and is handed to ActionCallback along
        // with the activity.
        new ActionDialog(this.activity, "取消收藏", new ActionCallback(this.activity, position)).show();
    }
}
