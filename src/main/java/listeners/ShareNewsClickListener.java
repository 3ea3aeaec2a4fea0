/*
 * Shares a news item as plain text through the system chooser, which appears even when a default
 * share app exists. The text is the title, a newline, then the url, so title "A" and url "u"
 * produce two lines, "A" and "u".
 */
package listeners;

import android.content.Intent;
import android.view.View;

import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import model.NewsItem;

/**
 * 点击事件监听器：分享资讯
 */
public final class ShareNewsClickListener implements View.OnClickListener {
  public final NewsDetailUcActivity activity;
  public final NewsItem newsItem;

  public ShareNewsClickListener(NewsDetailUcActivity activity, NewsItem newsItem) {
    this.activity = activity;
    this.newsItem = newsItem;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, newsItem.title + "\n" + newsItem.url);
    activity.startActivity(Intent.createChooser(intent, "分享"));
  }
}
