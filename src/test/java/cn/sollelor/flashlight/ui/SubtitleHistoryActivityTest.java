/*
 * Robolectric tests of the subtitle history screen. openWith inserts records through
 * SubtitleHistoryDao before the activity is built, so the list already holds them when setup runs.
 * Every click goes through tap, which idles the main looper so posted work has run before the
 * assertions. The first test checks that a row tap starts the player with that record, and that
 * manage mode deletes only the checked rows. The second checks that deleting with nothing checked
 * shows a toast and removes nothing; storedContents reads the table itself, so both tests see what
 * was persisted and not only the adapter.
 */
package cn.sollelor.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sollelor.flashlight.R;
import dao.SubtitleHistoryDao;
import model.SubtitleRecord;

/** The subtitle history, its manage mode and deleting. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleHistoryActivityTest {
    /**
     * Insertion order fixes the _id order that storedContents reports, so "one","two" is stored as
     * ids in that order.
     */
    private static SubtitleHistoryActivity openWith(String... contents) {
        SubtitleHistoryDao dao = new SubtitleHistoryDao(RuntimeEnvironment.getApplication());
        for (String content : contents) {
            SubtitleRecord record = new SubtitleRecord();
            record.content = content;
            dao.insert(record);
        }
        SubtitleHistoryActivity activity = Robolectric.buildActivity(SubtitleHistoryActivity.class).setup().get();
        // Runs anything the activity posted during create, start and resume before the test looks
        // at its views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The idle makes work that the click handler posts visible at once, such as a started
     * activity, a toast or a refreshed list.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each stored content is followed by ';' in _id order, so rows one and two give "one;two;" and
     * an empty table gives "".
     */
    private static String storedContents(SubtitleHistoryActivity activity) {
        Cursor cursor = activity.dbHelper.helper.getReadableDatabase()
                .rawQuery("SELECT content FROM subtitle_history ORDER BY _id", null);
        StringBuilder contents = new StringBuilder();
        while (cursor.moveToNext()) {
            contents.append(cursor.getString(0)).append(';');
        }
        cursor.close();
        return contents.toString();
    }

    @Test
    public void playsARowAndDeletesOnlyTheCheckedRows() {
        SubtitleHistoryActivity activity = openWith("one", "two", "three");
        RecyclerView list = activity.findViewById(R.id.subtitle_history_view);
        // Newest first.
        tap(list.getChildAt(0).findViewById(R.id.marquee_text));
        // With "one", "two", "three" inserted, child 0 is "three", which must arrive as the
        // serializable "subtitle" extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubtitlePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("three", ((SubtitleRecord) intent.getSerializableExtra("subtitle")).content);

        // The same action bar button toggles manage mode, so its label switches to the exit text
        // while the manage bar is shown.
        tap(activity.findViewById(R.id.action_bar_manage));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.manage_bar).getVisibility());
        assertEquals(activity.getString(R.string.subtitle_history_exit_manage),
                ((TextView) activity.findViewById(R.id.action_bar_manage)).getText().toString());
        // Child 0 is "three", checked by its checkbox; child 2 is "one", and in manage mode a tap
        // on its text must check it instead of playing it.
        tap(list.getChildAt(0).findViewById(R.id.checkbox));
        tap(list.getChildAt(2).findViewById(R.id.marquee_text));
        tap(activity.findViewById(R.id.manage_delete));

        // Deleting "three" and "one" leaves only "two" in the table, the adapter and
        // activity.subtitles.
        assertEquals("two;", storedContents(activity));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("two", activity.subtitles.get(0).content);
    }

    @Test
    public void deleteWithNothingCheckedShowsTheMessage() {
        SubtitleHistoryActivity activity = openWith("one", "two");
        tap(activity.findViewById(R.id.action_bar_manage));
        tap(activity.findViewById(R.id.manage_delete));

        // The toast uses a custom layout, so its text is read from the TextView with id tv.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals(activity.getString(R.string.subtitle_history_no_selected), toast.getText().toString());
        // Nothing checked means both rows must still be stored.
        assertEquals("one;two;", storedContents(activity));
    }
}
