/*
 * Fills the header of the news detail screen with the title, source and publish time, and makes
 * the content area visible; because it changes views it runs on the UI thread.
 */
package listeners;

import android.view.View;
import android.widget.TextView;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * UI更新任务：显示资讯内容
 */
public final class NewsInfoUpdater implements Runnable {
  public final NewsDetailUcActivity activity;
  public final String title, source;
  public final long publishTime;

  public NewsInfoUpdater(NewsDetailUcActivity activity, String title, String source, long publishTime) {
    this.activity = activity;
    this.title = title;
    this.source = source;
    this.publishTime = publishTime;
  }

  @Override
  public final void run() {
    activity.contentLayout.setVisibility(View.VISIBLE);
    activity.titleView.setText(title);
    ((TextView) activity.findViewById(R.id.news_title)).setText(title);
    ((TextView) activity.findViewById(R.id.news_site_logo)).setText(source.substring(0, 1));
    ((TextView) activity.findViewById(R.id.news_site_name)).setText(source);
    ((TextView) activity.findViewById(R.id.news_publish_time)).setText(
        new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(publishTime)));
  }
}
