/*
 * On every scroll change it asks the detail activity to check for an ad, and it shows the toolbar
 * title only once the content has scrolled past 150 pixels.
 */
package listeners;

import android.view.View;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

public final class NewsScrollListener implements View.OnScrollChangeListener {
  public final NewsDetailUcActivity activity;

  public NewsScrollListener(NewsDetailUcActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onScrollChange(View scrollView,
                             int scrollX, int scrollY,
                             int oldScrollX, int oldScrollY) {
    activity.checkAndLoadAd();
    activity.titleView.setVisibility(scrollY > 150 ? View.VISIBLE : View.INVISIBLE);
  }
}
