// Stand-in for the analytics SDK (not served anywhere): events are written to the log (tag
// MobclickAgent) instead of being sent; nothing is recorded before UMConfigure.init.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        if (UMConfigure.isInit) {
            Log.i("MobclickAgent", eventId + " " + properties);
        }
    }
}
