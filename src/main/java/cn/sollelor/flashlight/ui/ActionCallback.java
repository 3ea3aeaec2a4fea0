/*
 * Confirms removal of one saved article: built with the favorites screen and a list position, it
 * drops that entry from the list, deletes the matching news_favorite row and updates the adapter.
 */
package cn.sollelor.flashlight.ui;

import dialog.ActionDialog;

import model.NewsItem;

public final class ActionCallback implements ActionDialog.Builder.Listener {
    public final NewsFavoriteActivity activity;
    public final int position;

    public ActionCallback(NewsFavoriteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Removes the saved article at the position from the table and the list.
     */
    @Override
    public final void onAction(ActionDialog dialog) {
        NewsItem newsItem = (NewsItem) this.activity.favorites.remove(this.position);
        // Matches the row by the id of the item just removed from the list.
        this.activity.favoriteStore.helper.getWritableDatabase().delete("news_favorite", "news_id = ?", new String[]{newsItem.id});
        this.activity.adapter.notifyItemRemoved(this.position);
        dialog.dismiss();
    }
}
