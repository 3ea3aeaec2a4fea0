// Stand-in for the ad SDK (not served anywhere): its ad manager under its minified name, one
// instance held in b_2.a. ads.AdSdk.getManager() and TTAdSdk.getAdManager() hand out the same one.
package o5;

import android.content.Context;

import ads.AdNative;
import ads.AdSdk;

public final class u_2 {

    public static final class b_2 {
        public static final u_2 a = new u_2();
    }

    public static u_2 a() {
        return b_2.a;
    }

    /** True once ads are on (ads.AdSdk.init has run). */
    public boolean qu() {
        return AdSdk.isStarted();
    }

    public AdNative createAdNative(Context context) {
        return new AdNative(context);
    }
}
