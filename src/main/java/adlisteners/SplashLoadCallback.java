package adlisteners;

import ads.AdLoader;

import cn.sollelor.flashlight.ui.SplashActivity;

/**
 * The splash activity's listener of its splash ad load; SplashMessageHandler acts on the load's
 * events for it.
 */
public final class SplashLoadCallback implements AdLoader.SplashLoadListener {
    public final SplashActivity activity;

    public SplashLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }
}
