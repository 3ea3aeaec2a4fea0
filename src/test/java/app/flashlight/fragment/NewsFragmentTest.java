/*
 * Robolectric tests for the news tab, run against a local NewsServer that each test starts and
 * that the app reaches through two system properties holding its base URL. They check the channel
 * tabs, the error panel and its retry, the first page with its ad slots, binding an ad row for a
 * slot without an ad, paging and pull-to-refresh, and a refresh that fails. Answers arrive on
 * OkHttp's threads, so most checks poll with waitFor while the main looper runs.
 */
package app.flashlight.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AdSdk;
import app.ui.FeedAdapter;
import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.NewsDetailUcActivity;
import cn.sollelor.flashlight.ui.NewsFavoriteActivity;
import model.AdListItem;
import model.ListItem;
import model.NewsItem;
import server.NewsServer;

/** The news tab's channels and a channel's feed, against the news server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    private NewsServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, routed to before any activity is built, so that the first
        // channel request already reaches it.
        server = new NewsServer();
        server.start();
        route(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        // The properties are cleared so that nothing run later still points at this stopped
        // server.
        System.clearProperty("flashlight.server.m.uczzd.cn");
        System.clearProperty("flashlight.server.iflow.uc.cn");
    }

    /**
     * Both properties get the same URL, so requests for either host reach the one server.
     */
    private static void route(String url) {
        System.setProperty("flashlight.server.m.uczzd.cn", url);
        System.setProperty("flashlight.server.iflow.uc.cn", url);
    }

    /** Runs the main looper until the condition holds; the HTTP answers come on OkHttp's threads. */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds, each with 10 ms of looper time and 10 ms of real sleep, about five
        // seconds of wall time, before the final assertion fails with the given label.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static NewsFragment openNewsTab(MainActivity activity) {
        activity.findViewById(R.id.bottom_nav_news).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (NewsFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_fragment_news");
    }

    /** The feed of the first tab, once its first page is shown. */
    private static NewsListFragment firstFeed(NewsFragment news) throws InterruptedException {
        // The page counts as shown once mNewsList holds more than the footer alone and the loading
        // panel is gone.
        waitFor("tabs", () -> !news.items.isEmpty());
        NewsListFragment feed = (NewsListFragment) news.items.get(0);
        waitFor("first page", () -> feed.mNewsList.size() > 1 && feed.mPageStatView.container.getVisibility() == View.GONE);
        return feed;
    }

    private static List<String> tabNames(TabLayout tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return names;
    }

    /** The feed's rows: ad slots at 2 and after every 5 news items, then the footer. */
    private static List<String> checkRows(NewsListFragment feed) {
        List<String> ids = new ArrayList<>();
        ArrayList rows = feed.mNewsList;
        for (int i = 0; i < rows.size() - 1; i++) {
            // Ad slots sit at rows 2, 8, 14, 20 and so on; 20 articles therefore fill 25 rows,
            // with 4 slots and the footer. The loop stops before the last row, which must be the
            // footer, type 3.
            boolean adSlot = i >= 2 && (i - 2) % 6 == 0;
            assertEquals("row " + i, adSlot, rows.get(i) instanceof AdListItem);
            if (!adSlot) {
                ids.add(((NewsItem) rows.get(i)).id);
            }
        }
        assertEquals(3, ((ListItem) rows.get(rows.size() - 1)).type);
        // The adapter must count every row, the footer included.
        assertEquals(rows.size(), feed.mFeedListAdapter.getItemCount());
        return ids;
    }

    /**
     * Expected ids are channel * 1000000 + n as strings, for n from from up to but not including
     * to; ids(7, 0, 3) gives 7000000, 7000001 and 7000002.
     */
    private static List<String> ids(int channel, int from, int to) {
        List<String> ids = new ArrayList<>();
        for (int n = from; n < to; n++) {
            ids.add(String.valueOf(channel * 1000000L + n));
        }
        return ids;
    }

    @Test
    public void newsTabShowsTheChannelsAndOpensTheFavourites() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = openNewsTab(activity);
        TabLayout tabs = activity.findViewById(R.id.news_channel);
        waitFor("tabs", () -> tabs.getTabCount() > 0);
        // The app's own 美食 tab first, then the server's channels the tab list names, in its order.
        assertEquals(Arrays.asList("美食", "健康", "科技", "趣图", "社会"), tabNames(tabs));
        // Once the tabs are shown, the channel panel, which shows the loading and error states, is
        // hidden.
        assertEquals(View.GONE, news.channelPanel.container.getVisibility());

        activity.findViewById(R.id.news_favorite).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsFavoriteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anUnreachableServerShowsTheErrorPanelAndRetryRecovers() throws Exception {
        // Starting and then stopping a server yields a base URL where nothing listens, so the
        // channel request cannot connect.
        NewsServer gone = new NewsServer();
        gone.start();
        gone.stop();
        route(gone.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFragment news = openNewsTab(activity);
        waitFor("error panel", () -> news.channelPanel.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, news.channelPanel.container.getVisibility());
        // The error content is visible and the progress bar hidden, which marks the error state
        // rather than the loading one.
        assertEquals(View.GONE, news.channelPanel.progressBar.getVisibility());

        // Routing to the live server before the reload tap lets the retry succeed and show all
        // five tabs, the app's own included.
        route(server.baseUrl());
        news.channelPanel.container.findViewById(R.id.loading_reload).performClick();
        TabLayout tabs = activity.findViewById(R.id.news_channel);
        waitFor("tabs after retry", () -> tabs.getTabCount() == 5);
        waitFor("panel hidden", () -> news.channelPanel.container.getVisibility() == View.GONE);
    }

    @Test
    public void theFirstPageListsTheArticlesWithAdSlotsAndOpensOne() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment feed = firstFeed(openNewsTab(activity));
        // Channel 10000 is the server's eighth; the app asks for 20 articles a page.
        assertEquals(ids(7, 0, 20), checkRows(feed));
        NewsItem first = (NewsItem) feed.mNewsList.get(0);
        // Row 0 only gets a view holder after a layout pass, which runs on the looper, so it is
        // waited for.
        waitFor("rows bound", () -> feed.mRecyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = feed.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(first.title, ((TextView) row.findViewById(R.id.news_title)).getText().toString());

        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailUcActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first.url, next.getStringExtra("url"));
    }

    @Test
    public void aRecycledAdRowShowsNoOtherRowsAd() throws Exception {
        // The ad library is initialised so that the slot at row 2 receives an ad.
        AdSdk.init(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment feed = firstFeed(openNewsTab(activity));
        waitFor("ad shown", () -> feed.mRecyclerView.findViewHolderForAdapterPosition(2) != null
                && ((FeedAdapter.AdViewHolder) feed.mRecyclerView.findViewHolderForAdapterPosition(2)).adContainer.getChildCount() == 1);
        FeedAdapter.AdViewHolder row = (FeedAdapter.AdViewHolder) feed.mRecyclerView.findViewHolderForAdapterPosition(2);
        // The last slot of the page is far below the screen, so its ad is not loaded yet.
        assertEquals(null, ((AdListItem) feed.mNewsList.get(20)).ad);
        // Binding row 20's slot, whose ad is still null, into the holder that shows row 2's ad:
        // the holder must drop the old ad view and stay visible.
        feed.mFeedListAdapter.onBindViewHolder(row, 20);
        assertEquals(0, row.adContainer.getChildCount());
        assertEquals(View.VISIBLE, row.adContainer.getVisibility());
    }

    @Test
    public void pagingAppendsWithoutOverlapAndRefreshReplaces() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment feed = firstFeed(openNewsTab(activity));
        // The rows the adapter was told of must be the rows the list holds.
        int[] told = {feed.mNewsList.size()};
        // told starts at the page's row count and follows every insert and remove notice, so after
        // paging and after refresh it must equal the list's size.
        feed.mFeedListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told[0] -= count;
            }
        });

        // Scrolling to the footer brings in the next page; more than 25 rows means it arrived, and
        // 40 articles in the slot pattern make 48 rows plus the footer.
        feed.mRecyclerView.scrollToPosition(feed.mNewsList.size() - 1);
        waitFor("second page", () -> feed.mNewsList.size() > 25);
        assertEquals(ids(7, 0, 40), checkRows(feed));
        assertEquals(told[0], feed.mNewsList.size());

        // A pull starts at the top of the list.
        feed.mRecyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull gesture would call it.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(feed.mSwipeRefreshLayout, "mListener");
        pull.onRefresh();
        // A refresh replaces the list with the first page again: 20 articles in 25 rows.
        waitFor("refreshed", () -> feed.mNewsList.size() == 25);
        assertEquals(ids(7, 0, 20), checkRows(feed));
        assertEquals(told[0], feed.mNewsList.size());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndShowsTheErrorPanel() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsListFragment feed = firstFeed(openNewsTab(activity));
        // With the server stopped after the first page, the refresh request fails.
        server.stop();
        // As a pull does: the spinner turns, then the listener is told.
        feed.mSwipeRefreshLayout.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(feed.mSwipeRefreshLayout, "mListener");
        pull.onRefresh();
        waitFor("error panel", () -> feed.mPageStatView.contentLayout.getVisibility() == View.VISIBLE);
        waitFor("spinner stopped", () -> !feed.mSwipeRefreshLayout.isRefreshing());
        // After the failure the loading flag must be false again, so that a later load may start.
        waitFor("next load may start", () -> !feed.mLoading.get());
        // The server is started again before @After stops it.
        server.start();
    }
}
