/*
 * Handles two kinds of clicks, chosen by action. Code 0 toggles a news item's favourite status on
 * NewsDetailUcActivity, writes the change to the news_favorite store and reports it through the
 * activity result. Any other code puts a PageStateView into state 0 and then forwards the click to
 * a wrapped listener. In the toggle, the flag, icon, toast and result are updated only after the
 * database call succeeds. On SQLException both branches reach one shared tail that shows the
 * branch's message and reports the exception to Bugly.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.view.View;

import app.flash.PageStateView;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;

import com.tencent.bugly.crashreport.CrashReport;

import data.AppDatabaseHelper;
import model.NewsItem;
import util.ToastUtils;

public final class FavoriteToggleClickListener implements View.OnClickListener {
  public final int action;
  public final Object first;
  public final Object second;

  public FavoriteToggleClickListener(Object first, int action, Object second) {
    this.action = action;
    this.first = first;
    this.second = second;
  }

  public final void onClick(View view) {
    String failMessage;
    SQLException e;
    NewsDetailUcActivity newsDetailUcActivity;

    switch (this.action) {
      default: {
        PageStateView pageStateView = (PageStateView) this.first;
        View.OnClickListener listener = (View.OnClickListener) this.second;
        // The state change comes before the delegate runs, so the delegate sees the view already
        // switched.
        pageStateView.showState(0);
        listener.onClick(view);
        return;
      }
      case 0: {
        newsDetailUcActivity = (NewsDetailUcActivity) this.first;
        NewsItem newsItem = (NewsItem) this.second;
        // isFavorite is the favourite flag: true means the item is saved, so this tap
        // removes it.
        if (newsDetailUcActivity.isFavorite) {
          // The failure text is chosen before the try, so the shared tail after the if/else can
          // show the message that matches this branch.
          failMessage = "取消收藏失败！";
          try {
            AppDatabaseHelper appDatabaseHelper = newsDetailUcActivity.favoriteStore.helper;
            appDatabaseHelper.getWritableDatabase().
                execSQL("DELETE FROM news_favorite WHERE news_id = ?", new Object[]{newsItem.id});
            // Reached only if the DELETE did not throw; a failed delete leaves isFavorite and the
            // icon unchanged.
            newsDetailUcActivity.isFavorite = false;
            newsDetailUcActivity.favoriteIcon.setImageResource(R.drawable.ic_favorite);
            ToastUtils.show(newsDetailUcActivity, "取消收藏");
            Intent intent = new Intent();
            intent.putExtra("favoriteChangeType", 1);
            // favoriteChangeType 1 means removed and 2 means added, so the caller
            // can update its list.
            newsDetailUcActivity.setResult(Activity.RESULT_OK, intent);
            return;
          }
          catch (SQLException ex) {
            e = ex;
          }
        } else {
          failMessage = "收藏失败！";
          try {
            newsDetailUcActivity.favoriteStore.addFavorite(newsItem);
            newsDetailUcActivity.isFavorite = true;
            newsDetailUcActivity.favoriteIcon.setImageResource(R.drawable.ic_favorite_full);
            ToastUtils.show(newsDetailUcActivity, "收藏成功");
            Intent intent = new Intent();
            intent.putExtra("favoriteChangeType", 2);
            newsDetailUcActivity.setResult(Activity.RESULT_OK, intent);
            return;
          }
          catch (SQLException ex) {
            e = ex;
          }
        }
        ToastUtils.show(newsDetailUcActivity, failMessage);
        CrashReport.postCatchedException(e);
        return;
      }
    }
  }
}
