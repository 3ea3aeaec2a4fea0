/*
 * Shows the news tab. onCreateView finds the tab strip and the pager, creates a loading-state
 * panel, and calls loadChannels, which sends the channel request through NewsApi. On success the
 * callback parses the JSON into channels and copies a fixed, ordered subset into selectedChannels.
 * It then posts MainNewsTask to the UI thread. A failed request or an empty list shows panel state
 * 2 instead. The lists are raw ArrayLists and are cast to Channel when read.
 */
package cn.sollelor.flashlight.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.text.input.MainNewsTask;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import cn.sollelor.flashlight.R;

import model.Channel;

import listener.NewsClickListener;

import app.flash.PageStateView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.HttpUrl;

import api.NewsApi;

/**
 * 主界面（第二栏）-「新闻列表」
 */
public class MainNewsFragment extends BaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /** 上下文 */
    public FragmentActivity activity;

    /** 标签布局 */
    public TabLayout tabLayout;

    /** 翻页布局 */
    public ViewPager2 viewPager;

    /** 将标签和翻页关联 */
    public TabLayoutMediator tabLayoutMediator;

    /** 加载状态面板 */
    public PageStateView channelPanel;

    public final ArrayList pendingChannels = new ArrayList<>();

    /** 所有可选择的频道 */
    public final ArrayList channels = new ArrayList<>();

    /** 用户选择了的频道 */
    public final ArrayList selectedChannels = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // 加载布局
        View rootView = inflater.inflate(R.layout.fragment_main_news, container, false);

        // 初始化上下文
        activity = getActivity();
        getContext();

        // 初始化标签和翻页
        tabLayout = rootView.findViewById(R.id.news_channel);
        viewPager = rootView.findViewById(R.id.news_list_page);

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child; over-scroll
        // is turned off only when that child really is one.
        View innerView = viewPager.getChildAt(0);
        if (innerView instanceof RecyclerView) {
            // 禁用RecyclerView的过度滚动效果
            innerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // 初始化频道面板
        channelPanel = new PageStateView(activity, rootView, new NewsClickListener(this, 0));

        // 加载频道栏目
        loadChannels();

        // 收藏按钮
        View favoriteButton = rootView.findViewById(R.id.news_favorite);
        favoriteButton.setOnClickListener(new NewsClickListener(this, 1));

        return rootView;
    }

    /** 按名称将频道加入已选列表 */
    public final void addChannelTab(String channelName) {
        // A linear scan by exact name that adds only the first match. A name with no match adds
        // nothing, so a missing default channel is skipped silently. Calling it twice with the
        // same name adds the same object twice.
        for (Channel channel : (ArrayList<Channel>) channels) {
            if (channel.name.equals(channelName)) {
                selectedChannels.add(channel);
                break;
            }
        }
    }

    /** 加载频道栏目 */
    public final void loadChannels() {
        NewsApi.ChannelCallback callback = new NewsApi.ChannelCallback() {

            @Override
            public void onFailure(String result) {
                channelPanel.showState(2); // 显示加载失败
            }

            @Override
            public void onSuccess(JSONObject result) {
                // A JSON error stops the loop midway, but channels already read stay in the list
                // and the empty check below decides the outcome. For example, a response without
                // "data" adds nothing and shows state 2, the same as a network failure.
                try {
                    // 获取栏目
                    JSONArray channelArray = result.getJSONObject("data").getJSONArray("channel");

                    for (int i = 0; i < channelArray.length(); i++) {
                        JSONObject channel = channelArray.getJSONObject(i);

                        Channel item = new Channel();

                        item.id = channel.getLong("id");
                        item.name = channel.getString("name");

                        channels.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (channels.isEmpty()) {
                    channelPanel.showState(2);
                } else {
                    // 按固定顺序加入默认频道
                    addChannelTab("推荐");
                    // 美食 is never looked up but built here with id 10000, so it is second after
                    // 推荐, or first when 推荐 was not found.
                    Channel food = new Channel();
                    food.id = 10000L;
                    food.name = "美食";
                    selectedChannels.add(food);
                    addChannelTab("健康");
                    addChannelTab("财经");
                    addChannelTab("科技");
                    addChannelTab("趣图");
                    addChannelTab("社会");
                    addChannelTab("历史");

                    if (!selectedChannels.isEmpty()) {
                        Channel first = (Channel) selectedChannels.get(0);
                        // 首个「推荐」频道显示为「热点」
                        if (first.name.equals("推荐")) {
                            first.name = "热点";
                        }
                    }

                    // Posted only after selectedChannels holds its final order, so the task
                    // receives the complete list together with this fragment and the value 4.
                    activity.runOnUiThread(new MainNewsTask(MainNewsFragment.this, 4));
                }
            }
        };

        HttpUrl url = null;
        try {
            url = HttpUrl.get("https://m.uczzd.cn/iflow/api/v1/channels");
        } catch (IllegalArgumentException e) {
        }

        // Parameters are appended in this order and each value is percent-encoded by OkHttp. An
        // empty string still adds the key with an empty value, for example bi=.
        HttpUrl.Builder builder = url.newBuilder();
        builder.addQueryParameter("app", "webapp");
        builder.addQueryParameter("uc_param_str", "frvesvmibichntgsdd");
        builder.addQueryParameter("fr", "android");
        builder.addQueryParameter("ve", "1.1.0");
        builder.addQueryParameter("sv", "official");
        // Model, network type and device id are read from NewsApi's static fields at the moment
        // loadChannels runs.
        builder.addQueryParameter("mi", NewsApi.model);
        builder.addQueryParameter("bi", "");
        builder.addQueryParameter("ch", "");
        builder.addQueryParameter("nt", NewsApi.networkType);
        builder.addQueryParameter("gs", "lat:0;lon:0");
        builder.addQueryParameter("dd", NewsApi.deviceId);
        builder.addQueryParameter("imei", "");

        NewsApi.request(builder, callback);
    }

    @Override
    public final String getPageName() {
        return "新闻列表";
    }
}
