/*
 * Base for activities that log a "page" analytics event on every resume, tagged with the
 * subclass's page name, once the analytics SDK is initialized.
 */
package cn.sollelor.flashlight.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read on each resume and sent as the event's pageName property.
     */
    public abstract String getPageName();

    /**
     * Being final, neither lifecycle method can be overridden, so subclasses cannot drop the
     * reporting.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (UMConfigure.isInit) {
            Map<String, Object> properties = new HashMap<>();
            properties.put("pageName", getPageName());
            MobclickAgent.onEventObject(this, "page", properties);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
