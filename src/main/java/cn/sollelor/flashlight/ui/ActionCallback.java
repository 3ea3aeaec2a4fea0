package cn.sollelor.flashlight.ui;

import popup.ActionDialog;

/**
 * Pairs the favorites activity with an item position for an ActionDialog listener.
 */
public final class ActionCallback implements ActionDialog.Builder.Listener {
    public final NewsFavoriteActivity activity;
    public final int position;

    public ActionCallback(NewsFavoriteActivity newsFavoriteActivity, int i) {
        this.activity = newsFavoriteActivity;
        this.position = i;
    }
}
