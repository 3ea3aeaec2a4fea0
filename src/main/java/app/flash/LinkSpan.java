/*
 * A clickable text span that opens its url in WebViewActivity and draws the link in the
 * light_blue_A400 colour with no underline.
 */
package app.flash;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.WebViewActivity;

public final class LinkSpan extends ClickableSpan {
  public final Context context;
  public final String url;
  public final boolean underline;

  public LinkSpan(Context context, String url) {
    this.context = context;
    this.url = url;
    // underline is fixed to true, so updateDrawState always applies the link style.
    this.underline = true;
  }

  @Override
  public final void onClick(View widget) {
    Intent intent = new Intent(context, WebViewActivity.class);
    // FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity, such as the
    // application context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("url", url);
    context.startActivity(intent);
  }

  @Override
  public final void updateDrawState(TextPaint ds) {
    // Styled links get the light_blue_A400 colour and no underline. A failed colour lookup is only
    // logged.
    if (underline) {
      try {
        ds.setColor(context.getColor(R.color.light_blue_A400));
        ds.setUnderlineText(false);
      } catch (Throwable th) {
        th.printStackTrace();
      }
    }
  }
}
