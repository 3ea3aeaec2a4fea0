package androidx.activity;

import android.os.Bundle;
import android.view.View;

import app.ui.SubtitleFragmentAdapter;

import androidx.fragment.app.Fragment;

import cn.sollelor.flashlight.ui.SplashActivity;

import com.google.android.material.tabs.TabLayoutMediator;

import model.Channel;

import app.flashlight.fragment.NewsFragment;
import app.flashlight.fragment.NewsListFragment;
import app.flashlight.fragment.NewsTabListener;

import app.flash.PageStateView;

import java.util.ArrayList;

/**
 * Each id expects a particular type for the target; pairing an id with the wrong object fails with
 * ClassCastException. Ids other than 4 and 5 fall to the default case.
 */
public final class ScreenTask implements Runnable {
    public final int action;
    public final Object target;

    public ScreenTask(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // Runs the task selected by the id given at construction.
    @Override
    public final void run() {
        switch (this.action) {
            case 4: {
                // Waits up to three seconds for the application to become ready.
                SplashActivity splashActivity = (SplashActivity) target;
                while (true) {
                    long elapsed = System.currentTimeMillis() - splashActivity.startTime;
                    // A negative elapsed time (the clock moved back) also ends the wait. Polling
                    // every 300 ms, this blocks the running thread for at most about three
                    // seconds.
                    if (elapsed < 0L || elapsed >= 3000L || splashActivity.application.ready) {
                        break;
                    }
                    try {
                        Thread.sleep(300L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // The follow-up is posted to the container, not run on this thread.
                if (splashActivity.application.ready && o5.u_2.b_2.a.qu()) {
                    splashActivity.container.post(new d1.SplashAdTask(1, splashActivity));
                } else {
                    splashActivity.jumpToMain(true);
                }
                return;
            }
            case 5: {
                // Rebuilds the channel pages and attaches a new tab mediator.
                NewsFragment newsFragment = (NewsFragment) target;
                ArrayList<Channel> channels = newsFragment.visibleChannels;
                // With no channels only the panel state changes; the existing tabs and pager are
                // left as they are.
                if (channels.isEmpty()) {
                    newsFragment.channelPanel.showState(2);
                } else {
                    // Fully detaches the old mediator, removing its adapter observer, tab listener
                    // and page callback, so it cannot keep driving the tabs.
                    TabLayoutMediator previousMediator = newsFragment.tabLayoutMediator;
                    if (previousMediator != null) {
                        previousMediator.detach();
                    }
                    newsFragment.tabLayoutMediator = new TabLayoutMediator(newsFragment.tabLayout,
                            newsFragment.viewPager, new NewsTabListener(newsFragment));
                    ArrayList items = newsFragment.items;
                    // The same list is cleared, refilled and handed to the new adapter.
                    items.clear();
                    for (Channel channel : channels) {
                        long channelId = channel.id;
                        String channelName = channel.name;
                        Fragment newsListFragment = new NewsListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putLong("channelId", channelId);
                        bundle.putString("channelName", channelName);
                        newsListFragment.setArguments(bundle);
                        items.add(newsListFragment);
                    }
                    SubtitleFragmentAdapter subtitleFragmentAdapter = new SubtitleFragmentAdapter(
                            newsFragment.getChildFragmentManager(), newsFragment.getLifecycle(), items);
                    // The adapter must be set before attaching; the attach below throws if the
                    // pager has none.
                    newsFragment.viewPager.setAdapter(subtitleFragmentAdapter);
                    // Attaching fills the tabs from the adapter and moves the tab indicator to the
                    // page currently shown.
                    newsFragment.tabLayoutMediator.attach();
                    newsFragment.channelPanel.showState(1);
                }
                return;
            }
            default:
                ((PageStateView) target).container.setVisibility(View.VISIBLE);
                return;
        }
    }
}
