package listener;

import android.content.Intent;
import android.view.View;

import cn.sollelor.flashlight.ui.NewsFavoriteActivity;
import cn.sollelor.flashlight.ui.fragment.MainNewsFragment;

/**
 * Clicks of the news tab: 0 loads the channels again (the error panel's retry), 1 opens the
 * favourites.
 */
public final class NewsClickListener implements View.OnClickListener {
    public final MainNewsFragment fragment;
    public final int action;

    public NewsClickListener(MainNewsFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            fragment.loadChannels();
        } else {
            fragment.activity.startActivity(new Intent(fragment.activity, NewsFavoriteActivity.class));
        }
    }
}
