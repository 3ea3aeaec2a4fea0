package androidx.activity;

import android.content.Intent;

import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.SplashActivity;

/**
 * Posted to the UI thread once the splash has waited long enough (id 2, the splash activity as b):
 * opens the main screen and closes the splash.
 */
public final class u_2 implements Runnable {
    public final int a;
    public final Object b;

    public u_2(int i5, Object obj) {
        this.a = i5;
        this.b = obj;
    }

    @Override
    public final void run() {
        SplashActivity splashActivity = (SplashActivity) this.b;
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
    }
}
