/*
 * Starts the local news and app servers, points the app's hosts at them through system properties,
 * and launches the package's launch intent. For 80 rounds the test moves the main looper 100 ms
 * and sleeps 100 ms, so the looper's clock and real time advance together for about 8 s. After
 * each round it builds any activity that the current one started with an explicit component, and
 * that new activity becomes current. Finally it draws the current window and any showing dialog,
 * centred over a dimmed background, into one bitmap.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.sollelor.flashlight.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.AppServer;
import server.NewsServer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): boots the app as a device does and writes target/screen.png. It
 * asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * The class is looked up from the intent's component name and must be an Activity subclass;
     * setup runs its whole lifecycle.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        // The stub servers stand in for the news service and the app's own server.
        NewsServer news = new NewsServer();
        news.start();
        AppServer app = new AppServer();
        // The cloud config has ads on and an expiry 86,400,000 ms, one day, after now.
        app.setCloudConfig("{\"showAd\":true,\"expired\":" + (System.currentTimeMillis() + 86_400_000L) + "}");
        app.start();
        // Each property names a host and holds a local server's base url; all are set before
        // loadCloudConfig and the launch.
        System.setProperty("flashlight.server.m.uczzd.cn", news.baseUrl());
        System.setProperty("flashlight.server.iflow.uc.cn", news.baseUrl());
        System.setProperty("flashlight.server.app.example", app.baseUrl());
        ((MyApplication) RuntimeEnvironment.getApplication()).loadCloudConfig();
        // The same intent the system would use to start the app from its launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(launch);
        // The app's own threads wait in real time, so the main looper's clock keeps pace with it;
        // an activity that the app starts is brought up as the system would.
        for (int i = 0; i < 80; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            // Implicit intents, which carry no component, are not followed.
            if (next != null && next.getComponent() != null) {
                // After the switch only intents started by the new activity are seen.
                activity = launch(next);
            }
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Alpha 128 darkens the screen by half; the translate centres the dialog, so a
            // 1080-pixel-wide screen and a 900-pixel-wide dialog shift it 90 pixels right.
            canvas.drawARGB(128, 0, 0, 0);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and the write throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
