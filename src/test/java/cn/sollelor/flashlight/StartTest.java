/*
 * Tests the start path from the launcher intent through SplashActivity to MainActivity, along with
 * the agreement dialog, the torch switched on at start, the cloud config load and the page events.
 * One AppServer serves the whole class; it is started once and reached through a system property.
 * Before each test FlashUtil's static torch flags are reset, and after each test the server's
 * cloud config is cleared. Helpers build the launch activity and advance the main looper in step
 * with real time until the splash opens its next screen. Other helpers register cameras and reload
 * the config, using MyApplication's ready and noCloudConfig flags as the sign that a load is done.
 */
package cn.sollelor.flashlight;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.text.Spanned;
import android.util.SparseArray;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import adlisteners.SplashLoadCallback;
import ads.AdSdk;
import app.flash.FlashUtil;
import app.flash.LinkSpan;
import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.SplashActivity;
import cn.sollelor.flashlight.ui.WebViewActivity;
import com.lorradex.bridge.Bridges;
import com.lorradex.splash.SplashMessageHandler;
import prefs.PrefsStore;
import server.AppServer;

/** The start from the launcher, the cloud config and the page events. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Static so one server outlives all tests of the class; the class-level setup starts it and
     * points the app at it.
     */
    private static final AppServer server = new AppServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        System.setProperty("flashlight.server.app.example", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void torchOff() {
        // FlashUtil's state is static and outlives the tests before this one.
        FlashUtil.torchOn = false;
        FlashUtil.sosRunning = false;
    }

    @After
    public void noConfig() {
        // Clears the config answer so no test sees the config a previous test set.
        server.setCloudConfig(null);
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Resolves the real launcher intent from the package manager and asserts it targets
     * SplashActivity, so these tests break if the launcher entry moves to another activity.
     */
    private static ActivityController<SplashActivity> launcher() {
        Context app = app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    /**
     * Unlike a looper-driven wait, this one only sleeps, because what it waits on happens off the
     * main thread; 300 rounds of 10 ms give about 3 s.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The splash waits in real time, so the main looper's clock keeps pace; the class it opens. */
    private static String nextScreen(SplashActivity splash) throws InterruptedException {
        // Up to 100 rounds, each giving the looper 100 ms of clock and then sleeping 100 ms of
        // real time, about 10 s in all; it returns null if nothing was started, which the caller's
        // assertEquals then reports.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** A camera without a flash unit and one with, as the app finds them at start. */
    private static CameraManager cameras() {
        // Camera "0" gets default characteristics with no flash flag and camera "1" gets
        // FLASH_INFO_AVAILABLE; findFlashCamera runs after both are registered so the app settles
        // on "1", the id the torch asserts read.
        CameraManager manager = app().getSystemService(CameraManager.class);
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(manager).addCamera("1", flash);
        app().findFlashCamera();
        return manager;
    }

    private static File cache() {
        // The config cache in the app's files directory; the valid-config test waits for the
        // answer to land here, and the bad-answer test writes it in advance.
        return new File(app().getFilesDir(), "xc_app_cloud_config.json");
    }

    private static String cached() {
        try {
            return new String(Files.readAllBytes(cache().toPath()), UTF_8);
        } catch (IOException e) {
            // A read failure, including a file not yet written, maps to null so polling callers
            // keep waiting instead of throwing.
            return null;
        }
    }

    /** After the load begun at start, loads the config again against the server's answer. */
    private static MyApplication reload(String answer) throws InterruptedException {
        MyApplication app = app();
        // Lets the load begun at application start finish first, so it cannot set the flags after
        // they are reset below.
        waitFor(() -> app.ready || app.noCloudConfig);
        // Both flags are cleared so the second wait only passes on the outcome of the new load.
        app.ready = false;
        app.noCloudConfig = false;
        server.setCloudConfig(answer);
        app.loadCloudConfig();
        waitFor(() -> app.ready || app.noCloudConfig);
        return app;
    }

    @Test
    public void firstStartAgreeOpensMain() throws Exception {
        SplashActivity splash = launcher().setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.dialog_message);
        // The agreement text must hold exactly two link spans; clicking the first opens
        // WebViewActivity with the terms URL in its url extra.
        LinkSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), LinkSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://app.company.example/doc/terms.html", page.getStringExtra("url"));

        // Agreeing closes the dialog, stores "1" under agree_protocol, and after the splash wait
        // opens MainActivity and finishes the splash.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", new PrefsStore(splash).get("agree_protocol"));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeCloses() {
        SplashActivity splash = launcher().setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Refusing finishes the splash and stores nothing under agree_protocol.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(new PrefsStore(splash).get("agree_protocol"));
    }

    @Test
    public void laterStartSwitchesTorchOnAndOpensMain() throws Exception {
        CameraManager manager = cameras();
        // With agreement already stored no dialog shows, and start alone switches on the torch of
        // the flash camera "1".
        new PrefsStore(app()).put("agree_protocol", "1");
        SplashActivity splash = launcher().setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(shadowOf(manager).getTorchMode("1"));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void splashAdWithoutAViewOpensMain() throws Exception {
        new PrefsStore(app()).put("agree_protocol", "1");
        SplashActivity splash = launcher().setup().get();
        // An ad whose bridge function answers null to every message, so the splash gets a rendered
        // ad with no view to show and still has to move on to MainActivity.
        Function<SparseArray<Object>, Object> ad = message -> null;
        new SplashMessageHandler(new SplashLoadCallback(splash)).apply(Bridges.message(Bridges.SPLASH_RENDERED, ad));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void autoLightOffLeavesTorchOff() throws Exception {
        CameraManager manager = cameras();
        // The torch is set off explicitly; with auto_light "0", create() alone must leave it off.
        manager.setTorchMode("1", false);
        new PrefsStore(app()).put("agree_protocol", "1");
        new PrefsStore(app()).put("auto_light", "0");
        launcher().create();
        assertFalse(shadowOf(manager).getTorchMode("1"));
    }

    @Test
    public void validConfigIsAppliedAndCached() throws Exception {
        // The answer expires one day (86 400 000 ms) from now and has showAd true, so it must be
        // applied, which starts the ad SDK, and written to the cache; the write is polled because
        // it may finish later.
        String answer = "{\"showAd\":true,\"expired\":" + (System.currentTimeMillis() + 86_400_000L) + "}";
        MyApplication app = reload(answer);
        assertFalse(app.noCloudConfig);
        assertTrue(AdSdk.isStarted());
        waitFor(() -> answer.equals(cached()));
    }

    @Test
    public void badAnswerFallsBackToCache() throws Exception {
        // The cache holds a config with expired 0; a non-JSON answer must leave that file
        // unchanged and noCloudConfig false.
        String cached = "{\"showAd\":false,\"expired\":0}";
        Files.write(cache().toPath(), cached.getBytes(UTF_8));
        MyApplication app = reload("<html>busy</html>");
        assertFalse(app.noCloudConfig);
        assertEquals(cached, cached());
    }

    @Test
    public void failedRequestWithoutCacheSetsNoCloudConfig() throws Exception {
        // Binding port 0 and closing the socket yields a port the system just assigned and nothing
        // now listens on, so the config request fails to connect.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("flashlight.server.app.example", "http://127.0.0.1:" + closedPort);
        try {
            // The property is restored in finally so later tests reach the shared server even if
            // this assertion fails.
            assertTrue(reload(null).noCloudConfig);
        } finally {
            System.setProperty("flashlight.server.app.example", server.baseUrl());
        }
    }

    @Test
    public void resumedPagesSendTheirEvents() {
        // Setting up MainActivity resumes its pages; each is expected to log a page event under
        // the analytics tag with its page name, and both names must appear.
        Robolectric.buildActivity(MainActivity.class).setup();
        String events = ShadowLog.getLogsForTag("MobclickAgent").toString();
        assertTrue(events, events.contains("page {pageName=主页面}"));
        assertTrue(events, events.contains("page {pageName=闪光灯}"));
    }
}
