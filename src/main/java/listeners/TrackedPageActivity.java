/*
 * Base activity that reports a "page" event to Umeng analytics on each resume, carrying the
 * subclass's getPageName. It reports only when UMConfigure says it is initialised. onPause is
 * final and only calls super.
 */
package listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public abstract class TrackedPageActivity extends AppCompatActivity {

  public abstract String getPageName();

  @Override
  public final void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (UMConfigure.isInit) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("pageName", getPageName());
      MobclickAgent.onEventObject(this, "page", map);
    }
  }
}
