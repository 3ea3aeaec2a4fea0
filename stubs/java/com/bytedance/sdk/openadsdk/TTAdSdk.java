// Stand-in for the ad SDK (not served anywhere): its entry point as the app's other news list
// names it; the same manager as ads.AdSdk.getManager().
package com.bytedance.sdk.openadsdk;

import o5.u_2;

public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static u_2 getAdManager() {
        return u_2.a();
    }
}
