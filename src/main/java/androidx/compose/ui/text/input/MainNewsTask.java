/*
 * Dispatches on the action id to one of two UI jobs, casting the target to the type that id
 * expects, so a mismatched pair throws ClassCastException and any other id does nothing. The tab
 * job replaces the pager's pages, adapter and mediator together. The sizing job reads the list's
 * measured width, so it has to run after layout.
 */
package androidx.compose.ui.text.input;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.adapter.ViewPagerFragmentAdapter;
import cn.sollelor.flashlight.ui.fragment.MainNewsFragment;
import cn.sollelor.flashlight.ui.fragment.NewsListFragment;

import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import model.Channel;

/**
 * Runs the task selected by the id: 4 builds the news tabs of a MainNewsFragment, 5 sizes a
 * NewsListFragment's rows once its list is laid out and loads the first page.
 */
public final class MainNewsTask implements Runnable {
    public final Object target;
    public final int action;

    public MainNewsTask(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 4: {
                MainNewsFragment fragment = (MainNewsFragment) this.target;
                ArrayList<Channel> channels = fragment.selectedChannels;
                // The old mediator is detached first so that it stops driving the tabs before the
                // new one is attached.
                if (fragment.tabLayoutMediator != null) {
                    fragment.tabLayoutMediator.detach();
                }
                // A fresh page list is built on each run, so no fragments from the previous
                // adapter are reused. An empty channel list still sets an empty adapter and shows
                // panel state 1.
                ArrayList<Fragment> pages = new ArrayList<>();
                for (Channel channel : channels) {
                    Fragment page = new NewsListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong("channelId", channel.id);
                    bundle.putString("channelName", channel.name);
                    page.setArguments(bundle);
                    pages.add(page);
                }
                fragment.viewPager.setAdapter(new ViewPagerFragmentAdapter(
                        fragment.getChildFragmentManager(), fragment.getLifecycle(), pages));
                // The mediator is created after setAdapter because attach throws if the pager has
                // no adapter. Tab i is titled from channel i, which is the same order the pages
                // were built in.
                fragment.tabLayoutMediator = new TabLayoutMediator(fragment.tabLayout, fragment.viewPager,
                        (tab, position) -> tab.setText(channels.get(position).name));
                fragment.tabLayoutMediator.attach();
                fragment.channelPanel.showState(1);
                return;
            }
            case 5: {
                NewsListFragment fragment = (NewsListFragment) this.target;
                int width = fragment.recyclerView.getWidth();
                int padding = fragment.getResources().getDimensionPixelSize(R.dimen.news_item_padding_horizontal);
                // Three images share the width after three paddings are taken off. For example, a
                // width of 1080 with a padding of 30 gives (1080 - 90) / 3 = 330 wide and 330 * 2
                // / 3 = 220 high, using integer division.
                fragment.adapter.itemWidth = (width - padding * 3) / 3;
                fragment.adapter.itemHeight = fragment.adapter.itemWidth * 2 / 3;
                fragment.loadNews(true);
                return;
            }
        }
    }
}
