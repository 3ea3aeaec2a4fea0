/*
 * Robolectric tests of the full-screen subtitle player. The record arrives as the serializable
 * "subtitle" extra; its text, colours, size and scroll speed must reach the MarqueeTextView, which
 * must already be scrolling after setup. The controls hide through delayed main-looper work, so
 * idle moves the looper clock forward to step through that timer. Without the extra the activity
 * must finish during setup.
 */
package cn.sollelor.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.view.MarqueeTextView;
import model.SubtitleRecord;

/** The full-screen subtitle player. */
@RunWith(RobolectricTestRunner.class)
public class SubtitlePlayerActivityTest {
    /**
     * Advances the main looper's clock by ms and runs every task due in that span.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void showsTheRecordAndHidesControlsThreeSecondsAfterTheLastTap() {
        SubtitleRecord record = new SubtitleRecord();
        record.content = "生日快乐";
        record.textColor = 0xFFFFFFFF;
        record.bgColor = 0xFFE16B8C;
        record.textSize = 60;
        record.scrollSpeed = 500;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubtitlePlayerActivity.class)
                .putExtra("subtitle", record);
        SubtitlePlayerActivity activity = Robolectric.buildActivity(SubtitlePlayerActivity.class, intent).setup().get();

        MarqueeTextView text = activity.findViewById(R.id.marquee_text);
        assertEquals("生日快乐", text.getText().toString());
        assertEquals(0xFFFFFFFF, text.getCurrentTextColor());
        assertEquals(0xFFE16B8C, ((ColorDrawable) text.getBackground()).getColor());
        // The size is applied in sp, so the pixel size divided by scaledDensity must give back 60.
        assertEquals(60f, text.getTextSize() / activity.getResources().getDisplayMetrics().scaledDensity, 0.01f);
        assertEquals(500, text.scrollSpeed);
        assertTrue(text.scrolling);

        View controls = activity.findViewById(R.id.brightness_box);
        // The tap at 2000 ms must restart the hide timer: at 4500 ms the controls are still shown,
        // though 3000 ms from the start has passed, and they go at 3100 ms after the tap.
        idle(2000);
        text.performClick();
        idle(2500);
        assertEquals(View.VISIBLE, controls.getVisibility());
        idle(600);
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.back).getVisibility());

        // A tap while hidden brings the controls back at once, with no looper idle.
        text.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWithoutARecord() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubtitlePlayerActivity.class);
        assertTrue(Robolectric.buildActivity(SubtitlePlayerActivity.class, intent).setup().get().isFinishing());
    }
}
