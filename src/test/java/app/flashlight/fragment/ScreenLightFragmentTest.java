/*
 * Robolectric test for the screen-light tab. It sets the system brightness, opens the tab and
 * drives the brightness bar with touch events. It checks the bar's progress and the window's
 * brightness, then leaves the tab and opens it again.
 */
package app.flashlight.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;

/** The screen-light tab's pages and brightness bar. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLightFragmentTest {
    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static float windowBrightness(MainActivity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    @Test
    public void barSetsWindowBrightnessUntilTheTabIsLeft() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        tap(activity, R.id.bottom_nav_screen);
        // The tab's pager holds 6 pages, and the bar starts at the system brightness of 100 set
        // just before the tab opens.
        assertEquals(6, ((ViewPager) activity.findViewById(R.id.screen_pager)).getAdapter().getCount());
        SeekBar bar = activity.findViewById(R.id.brightness_seek_bar);
        assertEquals(100, bar.getProgress());

        // A touch at four fifths of the height, near the bottom, gives a dim level.
        long now = SystemClock.uptimeMillis();
        // A touch at 0.8 of the height maps to 255 - (int)(255 * 0.8) = 255 - 204 = 51, so the bar
        // runs from 255 at the top to 0 at the bottom.
        float y = bar.getHeight() * 0.8f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        assertEquals(255 - (int) (255 * 0.8f), bar.getProgress());
        // The window brightness is the progress over 255, here 51 / 255 = 0.2.
        assertEquals(bar.getProgress() / 255f, windowBrightness(activity), 0.001f);

        tap(activity, R.id.bottom_nav_flash);
        // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE: leaving the tab hands
        // brightness back to the system.
        assertEquals(-1f, windowBrightness(activity), 0f);

        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        tap(activity, R.id.bottom_nav_screen);
        // Reopening reads the system value again, here 200, and applies it to the window at once.
        assertEquals(200, bar.getProgress());
        assertEquals(200 / 255f, windowBrightness(activity), 0.001f);
    }
}
