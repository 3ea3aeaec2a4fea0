package androidx.activity;

import android.content.Intent;

import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.SplashActivity;

/**
 * Posted to the UI thread once the splash has waited long enough (id 2, the splash activity as the
 * target): opens the main screen and closes the splash.
 */
public final class OpenMainTask implements Runnable {
    public final int action;
    public final Object target;

    public OpenMainTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = (SplashActivity) this.target;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
