/*
 * Builds the news page. It fetches the channel list over HTTP through NewsApi, keeps every parsed
 * channel in channels, and copies a fixed, ordered selection into visibleChannels. On a non-empty
 * result it posts a task built with this fragment to the UI thread. On an empty result or a failed
 * request, the PageStateView panel shows its state 2. The panel's toggle listener and the
 * favourite button are both given this fragment.
 */
package app.flashlight.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import api.NewsApi;
import cn.sollelor.flashlight.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import app.flash.PageStateView;

import java.util.ArrayList;

import listeners.PositionClickListener;
import okhttp3.HttpUrl;
import model.Channel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.ui.ToggleClickListener;

public class NewsFragment extends PageTrackingFragment {

  public static final int DEFAULT_TAB = 0;
  public TabLayout tabLayout;
  public ViewPager2 viewPager;
  public TabLayoutMediator tabLayoutMediator;
  public PageStateView channelPanel;
  public FragmentActivity activity;
  public final ArrayList items = new ArrayList<>();
  /**
   * Every channel parsed from the response, in response order.
   */
  public final ArrayList<Channel> channels = new ArrayList<>();
  /**
   * Channels shown as tabs, in tab order. NewsTabListener labels tab n with element n's name.
   */
  public final ArrayList<Channel> visibleChannels = new ArrayList<>();

  @Override
  public final String getPageName() {
    return "新闻列表";
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View rootView = inflater.inflate(R.layout.fragment_main_news, container, false);

    activity = getActivity();
    getContext();

    tabLayout = rootView.findViewById(R.id.news_channel);
    viewPager = rootView.findViewById(R.id.news_list_page);
    // ViewPager2 keeps its pages in an inner RecyclerView as its first child. Setting
    // OVER_SCROLL_NEVER on that child removes the overscroll effect at the ends of the pager.
    View child = viewPager.getChildAt(0);
    if (child instanceof RecyclerView) {
      child.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    channelPanel = new PageStateView(activity, rootView, new ToggleClickListener(2, this));

    loadChannels();

    rootView.findViewById(R.id.news_favorite).setOnClickListener(new PositionClickListener(1, this));

    return rootView;
  }

  public final void loadChannels() {
    NewsApi.ChannelCallback callback =
        new NewsApi.ChannelCallback() {

          @Override
          public final void onSuccess(JSONObject root) {
            try {
              // Expects the shape {"data":{"channel":[{"id":...,"name":...}]}}. A JSON error stops
              // parsing but keeps the channels added so far, and the empty check below still runs.
              JSONArray result = root.getJSONObject("data").getJSONArray("channel");
              for (int index = 0; index < result.length(); index++) {
                JSONObject channel = result.getJSONObject(index);
                Channel item = new Channel();
                item.id = channel.getLong("id");
                item.name = channel.getString("name");
                channels.add(item);
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
            // An empty list shows the panel's state 2, the same as a failed request. This happens
            // when the response held no channels or parsing failed on the first item.
            if (channels.isEmpty()) {
              channelPanel.showState(2);
            } else {
              // The food channel is built locally with id 10000 and is always the first visible
              // tab, even when the response has no such channel.
              Channel food = new Channel();
              food.id = 10000L;
              food.name = "美食";
              visibleChannels.add(food);
              // The other tabs are matched by exact name, in this order. A name missing from the
              // response is skipped, so there can be fewer than five tabs.
              addTabByName("健康");
              addTabByName("科技");
              addTabByName("趣图");
              addTabByName("社会");

              if (!visibleChannels.isEmpty() && visibleChannels.get(0).name.equals("推荐")) {
                visibleChannels.get(0).name = "热点";
              }

              activity.runOnUiThread(new androidx.activity.ScreenTask(5, NewsFragment.this));
            }
          }

          @Override
          public final void onFailure(String msg) {
            channelPanel.showState(2);
          }
        };

    HttpUrl url = null;
    try {
      url = HttpUrl.get("https://m.uczzd.cn/iflow/api/v1/channels");
    } catch (IllegalArgumentException e) {
    }
    HttpUrl.Builder builder = url.newBuilder();
    // Query parameters go out in the order added. The model, network type and device fields come
    // from NewsApi's static values.
    builder.addQueryParameter("app", "webapp");
    builder.addQueryParameter("uc_param_str", "frvesvmibichntgsdd");
    builder.addQueryParameter("fr", "android");
    builder.addQueryParameter("ve", "1.1.0");
    builder.addQueryParameter("sv", "official");
    builder.addQueryParameter("mi", NewsApi.model);
    builder.addQueryParameter("bi", "");
    builder.addQueryParameter("ch", "");
    builder.addQueryParameter("nt", NewsApi.networkType);
    // Location is sent as zero latitude and zero longitude.
    builder.addQueryParameter("gs", "lat:0;lon:0");
    builder.addQueryParameter("dd", NewsApi.deviceId);
    builder.addQueryParameter("imei", "");
    NewsApi.request(builder, callback);
  }

  /**
   * Scans channels and adds only the first one whose name matches exactly. If nothing matches,
   * visibleChannels is unchanged; calling twice with the same name adds that channel twice.
   */
  public final void addTabByName(String name) {
    for (Channel channel : channels) {
      if (channel.name.equals(name)) {
        visibleChannels.add(channel);
        break;
      }
    }
  }
}
