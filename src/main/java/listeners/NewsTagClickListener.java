/*
 * Binds one tag string to a click; tapping the view asks the news detail activity to fetch the
 * article for that tag.
 */
package listeners;

import android.view.View;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

public final class NewsTagClickListener implements View.OnClickListener {
  public final NewsDetailUcActivity activity;
  public final String tag;

  public NewsTagClickListener(NewsDetailUcActivity activity, String tag) {
    this.activity = activity;
    this.tag = tag;
  }

  @Override
  public final void onClick(View v) {
    activity.fetchArticle(tag);
  }
}
