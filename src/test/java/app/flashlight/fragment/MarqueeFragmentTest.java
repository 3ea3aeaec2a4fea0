/*
 * Robolectric tests for the subtitle tab of the main activity. They open it through the bottom
 * navigation, tap its views and then check the preview's colours, the colour-scheme marks, the row
 * written to subtitle_history and the activities started.
 */
package app.flashlight.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.SubtitleHistoryActivity;
import cn.sollelor.flashlight.ui.SubtitlePlayerActivity;
import cn.sollelor.flashlight.view.MarqueeTextView;
import data.AppDatabaseHelper;
import model.SubtitleRecord;

/** The subtitle editor tab. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeFragmentTest {
    /**
     * setup takes the activity through create, start and resume to visible, so the tab's views can
     * be found on the activity after the tap.
     */
    private static MainActivity openSubtitleTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.bottom_nav_subtitle));
        return activity;
    }

    /**
     * performClick can post work to the main looper; idling the looper runs that work before the
     * test reads the views.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void schemeTapColoursThePreviewAndMovesTheMark() {
        MainActivity activity = openSubtitleTab();
        RecyclerView schemes = activity.findViewById(R.id.subtitle_color_plan);
        // The scheme list holds 12 entries, and the tap lands on the tv view of the row at index
        // 3.
        assertEquals(12, schemes.getAdapter().getItemCount());
        tap(schemes.getChildAt(3).findViewById(R.id.tv));

        CardView card = activity.findViewById(R.id.marquee_text_bg);
        // That scheme must give an orange card with white text, and only the tapped row shows its
        // selected_view, while row 0's is gone.
        assertEquals(0xFFFA8229, card.getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFFFFFF, ((MarqueeTextView) activity.findViewById(R.id.marquee_text)).getCurrentTextColor());
        assertEquals(View.VISIBLE, schemes.getChildAt(3).findViewById(R.id.selected_view).getVisibility());
        assertEquals(View.GONE, schemes.getChildAt(0).findViewById(R.id.selected_view).getVisibility());
    }

    @Test
    public void applyStoresOneRowAndPlaysIt() {
        MainActivity activity = openSubtitleTab();
        ((EditText) activity.findViewById(R.id.subtitle_content)).setText("欢迎光临");
        tap(activity.findViewById(R.id.subtitle_ok));

        Cursor cursor = new AppDatabaseHelper(activity).getReadableDatabase()
                .rawQuery("SELECT _id, content, text_size, bg_color, scroll_speed FROM subtitle_history", null);
        // One tap on subtitle_ok writes exactly one row, with the editor's starting values: text
        // size 40, black background and scroll speed 300.
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("欢迎光临", cursor.getString(1));
        assertEquals(40, cursor.getInt(2));
        assertEquals(0xFF000000, cursor.getInt(3));
        assertEquals(300, cursor.getInt(4));

        // getNextStartedActivity hands out started intents in order, so this is the player opened
        // by the same tap, and its record must carry the new row's _id.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubtitlePlayerActivity.class.getName(), intent.getComponent().getClassName());
        SubtitleRecord record = (SubtitleRecord) intent.getSerializableExtra("subtitle");
        assertEquals(cursor.getLong(0), record.id);
        assertEquals("欢迎光临", record.content);
        cursor.close();

        // The history button's intent is read after the player's intent has been taken, so it is
        // the next one in the queue.
        tap(activity.findViewById(R.id.subtitle_history));
        assertEquals(SubtitleHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
