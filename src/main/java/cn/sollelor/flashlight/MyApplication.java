package cn.sollelor.flashlight;

import android.app.Application;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import ads.AdSdk;
import api.NewsApi;
import app.flash.CloudConfigCallback;
import app.flash.CloudConfigParser;
import app.flash.FlashUtil;
import okhttp3.Request;
import prefs.PrefsStore;

/**
 * Sets up what the screens read at start: the torch (FlashUtil), analytics, crash reporting,
 * Fresco and the cloud config, which decides whether ads are shown.
 */
public class MyApplication extends Application {
    public static final String CLOUD_CONFIG_URL = "https://app.example/flashlight/cloud_config.json";

    /** True once a cloud config has been applied or found missing; the splash waits for it. */
    public volatile boolean ready;
    /** Neither the request nor the cached file gave a config. */
    public volatile boolean noCloudConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        FlashUtil.context = this;
        FlashUtil.settings = new PrefsStore(this);
        FlashUtil.soundPlayer = MediaPlayer.create(this, R.raw.sound_switch);
        findFlashCamera();
        UMConfigure.init(this);
        // Bugly takes its app id from the manifest's BUGLY_APPID; without one it stays off.
        CrashReport.initCrashReport(this);
        // Java heap buffers instead of native memory, so images load without native code; the
        // images come through the app's one HTTP client.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setNetworkFetcher(new OkHttpNetworkFetcher(NewsApi.client))
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        loadCloudConfig();
    }

    /** The first camera with a flash unit becomes the torch; none leaves cameraId null. */
    public void findFlashCamera() {
        CameraManager cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
        FlashUtil.cameraManager = cameraManager;
        FlashUtil.cameraId = null;
        try {
            for (String id : cameraManager.getCameraIdList()) {
                if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                    FlashUtil.cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            CrashReport.postCatchedException(e);
        }
    }

    /** The cached config is the fallback for the request; the callback applies one of them. */
    public void loadCloudConfig() {
        CloudConfigParser.CloudConfig cached = null;
        File file = new File(getFilesDir(), "xc_app_cloud_config.json");
        if (file.exists()) {
            try {
                cached = CloudConfigParser.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                CrashReport.postCatchedException(e);
            }
        }
        Request request = new Request.Builder().url(CLOUD_CONFIG_URL).build();
        NewsApi.client.newCall(request).enqueue(new CloudConfigCallback(cached, new CloudConfigReceiver(this), this));
    }

    public static final class CloudConfigReceiver implements CloudConfigParser.CloudConfigListener {
        public final MyApplication application;

        public CloudConfigReceiver(MyApplication application) {
            this.application = application;
        }

        /** Ads are set up only while the config allows them and has not expired. */
        public void onConfig(CloudConfigParser.CloudConfig config) {
            if (config.showAd && System.currentTimeMillis() < config.expired) {
                AdSdk.init(application);
            }
            application.ready = true;
        }
    }
}
