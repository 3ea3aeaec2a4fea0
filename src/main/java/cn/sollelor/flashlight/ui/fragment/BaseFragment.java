/*
 * Sends an analytics page event named by each subclass's getPageName whenever a fragment resumes,
 * but only once the MobclickAgent SDK reports that it has been initialized.
 */
package cn.sollelor.flashlight.ui.fragment;

import androidx.fragment.app.Fragment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/** 父fragment封装了统计功能 */
public abstract class BaseFragment extends Fragment {

    /** 需要子界面提供页面名称 */
    public abstract String getPageName();

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Final, so no subclass can drop the page event by overriding onResume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (UMConfigure.isInit) {
            Map<String, Object> data = new HashMap<>();
            data.put("pageName", getPageName());
            MobclickAgent.onEventObject(getContext(), "page", data);
        }
    }
}
