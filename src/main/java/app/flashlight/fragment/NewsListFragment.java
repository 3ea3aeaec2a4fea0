/*
 * Shows one news channel as a pull-to-refresh list that pages in more items when it is scrolled to
 * the bottom. loadNews blocks overlapping loads with mLoading, builds the channel request, and on
 * success parses the JSON into NewsItems in the response callback. It then posts them to
 * NewsListUpdate, which changes mNewsList and the adapter on the UI thread and calls
 * finishLoading. Failed, empty or unparsable responses also end in finishLoading. mNewsList is
 * shared with the adapter and the ad callbacks, which address ad slots by position; onDestroy
 * releases any ad stored in those slots.
 */
package app.flashlight.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.NewsApi;
import cn.sollelor.flashlight.R;
import app.flash.PageStateView;
import app.ui.FeedAdapter;
import callbacks.AdSlotLoader;
import callbacks.NewsClickHandler;
import callbacks.RefreshHandler;
import listeners.RoutingClickListener;
import model.AdListItem;
import model.NewsItem;
import model.Thumbnail;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends Fragment {

    public static final int NONE = 0;

    /**
     * Rows in display order: news items, AdListItem slots and, after the first refresh, a trailing
     * ListItem(3) footer that new rows are inserted before. The list is raw-typed, shared with the
     * adapter, and edited by NewsListUpdate on the UI thread.
     */
    public final ArrayList mNewsList;

    public RecyclerView mRecyclerView;

    public SwipeRefreshLayout mSwipeRefreshLayout;

    public FeedAdapter mFeedListAdapter;

    public PageStateView mPageStatView;

    public FragmentActivity mActivity;

    /**
     * Read from the fragment arguments in onCreate and used as the last path segment of the
     * channel request; it stays 0 when no arguments were given.
     */
    public long mChannelId;

    public String mChannelName;

    /**
     * compareAndSet sets this when a load starts and finishLoading clears it. While it is set,
     * further loadNews calls return at once, so scroll events at the bottom of the list do not
     * stack requests.
     */
    public final AtomicBoolean mLoading;

    /**
     * Counts news rows added since the last ad slot. NewsListUpdate inserts a new slot and resets
     * the count when it reaches 5, and a refresh zeroes it so ad spacing restarts with the new
     * list.
     */
    public int mAdCount;

    public int mListWidth;

    public NewsListFragment() {
        mNewsList = new ArrayList();
        mLoading = new AtomicBoolean(false);
    }

    /**
     * Inflates the list, binds the adapter to mNewsList, and installs the refresh, click, scroll
     * and ad-slot handlers. mActivity is captured here, and the load and ad callbacks use it to
     * reach the UI thread.
     */
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_list, container, false);
        this.mActivity = getActivity();
        this.mRecyclerView = rootView.findViewById(R.id.news_list);
        // 设置布局管理器
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        // 创建适配器
        // 设置适配器
        this.mFeedListAdapter = new FeedAdapter(this.getContext(), this.mNewsList);
        this.mRecyclerView.setAdapter(this.mFeedListAdapter);
        // 状态视图
        this.mPageStatView = new PageStateView(this.mActivity, rootView, new RoutingClickListener(4, this));
        this.mRecyclerView.post(new androidx.activity.NewsListSizeTask(6, this));
        // 设置点击监听器
        this.mFeedListAdapter.itemClickListener = new NewsClickHandler(this);
        // 下拉刷新监听器
        (this.mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout)).setOnRefreshListener(new RefreshHandler(this));
        // 滚动监听器
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // canScrollVertically(1) is false once the list cannot move further down, so
                // reaching the end requests the next page. Repeated events while that page loads
                // are dropped by the mLoading check in loadNews.
                if (!NewsListFragment.this.mRecyclerView.canScrollVertically(1)) {
                    Log.i("NewsListFragment", "onCreateView: 加载更多" + NewsListFragment.this.mChannelName);
                    NewsListFragment.this.loadNews(false);
                }
            }
        });
        // Gives the adapter an ad loader bound to this fragment; AdLoadCallback reaches the list
        // and the adapter through the same fragment reference.
        mFeedListAdapter.adLoader = new AdSlotLoader(NewsListFragment.this);
        return rootView;
    }

    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the channel id stays 0 and the name stays null.
        if (this.getArguments() != null) {
            this.mChannelId = getArguments().getLong("channelId");
            this.mChannelName = getArguments().getString("channelName");
        }
    }

    /**
     * refresh is true for a refresh, which replaces the list, and false for appending the next page.
     * Returns at once while another load is running.
     */
    public final void loadNews(final boolean refresh) {
        // compareAndSet checks and claims the flag in one step, so two racing callers cannot both
        // start a request.
        if (!this.mLoading.compareAndSet(false, true)) {
            return;
        }
        if (refresh) {
            this.mAdCount = 0;
        }
        channelRequest(this.mChannelId, refresh, new NewsApi.ChannelCallback() {
            @Override
            public void onFailure(String msg) {
                Log.i("NewsListFragment", "onFailure: 加载失败，" + msg + " " + mChannelName);
                NewsListFragment.finishLoading(NewsListFragment.this, refresh, false);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // 加载新闻列表
                    ArrayList newsItems = NewsListFragment.parseNewsList(NewsListFragment.this, jsonObject);
                    // 判断列表是否为空
                    if (newsItems.isEmpty()) {
                        // An empty parse result counts as a failure: the spinner stops and
                        // mLoading clears, and the list is left untouched.
                        NewsListFragment.finishLoading(NewsListFragment.this, refresh, false);
                        return;
                    }
                    // Size before the update, including the footer. NewsListUpdate uses it to know
                    // how many rows to remove on a refresh and where appended rows begin.
                    int oldNewsListSize = mNewsList.size();
                    Log.i("NewsListFragment", "onSuccess: oldNewsListSize = " + oldNewsListSize + " " + mChannelName);
                    Log.i("NewsListFragment", "onSuccess: newNewsListSize = " + newsItems.size() + " " + mChannelName);
                    // 在主线程更新列表
                    mActivity.runOnUiThread(new NewsListUpdate(NewsListFragment.this, refresh, oldNewsListSize, newsItems));
                } catch (JSONException e) {
                    // A JSON error, such as a missing data object, ends the load as failed.
                    NewsListFragment.finishLoading(NewsListFragment.this, refresh, false);
                    e.printStackTrace();
                }
            }
        });
    }

    // 请求频道
    private void channelRequest(long channelId, boolean refresh, final NewsApi.ChannelCallback channelCallback) {
        // When the API is switched off, failure is reported at once on the calling thread with an
        // empty message.
        if (!NewsApi.enabled)
            channelCallback.onFailure("");
        else {
            String url = "https://m.uczzd.cn/iflow/api/v1/channel/" + channelId;
            HttpUrl httpUrl = null;
            try {
                httpUrl = HttpUrl.get(url);
            } catch (IllegalArgumentException e) {
                // 地址无效时保持为 null
            }
            HttpUrl.Builder builder = httpUrl.newBuilder();

            // A refresh sends an empty recoid with method new. An append sends the recoid that
            // parseNewsList saved from the previous response, with method his and an ftime of the
            // current milliseconds.
            builder.addQueryParameter("recoid", refresh ? "" : NewsApi.recoId);
            builder.addQueryParameter("method", refresh ? "new" : "his");

            builder.addQueryParameter("app", "webapp");
            builder.addQueryParameter("auto", "1");
            builder.addQueryParameter("uc_param_str", "frvesvmibichntgsdd");
            builder.addQueryParameter("no_op", "0");

            // setQueryParameter replaces every earlier value of the name, so the request carries a
            // single recoid and, below, a single method.
            builder.setQueryParameter("recoid", refresh ? "" : NewsApi.recoId);
            if (!refresh) {
                builder.addQueryParameter("ftime", String.valueOf(System.currentTimeMillis()));
            }
            builder.setQueryParameter("method", !refresh ? "his" : "new");
            // Asks for 20 items per page.
            builder.addQueryParameter("count", "20");
            builder.addQueryParameter("fr", "android");
            builder.addQueryParameter("ve", "1.1.0");
            builder.addQueryParameter("sv", "official");
            builder.addQueryParameter("mi", NewsApi.model);
            builder.addQueryParameter("bi", "");
            builder.addQueryParameter("ch", "");
            builder.addQueryParameter("nt", NewsApi.networkType);
            builder.addQueryParameter("gs", "lat:0;lon:0");
            builder.addQueryParameter("dd", NewsApi.deviceId);
            builder.addQueryParameter("imei", "");
            // 发送请求
            NewsApi.request(builder, channelCallback);
        }
    }


    // 加载完成
    public static void finishLoading(NewsListFragment fragment, boolean refresh, boolean success) {
        // 隐藏加载状态
        if (refresh) {
            // Only a refresh touches the spinner and the page state: state 1 on success, 2 on
            // failure, both on the UI thread, since a failed request ends here on OkHttp's thread.
            // mLoading is always cleared so the next load can start.
            fragment.mActivity.runOnUiThread(() -> fragment.mSwipeRefreshLayout.setRefreshing(false));
            fragment.mPageStatView.showState(success ? 1 : 2);
        }
        fragment.mLoading.set(false);
    }

    // 解析新闻列表
    public static ArrayList parseNewsList(NewsListFragment fragment, JSONObject jsonObjet) throws JSONException {
        // Reads data.items, a list of map and id references, and resolves each reference whose map
        // is articles against data.articles. A missing data, items or articles field throws to the
        // caller, while a bad single item is only skipped.
        ArrayList newsItems = new ArrayList<>();
        // 获取源
        // data: items, articles
        JSONArray itemArrayList = jsonObjet.getJSONObject("data").getJSONArray("items");
        JSONObject articles = jsonObjet.getJSONObject("data").getJSONObject("articles");
        // The recoid for the next append comes from the entry the first item points to,
        // data[map][id]. It is only updated when both items and articles are non-empty.
        if (itemArrayList.length() > 0 && articles.length() > 0) {
            // 获取recoid
            String map = itemArrayList.getJSONObject(0).getString("map");
            String id = itemArrayList.getJSONObject(0).getString("id");
            JSONObject recoidObj = jsonObjet.getJSONObject("data").getJSONObject(map).getJSONObject(id);
            NewsApi.recoId = recoidObj.getString("recoid");
        }
        // 解析
        for (int i = 0; i < itemArrayList.length(); ++i) {
            try {
                // 解析新闻对象 不是新闻则跳过
                if (!itemArrayList.getJSONObject(i).getString("map").equals("articles")) {
                    // Items that point into other maps are not news and are skipped.
                    continue;
                }
                // 获取文章Id
                String articleId = itemArrayList.getJSONObject(i).getString("id");
                // 获取文章
                JSONObject articleObj = articles.getJSONObject(articleId);
                // 获取新闻项
                NewsItem newsItem = parseNewsItem(articleObj);
                // 添加新闻项
                if (newsItem != null) {
                    // parseNewsItem returns null for filtered or malformed articles, and those are
                    // dropped.
                    newsItems.add(newsItem);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return newsItems;
    }

    // 解析新闻项
    public static NewsItem parseNewsItem(JSONObject jsonObjet) {
        // Any missing or mistyped field raises JSONException and yields null, so a returned
        // NewsItem always has every field filled.
        try {
            // 过滤域名
            String url = jsonObjet.getString("url");
            // Articles whose url lacks the fixed host fragment are rejected.
            if (!url.contains("//iflow.uc.cn/"))
                return null;
            // 类型
            int type = jsonObjet.getInt("item_type");
            // Only item_type 0 through 4 is accepted; the value itself is not stored.
            if (type < 0 || type > 4) {
                return null;
            }
            // 图片
            ArrayList<Thumbnail> thumbnails = new ArrayList<>();
            JSONArray thumbnailArray = jsonObjet.getJSONArray("thumbnails");
            // Keeps at most the first three thumbnails: five in the JSON gives three, and none
            // gives an empty list.
            for (int i = 0; i < thumbnailArray.length() && i < 3; ++i) {
                JSONObject thumbnailObj = thumbnailArray.getJSONObject(i);
                Thumbnail thumbnail = new Thumbnail();
                thumbnail.url = thumbnailObj.getString("url");
                thumbnail.width = thumbnailObj.getInt("width");
                thumbnail.height = thumbnailObj.getInt("height");
                thumbnails.add(thumbnail);
            }
            // 创建新闻项
            NewsItem newsItem = new NewsItem();
            newsItem.id = jsonObjet.getString("id");
            newsItem.title = jsonObjet.getString("title");
            newsItem.url = jsonObjet.getString("url");
            newsItem.sourceName = jsonObjet.getString("source_name");
            newsItem.thumbnails = thumbnails;
            newsItem.publishTime = jsonObjet.getLong("publish_time");
            return newsItem;
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Releases every ad that finished rendering. Ad slots whose ad is still null were never filled
     * by ExpressRenderCallback and need nothing.
     */
    public final void onDestroy() {
        super.onDestroy();
        // 销毁广告
        if (mNewsList != null) {
            for (int i = 0; i < mNewsList.size(); ++i) {
                if (mNewsList.get(i) instanceof AdListItem) {
                    AdListItem adListItem = (AdListItem) this.mNewsList.get(i);
                    if (adListItem.ad != null)
                        adListItem.ad.destroy();
                }
            }
        }
    }
}
