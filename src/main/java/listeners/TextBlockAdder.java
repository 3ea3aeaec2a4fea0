/*
 * Appends one text paragraph to the news detail body and records the same TextView in
 * paragraphViews; because it changes views it runs on the UI thread.
 */
package listeners;

import android.view.LayoutInflater;
import android.widget.TextView;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

/**
 * UI更新任务：插入资讯文本段落区块
 */
public final class TextBlockAdder implements Runnable {
  public final NewsDetailUcActivity activity;
  public final String text;

  public TextBlockAdder(NewsDetailUcActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  @Override
  public final void run() {
    // 插入文本段落。
    TextView textView = (TextView) (LayoutInflater.from(activity).
        inflate(R.layout.layout_news_detail_text, activity.bodyLayout, false));
    textView.setText(text);
    // Display and recording happen in the same run, so each shown paragraph has an entry in
    // paragraphViews.
    activity.bodyLayout.addView(textView);
    activity.paragraphViews.add(textView); // 记录文本段落对象。
  }
}
