package d1;

import adlisteners.SplashLoadCallback;

import ads.AdSdk;

import cn.sollelor.flashlight.ui.SplashActivity;

import com.lorradex.splash.SplashMessageHandler;

/**
 * Work posted to the UI thread; the id given at construction picks the task and the type of b.
 */
public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(int i5, Object obj) {
        this.a = i5;
        this.b = obj;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                // Loads the splash ad. SplashMessageHandler shows it in the activity's container,
                // or goes on to the main screen when the load fails.
                SplashActivity splashActivity = (SplashActivity) this.b;
                AdSdk.getManager().createAdNative(splashActivity)
                        .loadSplashAd(new SplashMessageHandler(new SplashLoadCallback(splashActivity)));
                return;
            }
            default:
                return;
        }
    }
}
