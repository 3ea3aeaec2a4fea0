/*
 * Tests the app's update check under Robolectric against a local AppServer, whose base URL reaches
 * the app through a system property. Before each test the server offers version 1, with a temp
 * file as the package. The manual path opens the settings tab and taps the version row, then polls
 * the main looper until a dialog or toast appears. When the server offers a newer version, a
 * dialog appears whose confirm button saves the package into the app's external downloads folder
 * and starts an install intent. The same version gives only a toast on a manual check, and
 * start-up checks record their time in PrefsStore.
 */
package app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.function.BooleanSupplier;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;
import prefs.PrefsStore;
import server.AppServer;

/** Update info from the app server, the dialog, download and install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, started
     * in startServer and stopped in stopServer.
     */
    private final AppServer server = new AppServer();
    /**
     * The bytes served as the package; the download test compares the saved file against them byte
     * for byte.
     */
    private final byte[] apk = "apk bytes".getBytes();
    private File file;

    @Before
    public void startServer() throws Exception {
        // The temp file must exist and hold the bytes before setUpdate hands it to the server as
        // the download.
        file = File.createTempFile("flashlight", ".apk");
        Files.write(file.toPath(), apk);
        // Tests that do not call setUpdate again keep version 1, which the manual-check test
        // expects to end in the no-update toast.
        server.setUpdate(1, "1.0.0", "notes", file);
        server.start();
        // Set after start(), once the server has a base URL to report.
        System.setProperty("flashlight.server.app.example", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Drains the main looper after the settings tab is tapped so its fragment's views exist before
     * settingVersion is looked up; the check's answer arrives later, so callers follow up with
     * waitFor.
     */
    private static MainActivity checkByHand() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bottom_nav_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.settingVersion).performClick();
        return activity;
    }

    /**
     * Up to 300 rounds of 10 ms (about 3 s), idling the main looper each round so results posted
     * from the background check are delivered; the final assert fails the test if the condition
     * never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // Raising the offer to version 2 before the activity starts is what makes the check find
        // an update.
        server.setUpdate(2, "2.0.0", "new torch", file);
        MainActivity activity = checkByHand();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString().contains("new torch"));
        assertEquals(activity.getString(R.string.update_check_updates_dialog_update),
                ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();

        // The install intent must carry exactly NEW_TASK plus grant-read flags and a content URI
        // from the app's file provider, whose last segment names the saved file in external
        // downloads.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
        Uri uri = install.getData();
        assertEquals("cn.sollelor.flashlight.fileprovider", uri.getAuthority());
        File downloaded = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uri.getLastPathSegment());
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void sameVersionGivesNoUpdateToastOnManualCheck() throws Exception {
        // The server still offers version 1, so the manual check must report no update and open no
        // dialog.
        MainActivity activity = checkByHand();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.update_check_no_updates), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void firstStartChecksAndStoresTheTime() {
        // With no stored time the first start runs a check and stores its time; any stamp within
        // the last minute passes.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Long.parseLong(new PrefsStore(activity).get("last_check_update_time")) > System.currentTimeMillis() - 60000);
    }

    @Test
    public void automaticCheckWithoutUpdateShowsNothing() throws Exception {
        // Backdating the last check by four days (4 × 86 400 000 ms) makes the next start check
        // automatically.
        new PrefsStore(RuntimeEnvironment.getApplication()).put("last_check_update_time",
                String.valueOf(System.currentTimeMillis() - 4 * 86400000L));
        // Snapshot of live threads so the loop below can pick out the ones started during activity
        // setup.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Long.parseLong(new PrefsStore(activity).get("last_check_update_time")) > System.currentTimeMillis() - 60000);
        // The check runs on a thread of its own; it ends once the answer is handled.
        long deadline = System.currentTimeMillis() + 3000;
        // Joins each new thread named with the default "Thread-" prefix against one shared
        // 3-second deadline; Math.max keeps the timeout at least 1 ms, since join(0) would wait
        // forever.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(Math.max(1, deadline - System.currentTimeMillis()));
            }
        }
        // Once the check's thread has ended, an automatic check that found no update must have
        // shown neither toast nor dialog.
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
