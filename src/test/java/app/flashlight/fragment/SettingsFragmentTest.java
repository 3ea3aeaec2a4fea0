/*
 * Robolectric tests for the settings tab. They tap its switches and rows and check what follows
 * elsewhere: whether the splash screen turns the torch on, whether the torch switch plays its
 * sound, and which store page or web page opens.
 */
package app.flashlight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import app.flash.FlashUtil;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.SplashActivity;
import cn.sollelor.flashlight.ui.WebViewActivity;
import prefs.PrefsStore;

/** The settings tab's switches and rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private static MainActivity openSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity, R.id.bottom_nav_setting);
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchesTappedOffAreOffForSplashAndTorch() {
        // A camera with a flash is registered with the shadow CameraManager, and FlashUtil's
        // static state is reset so that the torch can switch and no earlier test's state carries
        // over.
        CameraManager cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", characteristics);
        FlashUtil.cameraId = "0";
        FlashUtil.torchOn = false;
        FlashUtil.sosRunning = false;
        int[] sounds = {0};
        // start is overridden to count calls instead of playing, so the count shows whether the
        // switch sound was played.
        FlashUtil.soundPlayer = new MediaPlayer() {
            @Override
            public void start() {
                sounds[0]++;
            }
        };

        MainActivity activity = openSettings();
        // One tap on each is expected to turn auto light and the switch sound off.
        tap(activity, R.id.settingAutoLightSwitch);
        tap(activity, R.id.settingSwitchSoundSwitch);

        // agree_protocol is stored as 1 before the splash screen is created; with auto light off,
        // the torch must stay off.
        new PrefsStore(activity).put("agree_protocol", "1");
        Robolectric.buildActivity(SplashActivity.class).create();
        assertFalse(FlashUtil.torchOn);

        tap(activity, R.id.bottom_nav_flash);
        // The torch still turns on from the flash tab, but the switch sound must not play.
        tap(activity, R.id.flash_switch);
        assertEquals(true, shadowOf(cameras).getTorchMode("0"));
        assertEquals(0, sounds[0]);
    }

    @Test
    public void reviewRowOpensTheStoreAndDoesNothingWithoutOne() {
        MainActivity activity = openSettings();
        // checkActivities(true) makes starting an intent that no activity resolves fail as it
        // would on a device; with no store registered, the first tap must start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(activity, R.id.settingReview);
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.example";
        store.activityInfo.name = "Store";
        // Registering an activity for the market intent lets the second tap start it, and only the
        // intent's data uri is compared.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, store);
        tap(activity, R.id.settingReview);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void infoCollectRowOpensItsPage() {
        MainActivity activity = openSettings();
        tap(activity, R.id.settingInfoCollect);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The row opens WebViewActivity with the page's address in its url extra.
        assertEquals("https://app.example/doc/flashlight/info_collect.html", intent.getStringExtra("url"));
    }
}
