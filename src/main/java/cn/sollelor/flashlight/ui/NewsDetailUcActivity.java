package cn.sollelor.flashlight.ui;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarsInsetsListener;
import androidx.activity.TtsStartTask;
import androidx.compose.ui.platform.NewsPageTask;

import ads.AdCategory;
import ads.AdHost;
import ads.AdNative;
import ads.AdRequest;
import ads.AdSdk;
import ads.DestroyableAd;

import adconfig.ExtraAdConfig;

import api.NewsApi;

import com.tencent.bugly.crashreport.CrashReport;

import compat.ViewHelper;

import dialog.LoadingDialog;

import app.flash.PageStateView;
import app.flash.StatusBarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.WeakHashMap;

import listeners.ActionClickListener;
import listeners.ImageBlockAdder;
import listeners.NewsInfoUpdater;
import listeners.NewsScrollListener;
import listeners.NewsTagClickListener;
import listeners.TextBlockAdder;
import listeners.TrackedPageActivity;

import model.NewsItem;
import model.Thumbnail;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runnables.UiRunnable;

import units.DisplayUtil;

/**
 * Article page. Downloads the article HTML, takes the embedded JSON, and builds text and image
 * blocks in contentLayout. Also hosts one feed ad and text-to-speech reading.
 */
public class NewsDetailUcActivity extends TrackedPageActivity {
    public LinearLayout contentLayout;
    public TextToSpeech tts;
    public int displayWidth;
    public FrameLayout adContainer;
    public LinearLayout headerLayout;
    public AdHost expressAd;
    public PageStateView loader;
    public TextView titleView;
    public ScrollView scrollView;
    public ImageView speakerIcon;
    public LoadingDialog loadingDialog;
    /**
     * Requests made for the current load. fetchArticle resets it to 0 after giving up.
     */
    public int retryCount;
    public int readIndex;
    public boolean adRequested;
    public boolean isLoading;
    public boolean isReading;
    public ImageView coverImage;
    public final ArrayList paragraphViews = new ArrayList();
    public static final int DEFAULT_RETRY = 0;

    /**
     * Builds the article from the JSON, posting view work with runOnUiThread. A missing required
     * field throws JSONException, which the caller reports.
     */
    public static void parseArticle(NewsDetailUcActivity newsDetailUcActivity, JSONObject jSONObject) throws JSONException {
        newsDetailUcActivity.loader.showState(1);
        NewsItem newsItem = new NewsItem();
        newsItem.id = jSONObject.getString("id");
        newsItem.title = jSONObject.getString("title");
        newsItem.url = jSONObject.getString("url");
        newsItem.sourceName = jSONObject.getString("source_name");
        newsItem.publishTime = jSONObject.getLong("publish_time");
        JSONArray jSONArray = jSONObject.getJSONArray("thumbnails");
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            // A thumbnail with a missing field is reported and skipped, and the others are kept.
            try {
                Thumbnail thumbnail = new Thumbnail();
                thumbnail.url = jSONObject2.getString("url");
                thumbnail.width = jSONObject2.getInt("width");
                thumbnail.height = jSONObject2.getInt("height");
                arrayList.add(thumbnail);
            } catch (JSONException e) {
                CrashReport.postCatchedException(e);
            }
        }
        newsItem.thumbnails = arrayList;
        newsDetailUcActivity.runOnUiThread(new UiRunnable(newsDetailUcActivity, 1, newsItem));
        String string = jSONObject.getString("title");
        String string2 = jSONObject.getString("source_name");
        long j = jSONObject.getLong("publish_time");
        String string3 = jSONObject.getString("content");
        JSONArray jSONArray2 = jSONObject.getJSONArray("images");
        newsDetailUcActivity.runOnUiThread(new NewsInfoUpdater(newsDetailUcActivity, string, string2, j));
        // Image-only article: every image is added in array order, and the delayed post at the end
        // is skipped.
        if (string3.isEmpty() && jSONArray2.length() > 0) {
            for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                JSONObject jSONObject3 = jSONArray2.getJSONObject(i2);
                String string4 = jSONObject3.getString("url");
                int i3 = jSONObject3.getInt("width");
                int i4 = jSONObject3.getInt("height");
                String string5 = jSONObject3.getString("description");
                int i5 = newsDetailUcActivity.displayWidth;
                // The height keeps the image's aspect at screen width, e.g. 600 / 800 × 1080 = 810
                // px.
                newsDetailUcActivity.runOnUiThread(new ImageBlockAdder(newsDetailUcActivity, (int) ((double) i4 / i3 * i5), string4, string5));
            }
            return;
        }
        // The content interleaves text with <!--{img:N}--> markers that point into "images"
        int length = string3.length() - 1;
        int i7 = 0;
        int i8 = 0;
        while (i7 < length) {
            i7 = string3.indexOf("<!--{img:", i8);
            if (i7 == -1) {
                i7 = length + 1;
            }
            String substring = string3.substring(i8, i7);
            if (substring != null && !substring.isEmpty()) {
                // Each </p> becomes a blank line and the remaining tags are stripped. One trailing
                // blank line is then dropped.
                String replaceAll = substring.replace("</p>", "\n\n").replaceAll("<[^>]*>", "");
                if (replaceAll.length() >= 2 && replaceAll.substring(replaceAll.length() - 2).equals("\n\n")) {
                    replaceAll = replaceAll.substring(0, replaceAll.length() - 2);
                }
                if (!replaceAll.isEmpty()) {
                    newsDetailUcActivity.runOnUiThread(new TextBlockAdder(newsDetailUcActivity, replaceAll));
                }
            }
            if (i7 < length) {
                // A marker without its closing "}-->" ends the content.
                if (string3.indexOf("}-->", i7) == -1) {
                    break;
                }
                // "<!--{img:" is 9 characters, so i8 lands on the first digit. For
                // "<!--{img:3}-->" the parsed index is 3.
                i8 = i7 + 9;
                try {
                    int parseInt = Integer.parseInt(string3.substring(i8, string3.indexOf("}-->", i7)));
                    // An index outside "images" is ignored. A non-numeric one is reported, and the
                    // text after the marker is still processed.
                    if (parseInt < jSONArray2.length() && parseInt >= 0) {
                        JSONObject jSONObject4 = jSONArray2.getJSONObject(parseInt);
                        String string6 = jSONObject4.getString("url");
                        int i9 = jSONObject4.getInt("width");
                        int i10 = jSONObject4.getInt("height");
                        String string7 = jSONObject4.getString("description");
                        int i11 = newsDetailUcActivity.displayWidth;
                        newsDetailUcActivity.runOnUiThread(new ImageBlockAdder(newsDetailUcActivity, (int) ((double) i10 / i9 * i11), string6, string7));
                    }
                } catch (NumberFormatException e2) {
                    CrashReport.postCatchedException(e2);
                }
                // Skips the 4-character "}-->" so the next text block starts after the marker.
                i8 = string3.indexOf("}-->", i7) + 4;
            }
        }
        newsDetailUcActivity.contentLayout.postDelayed(new TtsStartTask(5, newsDetailUcActivity), 800L);
    }

    public final void checkAndLoadAd() {
        // Fires once the unscrolled remainder is at most half the view height. Example: content
        // 3000, view 1000, scrollY 1600 gives 400 ≤ 500.
        if (!this.adRequested && this.contentLayout.getHeight() - this.scrollView.getHeight() - this.scrollView.getScrollY() <= this.scrollView.getHeight() / 2) {
            // Set before the request, so a page asks for an ad at most once even if loading fails.
            this.adRequested = true;
            AdNative adNative = AdSdk.getManager().createAdNative(this);
            AdCategory adCategory = AdCategory.UNKNOWN;
            int width = this.adContainer.getWidth();
            // The ad height is 300 dp in pixels, and the width follows the container.
            int a = DisplayUtil.dpToPx(this, 300);
            HashMap hashMap = new HashMap();
            ExtraAdConfig extraConfig = new ExtraAdConfig();
            extraConfig.muted = false;
            extraConfig.useSurfaceView = false;
            extraConfig.shakeEnabled = true;
            extraConfig.volume = 0.0f;
            extraConfig.bidNotify = false;
            extraConfig.extraParams = hashMap;
            extraConfig.allowShowClose = false;
            extraConfig.extraObject = null;
            extraConfig.scenarioId = "";
            extraConfig.rewardAmount = 0;
            extraConfig.preload = false;
            extraConfig.shakeViewWidth = 80.0f;
            extraConfig.shakeViewHeight = 80.0f;
            extraConfig.customData = null;
            AdRequest adRequest = new AdRequest();
            adRequest.slotId = "YOUR_AD_SLOT_ID";
            adRequest.adCount = 1;
            adRequest.supportDeepLink = true;
            adRequest.renderControl = false;
            adRequest.bidding = false;
            adRequest.width = width;
            adRequest.height = a;
            adRequest.widthDp = 0.0f;
            adRequest.heightDp = 0.0f;
            adRequest.extra = null;
            adRequest.userId = "defaultUser";
            adRequest.orientation = 2;
            adRequest.nativeAdType = 0;
            adRequest.autoPlay = true;
            adRequest.rewardName = null;
            adRequest.rewardAmount = 0;
            adRequest.mediaExtra = null;
            adRequest.abTestIds = null;
            adRequest.bidAdm = null;
            adRequest.userData = null;
            adRequest.durationType = 0;
            adRequest.adId = null;
            adRequest.creativeId = null;
            adRequest.category = adCategory;
            adRequest.linkId = null;
            adRequest.buttonType = 0;
            adRequest.extraConfig = extraConfig;
            adNative.loadFeedAd(adRequest, new ExpressAdListener(this));
        }
    }

    public static final class ExpressAdListener implements AdNative.FeedAdListener {
        public final NewsDetailUcActivity activity;

        public ExpressAdListener(NewsDetailUcActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onFeedAdLoad(ArrayList arrayList) {
            // Only the first returned ad is rendered. An empty result leaves the container
            // unchanged.
            if (!arrayList.isEmpty()) {
                AdHost adHost = (AdHost) arrayList.get(0);
                NewsDetailUcActivity newsDetailUcActivity = this.activity;
                newsDetailUcActivity.expressAd = adHost;
                adHost.setExpressRenderListener(new NewsAdRenderListener(this));
                newsDetailUcActivity.expressAd.render();
            }
        }

        @Override
        public final void onError() {
        }
    }

    /**
     * Loads the article page. At most two requests are made per round; the third call resets the
     * counter and shows state 2.
     */
    public final void fetchArticle(final String str) {
        int i2 = this.retryCount;
        if (i2 >= 2) {
            this.retryCount = 0;
            this.loader.showState(2);
            return;
        }
        this.retryCount = i2 + 1;
        String defaultUserAgent = WebSettings.getDefaultUserAgent(this);
        Request.Builder builder = new Request.Builder();
        builder.url(str);
        builder.header("user-agent", defaultUserAgent);
        Request request = builder.build();
        NewsApi.client.newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                int i3 = NewsDetailUcActivity.DEFAULT_RETRY;
                NewsDetailUcActivity.this.fetchArticle(str);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                int i3 = response.code();
                boolean z = 200 <= i3 && i3 <= 299;
                NewsDetailUcActivity newsDetailUcActivity = NewsDetailUcActivity.this;
                if (z) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String p = body.string();
                        // The article JSON sits in a script assignment, and both markers must be
                        // found.
                        int indexOf = p.indexOf("var xissJsonData = {");
                        int indexOf2 = p.indexOf("};", indexOf);
                        if (indexOf != -1 && indexOf2 != -1) {
                            try {
                                // "var xissJsonData = " is 19 characters, so +19 starts at the
                                // opening brace. indexOf2 + 1 keeps the closing brace and drops
                                // the ";".
                                NewsDetailUcActivity.parseArticle(newsDetailUcActivity, new JSONObject(p.substring(indexOf + 19, indexOf2 + 1)));
                                return;
                            } catch (JSONException e) {
                                newsDetailUcActivity.loader.showState(2);
                                CrashReport.postCatchedException(e);
                                return;
                            }
                        }
                        // A 2xx page without the embedded data is not retried.
                        newsDetailUcActivity.loader.showState(2);
                        return;
                    }
                }
                // Non-2xx responses and 2xx responses with no body are retried.
                int i4 = NewsDetailUcActivity.DEFAULT_RETRY;
                newsDetailUcActivity.fetchArticle(str);
            }
        });
    }

    public final void init() {
        this.scrollView = (ScrollView) findViewById(2131231117);
        this.scrollView.setOnScrollChangeListener(new NewsScrollListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the rendered ad and the speech engine so neither outlives the page.
        DestroyableAd destroyableAd = this.expressAd;
        if (destroyableAd != null) {
            destroyableAd.destroy();
        }
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.tts.shutdown();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(2131427357);
        View findViewById = findViewById(2131231026);
        SystemBarsInsetsListener insetsListener = new SystemBarsInsetsListener();
        WeakHashMap weakHashMap = ViewHelper.animators;
        ViewHelper.Impl.setOnApplyWindowInsetsListener(findViewById, insetsListener);
        StatusBarHelper.setLightStatusBar(this, true);
        this.titleView = (TextView) findViewById(2131230780);
        findViewById(2131230773).setOnClickListener(new ActionClickListener(0, this));
        String stringExtra = getIntent().getStringExtra("url");
        this.contentLayout = (LinearLayout) findViewById(2131231121);
        this.headerLayout = (LinearLayout) findViewById(2131231102);
        this.headerLayout.post(new NewsPageTask(2, this));
        this.adContainer = (FrameLayout) findViewById(2131231107);
        // The loader also gets the URL, so its listener can start the load again.
        this.loader = new PageStateView(this, null, new NewsTagClickListener(this, stringExtra));
        init();
        fetchArticle(stringExtra);
    }

    @Override
    public final String getPageName() {
        return "新闻详情";
    }

    /**
     * readIndex moves forward before reading, so it must sit one below the next paragraph to read.
     * Past the last paragraph nothing is spoken, though the index keeps growing.
     */
    public final void speakNext() {
        int i = this.readIndex + 1;
        this.readIndex = i;
        if (i >= 0 && i <= this.paragraphViews.size() - 1) {
            TextView textView = (TextView) this.paragraphViews.get(this.readIndex);
            // A null entry stops here without speaking.
            if (textView == null) {
                return;
            }
            String obj = textView.getText().toString();
            if (!obj.isEmpty()) {
                // A fresh random id gives every utterance a distinct identifier.
                this.tts.speak(obj, 0, null, UUID.randomUUID().toString());
            }
        }
    }
}
