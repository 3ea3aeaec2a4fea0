package adlisteners;

import ads.SplashAd;

import cn.sollelor.flashlight.ui.SplashActivity;

/**
 * When the shown splash ad is skipped or its time runs out, the splash goes on to the main screen.
 */
public final class SplashAdCallback implements SplashAd.SplashAdListener {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashAdClose() {
        activity.jumpToMain(true);
    }
}
