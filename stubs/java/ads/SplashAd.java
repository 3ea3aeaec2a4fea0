// Stand-in for the ad SDK (not served anywhere): a loaded splash ad as the app sees it
// (com.lorradex.bridge.SplashAdBridge).
package ads;

import android.view.View;

import o5.e_2;

public interface SplashAd extends e_2 {
    void setSplashAdListener(SplashAdListener listener);

    /** The view to show; the ad's countdown starts when it is first taken. */
    View getSplashView();

    interface SplashAdListener {
        /** The user skipped the ad or its time ran out; called once. */
        void onSplashAdClose();
    }
}
