package app.flashlight.fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class NewsTabListener implements TabLayoutMediator.TabConfigurationStrategy {

  public final NewsFragment fragment;

  /**
   * Keeps the news fragment it was created for.
   */
  public NewsTabListener(NewsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Each tab shows the name of the channel on its page.
   */
  @Override
  public void onConfigureTab(TabLayout.Tab tab, int position) {
    tab.setText(fragment.visibleChannels.get(position).name);
  }
}
