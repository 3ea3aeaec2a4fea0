/*
 * Tests NewsDetailUcActivity against an article served by a local NewsServer: loading and
 * rendering, retries and the error panel, reading aloud, favourites in the app database, sharing,
 * and the NewsFavoriteActivity list. Each test starts a fresh server and routes the news host to
 * it through a system property. Afterwards the property is cleared and the request limit of
 * NewsApi's shared OkHttp dispatcher is restored. Pages open from an intent whose url extra ends
 * in the article id. Helpers wait on the body's child count, which for article 0 reaches nine
 * views, three per paragraph.
 */
package cn.sollelor.flashlight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import api.NewsApi;
import cn.sollelor.flashlight.R;
import data.AppDatabaseHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;
import server.NewsServer;

/** The article page and the favourites list, against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailUcActivityTest {
    /**
     * The page URL prefix; the activity gets it with the article id appended, and the share text
     * must end with that same URL.
     */
    private static final String PAGE = "https://iflow.uc.cn/webview/news?app=webapp&aid=";
    /**
     * The paragraph texts of article 0 in server order; they are compared with the body views and
     * with the spoken text list.
     */
    private static final String[] PARAGRAPHS = {"连日来气温回升，城中各大公园的花陆续开放。",
            "园方提醒游客错峰出行，文明赏花。", "周边道路在周末将实行临时交通管制。"};
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsServer();
        server.start();
        System.setProperty("flashlight.server.iflow.uc.cn", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // Puts back 64, OkHttp's default, because holdRequests lowers the shared client's limit to
        // 1, which would otherwise run later tests' calls one at a time.
        NewsApi.client.dispatcher().setMaxRequests(64);
        System.clearProperty("flashlight.server.iflow.uc.cn");
    }

    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper clock by 10 ms and sleeps 10 ms, up to 500 rounds,
        // so both delayed looper work such as retries and background responses get time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Holds the app's requests until the latch is released: the client runs one call at a time and
     * the one running waits for the latch.
     */
    private static CountDownLatch holdRequests() {
        // A client made with newBuilder shares NewsApi's dispatcher, so with max requests at 1
        // this call takes the only slot. Its interceptor blocks on the latch and then throws,
        // which ends the call before any network use and frees the slot for the app's queued
        // requests. The callback ignores the outcome.
        CountDownLatch gate = new CountDownLatch(1);
        NewsApi.client.dispatcher().setMaxRequests(1);
        NewsApi.client.newBuilder().addInterceptor(chain -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            throw new IOException("released");
        }).build().newCall(new Request.Builder().url("http://gate.invalid/").build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
            }
        });
        return gate;
    }

    private static NewsDetailUcActivity open(String aid) {
        // The article to show is taken from the url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailUcActivity.class).putExtra("url", PAGE + aid);
        return Robolectric.buildActivity(NewsDetailUcActivity.class, intent).setup().get();
    }

    /** Article 0: three paragraphs, each followed by an image and its caption. */
    private static NewsDetailUcActivity openArticle() throws InterruptedException {
        NewsDetailUcActivity activity = open("0");
        // Nine children means all three paragraphs arrived, each as text, image and caption.
        waitFor("article", () -> activity.bodyLayout.getChildCount() == 9);
        return activity;
    }

    private static long favourites() {
        // try-with-resources closes the helper after the row count of news_favorite is read.
        try (AppDatabaseHelper helper = new AppDatabaseHelper(RuntimeEnvironment.getApplication())) {
            return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "news_favorite");
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticleHeaderParagraphsAndImages() throws Exception {
        // The page is answered once the activity is laid out, as it is on a device.
        CountDownLatch gate = holdRequests();
        // The activity opens while requests are held, gets 100 ms of looper time to lay out, and
        // only then is the page released; image sizes are computed from the body's width.
        NewsDetailUcActivity activity = open("0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        gate.countDown();
        waitFor("article", () -> activity.bodyLayout.getChildCount() == 9);
        assertEquals("推荐｜城市公园迎来赏花季 · 1", text(activity, R.id.news_title));
        assertEquals("城市晚报", text(activity, R.id.news_site_name));
        assertEquals("城", text(activity, R.id.news_site_logo));
        assertEquals(View.GONE, activity.findViewById(R.id.loading_state).getVisibility());
        // Children 3i, 3i+1 and 3i+2 are the paragraph, its image and its caption; at a body width
        // of 360 a 120 × 80 image is sized 360 × 240.
        for (int i = 0; i < 3; i++) {
            assertEquals(PARAGRAPHS[i], ((TextView) activity.bodyLayout.getChildAt(3 * i)).getText().toString());
            View image = activity.bodyLayout.getChildAt(3 * i + 1);
            // 120 × 80 images at the body's width.
            assertEquals(activity.bodyLayout.getWidth(), image.getLayoutParams().width);
            assertEquals(activity.bodyLayout.getWidth() * 80 / 120, image.getLayoutParams().height);
            assertEquals("城市公园迎来赏花季（" + (i + 1) + "）", ((TextView) activity.bodyLayout.getChildAt(3 * i + 2)).getText().toString());
        }
        // The bar's title shows once the page is scrolled past 150 px.
        assertEquals(View.INVISIBLE, activity.titleView.getVisibility());
        // 200 px is past the 150 px threshold, and the title must show without any looper idle.
        activity.scrollView.scrollTo(0, 200);
        assertEquals(View.VISIBLE, activity.titleView.getVisibility());
    }

    @Test
    public void anUnclosedImageMarkerEndsTheText() throws Exception {
        NewsDetailUcActivity activity = openArticle();
        // The content ends in an image marker that is never closed. Parsing it into the loaded
        // page adds one view after the nine already there: the paragraph before the marker, with
        // no image.
        JSONObject article = new JSONObject("{\"id\":\"9\",\"title\":\"t\",\"url\":\"" + PAGE + "9\",\"source_name\":\"s\","
                + "\"publish_time\":0,\"thumbnails\":[],\"content\":\"<p>前文</p><!--{img:0\",\"images\":"
                + "[{\"url\":\"u\",\"width\":120,\"height\":80,\"description\":\"d\"}]}");
        NewsDetailUcActivity.parseArticle(activity, article);
        assertEquals(10, activity.bodyLayout.getChildCount());
        assertEquals("前文", ((TextView) activity.bodyLayout.getChildAt(9)).getText().toString());
    }

    @Test
    public void aMissingPageShowsTheErrorPanelAfterTwoTries() throws Exception {
        NewsDetailUcActivity activity = open("missing");
        waitFor("error panel", () -> activity.findViewById(R.id.loading_error).getVisibility() == View.VISIBLE);
        // Two requests, then the third call gives up and starts the count again.
        assertEquals(0, activity.retryCount);
        // After the failures the body stays empty; nothing from the missing page is rendered.
        assertEquals(0, activity.bodyLayout.getChildCount());
    }

    @Test
    public void reloadAfterAnErrorShowsTheArticle() throws Exception {
        // Starting and then stopping a server yields a base URL where nothing listens, so every
        // load of the page fails until the property is pointed back.
        NewsServer gone = new NewsServer();
        gone.start();
        gone.stop();
        System.setProperty("flashlight.server.iflow.uc.cn", gone.baseUrl());
        NewsDetailUcActivity activity = open("0");
        waitFor("error panel", () -> activity.findViewById(R.id.loading_error).getVisibility() == View.VISIBLE);

        // The host is repointed before the reload button is tapped, so the retried load reaches
        // the live server.
        System.setProperty("flashlight.server.iflow.uc.cn", server.baseUrl());
        activity.findViewById(R.id.loading_reload).performClick();
        waitFor("article after reload", () -> activity.bodyLayout.getChildCount() == 9);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_state).getVisibility());
    }

    @Test
    public void listenSpeaksTheParagraphsInOrder() throws Exception {
        NewsDetailUcActivity activity = openArticle();
        // The engine field is filled after the article loads, so it is polled; the shadow engine's
        // init listener is then called by hand with SUCCESS, and only then must the speaker icon
        // show.
        waitFor("speech engine", () -> activity.tts != null);
        ShadowTextToSpeech tts = shadowOf(activity.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(View.VISIBLE, activity.speakerIcon.getVisibility());
        activity.speakerIcon.performClick();
        // The engine reports each utterance done on the main looper; the next paragraph follows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(PARAGRAPHS), tts.getSpokenTextList());

        // A second tap stops the engine and clears isReading.
        activity.speakerIcon.performClick();
        assertTrue(tts.isStopped());
        assertEquals(false, activity.isReading);
    }

    @Test
    public void favouriteAddsOneRowAndASecondTapRemovesIt() throws Exception {
        NewsDetailUcActivity activity = openArticle();
        View favourite = activity.findViewById(R.id.news_detail_favorite);
        // The first tap inserts one row and sets RESULT_OK with favoriteChangeType 2; the second
        // deletes it and sets type 1.
        favourite.performClick();
        assertEquals(1, favourites());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("favoriteChangeType", -1));

        favourite.performClick();
        assertEquals(0, favourites());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("favoriteChangeType", -1));
    }

    @Test
    public void shareSendsTitleAndUrlAsText() throws Exception {
        NewsDetailUcActivity activity = openArticle();
        activity.findViewById(R.id.news_detail_share).performClick();
        // Sharing starts a chooser that wraps the send intent, whose text is the title, a newline
        // and the page URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("推荐｜城市公园迎来赏花季 · 1\n" + PAGE + "0", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouritesListShowsASavedArticleAndDropsItWhenUnfavourited() throws Exception {
        // Before anything is saved the list shows its no-content view; idling lets the list's load
        // complete.
        NewsFavoriteActivity empty = Robolectric.buildActivity(NewsFavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_content).getVisibility());
        // Saving through an article page, then building a new list activity, shows that the list
        // reads the database at creation.
        openArticle().findViewById(R.id.news_detail_favorite).performClick();

        NewsFavoriteActivity list = Robolectric.buildActivity(NewsFavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.favorite_list);
        assertEquals(View.GONE, list.findViewById(R.id.no_content).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("推荐｜城市公园迎来赏花季 · 1", text(row, R.id.news_title));

        // The row opens the article for a result; replaying that intent into a real activity,
        // unfavouriting there and delivering its result back must empty the list adapter.
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        NewsDetailUcActivity article = Robolectric.buildActivity(NewsDetailUcActivity.class, opened).setup().get();
        waitFor("article", () -> article.bodyLayout.getChildCount() == 9);
        article.findViewById(R.id.news_detail_favorite).performClick();
        assertEquals(0, favourites());
        shadowOf(list).receiveResult(opened, shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    /**
     * Overload for views, used on list rows where no activity lookup applies.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
