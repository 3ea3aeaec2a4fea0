/*
 * Base class for the page fragments. On every resume it sends a "page" event to MobclickAgent
 * carrying the subclass's getPageName(), but only once UMConfigure.isInit is set.
 */
package app.flashlight.fragment;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public abstract class PageTrackingFragment extends Fragment {

  @Override
  public final void onResume() {
    super.onResume();
    if (UMConfigure.isInit) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("pageName", getPageName());
      MobclickAgent.onEventObject(getContext(), "page", map);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();
  }

  public abstract String getPageName();
}
