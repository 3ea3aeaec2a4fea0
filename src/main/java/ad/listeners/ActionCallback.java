/*
 * Callback tied to a TTDelegateActivity and a name. Each of its two overrides passes the name to a
 * static gc.f_2.bm call, one of them adding an ip string, and then finishes the activity.
 */
package ad.listeners;

import com.lorradex.za.bm;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;

@bm(bm = {0, 61, 62, 63, 322, 325, 578, 1485})
public final class ActionCallback extends com.lorradex.kt.f_2 {

    public final TTDelegateActivity activity;
    public final String name;

    public ActionCallback(TTDelegateActivity activity,String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void bm(String ip) {
        com.lorradex.gc.f_2.bm(name,ip);
        // The finish comes after the report, so the activity closes on both the ip and the
        // no-argument path.
        activity.finish();
    }

    @Override
    public void bm() {
        com.lorradex.gc.f_2.bm(name);
        activity.finish();
    }
}
