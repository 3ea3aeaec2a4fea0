/*
 * Routes a click by action code, casting target to the type that code needs. Code 0 switches the
 * main tab, 1 starts or stops text-to-speech reading on the news detail screen, 2 closes the
 * subtitle player and 3 opens a fixed privacy page through SettingsFragment. Any other code
 * reloads the news list with loadNews(true).
 */
package listeners;

import android.view.View;

import app.flashlight.fragment.NewsListFragment;
import app.flashlight.fragment.SettingsFragment;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;

public final class RoutingClickListener implements View.OnClickListener {
  public final int action;
  public final Object target;

  public RoutingClickListener(int action, Object target) {
    this.action = action;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      default: {
        ((NewsListFragment) this.target).loadNews(true);
        return;
      }
      case 3: {
        ((SettingsFragment) this.target).openWebPage("https://app.example/doc/flashlight/privacy_shared.html");
        return;
      }
      case 2: {
        ((SubtitlePlayerActivity) this.target).finish();
        return;
      }
      case 1: {
        NewsDetailUcActivity newsDetailUcActivity = (NewsDetailUcActivity)this.target;
        if (newsDetailUcActivity.isReading) {
          newsDetailUcActivity.tts.stop();
          newsDetailUcActivity.isReading = false;
          newsDetailUcActivity.speakerIcon.setImageResource(R.mipmap.news_listen);
          return;
        }
        newsDetailUcActivity.isReading = true;
        // Reading state and readIndex -1 are set before the first speakNext call; later calls come
        // from TtsProgressListener after each finished utterance.
        newsDetailUcActivity.readIndex = -1;
        newsDetailUcActivity.speakerIcon.setImageResource(R.mipmap.news_listen_playing);
        newsDetailUcActivity.speakNext();
        return;
      }
      case 0: {
        MainActivity.TabItem tabItem = (MainActivity.TabItem) this.target;
        MainActivity mainActivity = tabItem.activity;
        String tag = tabItem.tag;
        mainActivity.switchTab(tag);
        // 点击后隐藏对应标签的提示并记录点击时间。
        if (tag.equals("tag_fragment_news")) {
          mainActivity.newsBadge.setVisibility(View.GONE);
          long currentTime = System.currentTimeMillis();
          mainActivity.prefs.put("click_news_time", String.valueOf(currentTime));
        } else if (tag.equals("tag_fragment_SHOP")) {
          mainActivity.shopBadge.setVisibility(View.GONE);
          long currentTime = System.currentTimeMillis();
          mainActivity.prefs.put("click_shop_time", String.valueOf(currentTime));
        }
        return;
      }
    }
  }
}
