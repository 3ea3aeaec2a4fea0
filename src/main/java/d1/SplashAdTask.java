package d1;

import adlisteners.SplashLoadCallback;

import ads.AdSdk;

import cn.sollelor.flashlight.ui.SplashActivity;

import com.lorradex.splash.SplashMessageHandler;

/**
 * Work posted to the UI thread; the id given at construction picks the task and the type of the
 * target.
 */
public final class SplashAdTask implements Runnable {
    public final int action;
    public final Object target;

    public SplashAdTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 1: {
                // Loads the splash ad. SplashMessageHandler shows it in the activity's container,
                // or goes on to the main screen when the load fails.
                SplashActivity splashActivity = (SplashActivity) this.target;
                AdSdk.getManager().createAdNative(splashActivity)
                        .loadSplashAd(new SplashMessageHandler(new SplashLoadCallback(splashActivity)));
                return;
            }
            default:
                return;
        }
    }
}
