/*
 * Loads one news article into native views and manages its ad and its speech. onCreate wires the
 * views and a page-state loader, attaches the scroll listener, then calls fetchArticle.
 * fetchArticle requests the page with OkHttp, retries failed or non-2xx responses, and passes the
 * embedded JSON to parseArticle. parseArticle runs on the network callback thread and posts view
 * changes to the UI thread: header info, then text and image blocks in content order, then a
 * delayed task. checkAndLoadAd requests one feed ad near the end of the page, speakNext reads
 * paragraphViews one by one, and onDestroy releases the ad and the speech engine.
 */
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
import androidx.core.view.ViewCompat;

import ads.AdCategory;
import ads.AdHost;
import ads.AdNative;
import ads.AdRequest;
import ads.AdSdk;
import ads.DestroyableAd;

import adconfig.ExtraAdConfig;

import api.NewsApi;

import com.tencent.bugly.crashreport.CrashReport;

import cn.sollelor.flashlight.R;

import dialog.FavoriteStore;

import app.flash.PageStateView;
import app.flash.StatusBarHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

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
 * blocks in bodyLayout. Also hosts one feed ad and text-to-speech reading.
 */
public class NewsDetailUcActivity extends TrackedPageActivity {
    /**
     * Whole scrolling content; its height against the scroll position decides when the ad loads,
     * and it carries the delayed task posted after parsing.
     */
    public LinearLayout contentLayout;
    public TextToSpeech tts;
    /**
     * Target width for image blocks; parseArticle scales each image height to it.
     */
    public int displayWidth;
    public FrameLayout adContainer;
    public LinearLayout bodyLayout;
    public AdHost expressAd;
    public PageStateView loader;
    public TextView titleView;
    public ScrollView scrollView;
    public ImageView speakerIcon;
    public FavoriteStore favoriteStore;
    /**
     * Requests made in the current load; fetchArticle allows two and then resets it.
     */
    public int retryCount;
    /**
     * Index into paragraphViews of the paragraph last passed to speech; speakNext advances it
     * before reading.
     */
    public int readIndex;
    /**
     * Set once the ad is requested, so checkAndLoadAd loads at most one ad per page.
     */
    public boolean adRequested;
    public boolean isFavorite;
    public boolean isReading;
    public ImageView favoriteIcon;
    /**
     * TextViews in reading order; speakNext reads them by index.
     */
    public final ArrayList paragraphViews = new ArrayList();

    /**
     * A missing required key throws JSONException, which the fetch callback turns into the error
     * state. Thumbnail entries whose fields fail are reported and skipped, so one bad thumbnail
     * does not drop the rest.
     */
    public static void parseArticle(NewsDetailUcActivity newsDetailUcActivity, JSONObject article) throws JSONException {
        newsDetailUcActivity.loader.showState(1);
        NewsItem newsItem = new NewsItem();
        newsItem.id = article.getString("id");
        newsItem.title = article.getString("title");
        newsItem.url = article.getString("url");
        newsItem.sourceName = article.getString("source_name");
        newsItem.publishTime = article.getLong("publish_time");
        JSONArray thumbnailArray = article.getJSONArray("thumbnails");
        ArrayList thumbnails = new ArrayList();
        for (int i = 0; i < thumbnailArray.length(); i++) {
            JSONObject thumbnailJson = thumbnailArray.getJSONObject(i);
            try {
                Thumbnail thumbnail = new Thumbnail();
                thumbnail.url = thumbnailJson.getString("url");
                thumbnail.width = thumbnailJson.getInt("width");
                thumbnail.height = thumbnailJson.getInt("height");
                thumbnails.add(thumbnail);
            } catch (JSONException e) {
                CrashReport.postCatchedException(e);
            }
        }
        newsItem.thumbnails = thumbnails;
        // Hands the assembled item (id, title, url, source, time, thumbnails) to the UI thread;
        // the header text is posted separately from the same JSON fields.
        newsDetailUcActivity.runOnUiThread(new UiRunnable(newsDetailUcActivity, 1, newsItem));
        String title = article.getString("title");
        String sourceName = article.getString("source_name");
        long publishTime = article.getLong("publish_time");
        String content = article.getString("content");
        JSONArray images = article.getJSONArray("images");
        newsDetailUcActivity.runOnUiThread(new NewsInfoUpdater(newsDetailUcActivity, title, sourceName, publishTime));
        // Image-only articles: with empty content, every image is added in array order and the
        // method returns before the delayed task is posted. Empty content with no images falls
        // through to the loop below, which then does nothing.
        if (content.isEmpty() && images.length() > 0) {
            for (int i = 0; i < images.length(); i++) {
                JSONObject image = images.getJSONObject(i);
                String url = image.getString("url");
                int width = image.getInt("width");
                int height = image.getInt("height");
                String description = image.getString("description");
                // Height keeps the image's ratio at displayWidth: a 600×400 image on a width of
                // 1080 gives 400 / 600 × 1080 = 720.
                newsDetailUcActivity.runOnUiThread(new ImageBlockAdder(newsDetailUcActivity, (int) ((double) height / width * newsDetailUcActivity.displayWidth), url, description));
            }
            return;
        }
        // The content interleaves text with <!--{img:N}--> markers that point into "images"
        int lastIndex = content.length() - 1;
        int markerStart = 0;
        int textStart = 0;
        // Each pass emits the text before the next marker, then the marker's image, and moves
        // textStart past the marker. For "ab<!--{img:0}-->cd" (lastIndex 17), pass one emits "ab"
        // and image 0 and sets textStart to 16. Pass two finds no marker, sets markerStart to 18,
        // emits "cd", and the loop ends.
        while (markerStart < lastIndex) {
            markerStart = content.indexOf("<!--{img:", textStart);
            if (markerStart == -1) {
                // With no marker left, the rest of the content from textStart to the end becomes
                // the last chunk.
                markerStart = lastIndex + 1;
            }
            String chunk = content.substring(textStart, markerStart);
            if (chunk != null && !chunk.isEmpty()) {
                // Paragraph ends become blank lines and all other tags are stripped; one trailing
                // blank line is then trimmed.
                String text = chunk.replace("</p>", "\n\n").replaceAll("<[^>]*>", "");
                if (text.length() >= 2 && text.substring(text.length() - 2).equals("\n\n")) {
                    text = text.substring(0, text.length() - 2);
                }
                if (!text.isEmpty()) {
                    newsDetailUcActivity.runOnUiThread(new TextBlockAdder(newsDetailUcActivity, text));
                }
            }
            if (markerStart < lastIndex) {
                // A marker without its closing "}-->" ends the content.
                if (content.indexOf("}-->", markerStart) == -1) {
                    break;
                }
                // "<!--{img:" is 9 characters, so textStart lands on the first digit. For
                // "<!--{img:3}-->" the parsed index is 3.
                textStart = markerStart + 9;
                try {
                    int imageIndex = Integer.parseInt(content.substring(textStart, content.indexOf("}-->", markerStart)));
                    // Out-of-range indexes add no block; a non-numeric index is reported and
                    // skipped.
                    if (imageIndex < images.length() && imageIndex >= 0) {
                        JSONObject image = images.getJSONObject(imageIndex);
                        String url = image.getString("url");
                        int width = image.getInt("width");
                        int height = image.getInt("height");
                        String description = image.getString("description");
                        newsDetailUcActivity.runOnUiThread(new ImageBlockAdder(newsDetailUcActivity, (int) ((double) height / width * newsDetailUcActivity.displayWidth), url, description));
                    }
                } catch (NumberFormatException e) {
                    CrashReport.postCatchedException(e);
                }
                // Resumes the text just after the four-character "}-->".
                textStart = content.indexOf("}-->", markerStart) + 4;
            }
        }
        // Runs 800 ms later on the UI thread. Every block runnable above was posted earlier with
        // no delay, so all of them run first.
        newsDetailUcActivity.contentLayout.postDelayed(new TtsStartTask(5, newsDetailUcActivity), 800L);
    }

    /**
     * Loads when the unscrolled remainder (content height minus viewport height minus scrollY) is
     * at most half the viewport. For example, content 5000, view 2000 and scrollY 2200 leave 800,
     * which is within 1000, so the ad is requested.
     */
    public final void checkAndLoadAd() {
        if (!this.adRequested && this.contentLayout.getHeight() - this.scrollView.getHeight() - this.scrollView.getScrollY() <= this.scrollView.getHeight() / 2) {
            // Set before the request so later scroll events cannot start a second one.
            this.adRequested = true;
            AdNative adNative = AdSdk.getManager().createAdNative(this);
            AdCategory adCategory = AdCategory.UNKNOWN;
            // Width is read from the laid-out container; height is 300 dp converted to pixels for
            // this screen.
            int width = this.adContainer.getWidth();
            int height = DisplayUtil.dpToPx(this, 300);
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
            adRequest.height = height;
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
            // Only the first ad is used. It is kept in expressAd so onDestroy can destroy it, and
            // rendering starts only after the render listener is set.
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
     * Attempts are counted across retries: the first and second calls each send a request. A third
     * call after two failures resets retryCount to zero and shows the error state, so the next
     * call gets two fresh attempts.
     */
    public final void fetchArticle(final String url) {
        if (this.retryCount >= 2) {
            this.retryCount = 0;
            this.loader.showState(2);
            return;
        }
        this.retryCount++;
        String defaultUserAgent = WebSettings.getDefaultUserAgent(this);
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.header("user-agent", defaultUserAgent);
        Request request = builder.build();
        NewsApi.client.newCall(request).enqueue(new Callback() {
            @Override
            public final void onFailure(Call call, IOException e) {
                // A network failure uses the next attempt, or ends in the error state once both
                // attempts are spent.
                NewsDetailUcActivity.this.fetchArticle(url);
            }

            @Override
            public final void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                boolean successful = 200 <= code && code <= 299;
                NewsDetailUcActivity newsDetailUcActivity = NewsDetailUcActivity.this;
                if (successful) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String html = body.string();
                        // The article sits in the HTML as a JavaScript object literal; the first
                        // "};" after its start is taken as its end.
                        int jsonStart = html.indexOf("var xissJsonData = {");
                        int jsonEnd = html.indexOf("};", jsonStart);
                        if (jsonStart != -1 && jsonEnd != -1) {
                            try {
                                // "var xissJsonData = " is 19 characters, so +19 starts at the
                                // opening brace. jsonEnd + 1 keeps the closing brace and drops
                                // the ";".
                                NewsDetailUcActivity.parseArticle(newsDetailUcActivity, new JSONObject(html.substring(jsonStart + 19, jsonEnd + 1)));
                                return;
                            } catch (JSONException e) {
                                newsDetailUcActivity.loader.showState(2);
                                CrashReport.postCatchedException(e);
                                return;
                            }
                        }
                        // A successful page without the embedded data shows the error state and is
                        // not retried.
                        newsDetailUcActivity.loader.showState(2);
                        return;
                    }
                }
                // A non-2xx status, or a 2xx response with no body, is retried like a network
                // failure.
                newsDetailUcActivity.fetchArticle(url);
            }
        });
    }

    public final void init() {
        this.scrollView = (ScrollView) findViewById(R.id.news_scroll);
        this.scrollView.setOnScrollChangeListener(new NewsScrollListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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
        setContentView(R.layout.activity_news_detail_uc);
        View mainView = findViewById(R.id.main);
        SystemBarsInsetsListener insetsListener = new SystemBarsInsetsListener();
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
        StatusBarHelper.setLightStatusBar(this, true);
        this.titleView = (TextView) findViewById(R.id.action_bar_title);
        findViewById(R.id.action_bar_back).setOnClickListener(new ActionClickListener(0, this));
        String url = getIntent().getStringExtra("url");
        this.contentLayout = (LinearLayout) findViewById(R.id.news_view);
        this.bodyLayout = (LinearLayout) findViewById(R.id.news_content);
        this.bodyLayout.post(new NewsPageTask(2, this));
        this.adContainer = (FrameLayout) findViewById(R.id.news_footer_ad);
        this.loader = new PageStateView(this, null, new NewsTagClickListener(this, url));
        init();
        fetchArticle(url);
    }

    @Override
    public final String getPageName() {
        return "新闻详情";
    }

    public final void speakNext() {
        int i = this.readIndex + 1;
        this.readIndex = i;
        // The bounds check keeps the advanced index inside paragraphViews. Past the end nothing is
        // spoken but readIndex stays advanced, and a null entry also stops without speaking.
        if (i >= 0 && i <= this.paragraphViews.size() - 1) {
            TextView textView = (TextView) this.paragraphViews.get(this.readIndex);
            if (textView == null) {
                return;
            }
            String text = textView.getText().toString();
            if (!text.isEmpty()) {
                // QUEUE_FLUSH drops any speech still queued, and each utterance gets a random id.
                this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString());
            }
        }
    }
}
