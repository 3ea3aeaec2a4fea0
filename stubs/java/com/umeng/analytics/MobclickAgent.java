// Stand-in for the analytics SDK (not served anywhere): events are written to the log (tag
// MobclickAgent) instead of being sent. The app sends none before UMConfigure.init.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> properties) {
        Log.i("MobclickAgent", eventId + " " + properties);
    }
}
