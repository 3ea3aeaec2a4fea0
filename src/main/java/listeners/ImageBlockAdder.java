/*
 * Adds one image block, with an optional caption, to the news detail body; because it changes
 * views it must run on the UI thread.
 */
package listeners;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * UI更新任务：插入资讯图片和图注区块
 */
public final class ImageBlockAdder implements Runnable {
  public final NewsDetailUcActivity activity;
  public final int imageWidth;
  public final String imageUrl, caption;

  public ImageBlockAdder(NewsDetailUcActivity activity, int imageWidth, String imageUrl, String caption) {
    this.activity = activity;
    this.imageWidth = imageWidth;
    this.imageUrl = imageUrl;
    this.caption = caption;
  }

  @Override
  public final void run() {
    // 插入图片和图注。
    SimpleDraweeView imageView = (SimpleDraweeView) LayoutInflater.from(activity).
        inflate(R.layout.layout_news_detail_image, activity.bodyLayout, false);
    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
    layoutParams.width = activity.displayWidth;
    layoutParams.height = imageWidth;
    imageView.setLayoutParams(layoutParams);
    imageView.setImageURI(Uri.parse(imageUrl));
    activity.bodyLayout.addView(imageView);
    // A null or empty caption adds nothing; otherwise the caption is placed directly below the
    // image.
    if (caption != null && !caption.isEmpty()) {
      TextView textView = (TextView) LayoutInflater.from(activity).
          inflate(R.layout.layout_news_detail_image_desc, activity.bodyLayout, false);
      textView.setText(caption);
      activity.bodyLayout.addView(textView);
    }
  }
}
