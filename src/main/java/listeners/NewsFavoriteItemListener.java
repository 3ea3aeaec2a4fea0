/*
 * Opens the detail screen for a tapped favourite. It looks up the item at the tapped position in
 * the activity's favorites list, launches NewsDetailUcActivity with that item's url through the
 * result launcher, and records the position on the activity.
 */
package listeners;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.FeedAdapter;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.NewsFavoriteActivity;

import model.NewsItem;

public final class NewsFavoriteItemListener implements FeedAdapter.OnItemClickListener {
  public final NewsFavoriteActivity activity;
  public final ActivityResultLauncher<Intent> launcher;

  public NewsFavoriteItemListener(NewsFavoriteActivity activity, ActivityResultLauncher<Intent> launcher) {
    this.activity = activity;
    this.launcher = launcher;
  }

  @Override
  public final void onItemClick(int position) {
    NewsItem newsItem = (NewsItem) activity.favorites.get(position);
    // A null entry launches nothing and leaves selectedPosition as it was.
    if (newsItem != null) {
      Intent intent = new Intent(activity, NewsDetailUcActivity.class);
      intent.putExtra("url", newsItem.url);
      launcher.launch(intent);
      activity.selectedPosition = position;
    }
  }
}
