/*
 * Tests MainActivity's bottom tabs, red dots, tab restore after recreation, the torch switch and
 * the SOS pattern under Robolectric. Torch state is read from the shadow CameraManager. A setup
 * step resets FlashUtil's static flags, and start() keeps its ActivityController in a field so a
 * test can later destroy or recreate the activity. Torch tests register a flash camera and let
 * MyApplication pick it before the activity starts. The SOS test then measures real-time on and
 * off phases by polling the torch mode.
 */
package cn.sollelor.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;

import app.flash.FlashUtil;
import cn.sollelor.flashlight.MyApplication;
import cn.sollelor.flashlight.R;

/** The bottom tabs, the torch and SOS, from MainActivity on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by start(); the red-dot and recreation tests drive the lifecycle of the activity it
     * built.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void torchOff() {
        // FlashUtil's state is static and outlives the tests before this one.
        FlashUtil.torchOn = false;
        FlashUtil.sosRunning = false;
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Idling after the click runs the fragment transactions and posts the click caused before the
     * caller asserts.
     */
    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The shadow of the application's own CameraManager, so cameras added here and torch modes
     * read here are the ones the app uses.
     */
    private static ShadowCameraManager camera() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
    }

    /** A device with a flash unit, found as MyApplication finds it at start. */
    private static String addCamera() {
        // Registers one camera "0" with a flash and returns FlashUtil.cameraId as findFlashCamera
        // set it, so tests use the id the app actually chose.
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        camera().addCamera("0", characteristics);
        ((MyApplication) RuntimeEnvironment.getApplication()).findFlashCamera();
        return FlashUtil.cameraId;
    }

    /**
     * Icons are compared by the resource id their drawable was created from.
     */
    private static int iconOf(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Waits up to 1.5 s for the torch to reach the mode; returns the time it took in ms. */
    private static long waitTorch(String id, boolean on) throws InterruptedException {
        // Polls every 5 ms and fails after 1500 ms; called right after the opposite transition,
        // the returned time is how long the torch stayed in its previous state.
        long start = System.currentTimeMillis();
        while (camera().getTorchMode(id) != on) {
            assertTrue("torch " + on, System.currentTimeMillis() - start < 1500);
            Thread.sleep(5);
        }
        return System.currentTimeMillis() - start;
    }

    @Test
    public void tabShowsItsFragmentAndHidesTheOld() {
        MainActivity activity = start();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The flash tab is the one shown when the activity first starts.
        assertTrue(fragments.findFragmentByTag("tag_fragment_flash").isVisible());
        tap(activity, R.id.bottom_nav_screen);
        assertTrue(fragments.findFragmentByTag("tag_fragment_screen").isVisible());
        assertTrue(fragments.findFragmentByTag("tag_fragment_flash").isHidden());
        // The selected tab's title takes colorPrimary while the others fall back to text_primary.
        assertEquals(activity.getColor(R.color.colorPrimary),
                ((TextView) activity.findViewById(R.id.bottom_nav_screen_title)).getCurrentTextColor());
        assertEquals(activity.getColor(R.color.text_primary),
                ((TextView) activity.findViewById(R.id.bottom_nav_flash_title)).getCurrentTextColor());
        tap(activity, R.id.bottom_nav_flash);
        assertTrue(fragments.findFragmentByTag("tag_fragment_flash").isVisible());
        assertTrue(fragments.findFragmentByTag("tag_fragment_screen").isHidden());
    }

    @Test
    public void redDotHiddenTodayStaysHiddenAfterRestart() {
        MainActivity activity = start();
        // Tapping the shop tab hides its dot; a full destroy and a new start must keep it hidden
        // while the news dot stays visible.
        tap(activity, R.id.bottom_nav_shop);
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_nav_shop_red_dot).getVisibility());
        controller.pause().stop().destroy();
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_nav_shop_red_dot).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_nav_news_red_dot).getVisibility());
    }

    @Test
    public void selectedTabComesBackAfterRecreation() {
        tap(start(), R.id.bottom_nav_setting);
        // Recreation restores the fragments; idling lets their restore transactions run before the
        // visibility checks.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("tag_fragment_setting").isVisible());
        assertTrue(fragments.findFragmentByTag("tag_fragment_flash").isHidden());
        // The restored fragments are reused, not added a second time.
        assertEquals(2, fragments.getFragments().size());
    }

    @Test
    public void tapTogglesTorchAndBackKeySwitchesItOff() {
        String id = addCamera();
        MainActivity activity = start();
        View light = activity.findViewById(R.id.flash_switch);
        // Each click flips the torch and its icon: on, off, then on again so the back key has a
        // lit torch to switch off.
        light.performClick();
        assertTrue(camera().getTorchMode(id));
        assertEquals(R.mipmap.switch_flash_on, iconOf(light));
        light.performClick();
        assertFalse(camera().getTorchMode(id));
        assertEquals(R.mipmap.switch_flash_off, iconOf(light));
        light.performClick();
        // onKeyDown is called directly, so this checks the activity's own back handling rather
        // than event dispatch.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(camera().getTorchMode(id));
    }

    @Test
    public void sosFlashesItsPatternUntilSecondTap() throws InterruptedException {
        String id = addCamera();
        MainActivity activity = start();
        View sos = activity.findViewById(R.id.flash_sos);
        // The icon turns on at once, but the torch is still off at the click; the pattern starts
        // afterwards.
        sos.performClick();
        assertEquals(R.mipmap.switch_sos_on, iconOf(sos));
        assertFalse(camera().getTorchMode(id));
        // Waits for the first S flash to light; dot is how long it then stays lit.
        waitTorch(id, true);
        long dot = waitTorch(id, false);
        // Two more S flashes complete the letter, so the next flash is the first of O and its
        // length becomes dash.
        for (int i = 0; i < 2; i++) {
            waitTorch(id, true);
            waitTorch(id, false);
        }
        waitTorch(id, true);
        long dash = waitTorch(id, false);
        // S is three flashes of 300 ms, O three of 800 ms.
        assertTrue(dot + " < " + dash, dash > dot + 300);
        // The second tap turns the torch off at once; the 1 s sleep then checks that no pending
        // step of the pattern lights it again.
        sos.performClick();
        assertFalse(camera().getTorchMode(id));
        assertEquals(R.mipmap.switch_sos_off, iconOf(sos));
        Thread.sleep(1000);
        assertFalse(camera().getTorchMode(id));
    }

    @Test
    public void noCameraGivesToast() {
        // No camera is registered, so the tap must give the unable-to-get-flash toast and leave
        // torchOn false.
        MainActivity activity = start();
        tap(activity, R.id.flash_switch);
        assertEquals(activity.getString(R.string.flash_util_unable_to_get_flash), ShadowToast.getTextOfLatestToast());
        assertFalse(FlashUtil.torchOn);
    }
}
