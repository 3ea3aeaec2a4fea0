// Stand-in for the ad SDK (not served anywhere): its entry point. Ads are on once the app has
// called init(), which it does only when its cloud config allows ads; before that every load
// answers with an error.
package ads;

import android.content.Context;

import o5.u_2;

public final class AdSdk {
    private static volatile boolean started;

    private AdSdk() {
    }

    /** Starts the SDK. The stand-in needs nothing from the context. */
    public static void init(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static u_2 getManager() {
        return u_2.a();
    }
}
