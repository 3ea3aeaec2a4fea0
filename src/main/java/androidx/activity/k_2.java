package androidx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;

import app.ui.SubtitleFragmentAdapter;

import androidx.appcompat.widget.z1_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.sollelor.flashlight.ui.SplashActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import model.Channel;

import app.flashlight.fragment.NewsFragment;
import app.flashlight.fragment.NewsListFragment;
import app.flashlight.fragment.NewsTabListener;

import app.flash.PageStateView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Each id expects a particular type for b; pairing an id with the wrong object fails with
 * ClassCastException. Ids outside 0 to 5 fall to the default case.
 */
public final class k_2 implements Runnable {
    public final int a;
    public final Object b;

    public k_2(int i5, Object obj) {
        this.a = i5;
        this.b = obj;
    }

    // Runs the task selected by the id given at construction.
    @Override
    public final void run() {
        int task = this.a;
        Object target = this.b;
        switch (task) {
            case 0: {
                ComponentActivity.f_2 executor = (ComponentActivity.f_2) target;
                // The pending runnable runs at most once. It is cleared only after running, so if
                // it throws, it stays set.
                Runnable runnable = executor.b;
                if (runnable != null) {
                    runnable.run();
                    executor.b = null;
                }
                return;
            }
            case 1: {
                // Hands the stored app locales to the system once and enables the metadata holder service.
                Context context = (Context) target;
                if (Build.VERSION.SDK_INT >= 33) {
                    d.s_2.a_2 executor = d.f_2.a;
                    ComponentName componentName = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        j1.f_2 locales;
                        resolved: {
                            if (j1.a_2.a()) {
                                // Uses the first live delegate that has a context. If its locale
                                // service is null, the search ends and the empty default is used.
                                Iterator<WeakReference<d.f_2>> iterator = d.f_2.g.iterator();
                                while (true) {
                                    Object localeManager;
                                    if (iterator.hasNext()) {
                                        d.f_2 delegate = iterator.next().get();
                                        if (delegate == null) {
                                            continue;
                                        }
                                        Context delegateContext = delegate.g();
                                        if (delegateContext == null) {
                                            continue;
                                        }
                                        localeManager = delegateContext.getSystemService("locale");
                                    } else {
                                        localeManager = null;
                                    }
                                    if (localeManager != null) {
                                        LocaleList localeList = d.f_2.b_2.a(localeManager);
                                        locales = new j1.f_2(new j1.j_2(localeList));
                                        break resolved;
                                    }
                                    break;
                                }
                                locales = j1.f_2.b;
                            } else {
                                // The static value may be null, in which case the empty default
                                // applies.
                                locales = d.f_2.c_4;
                                if (locales == null) {
                                    locales = j1.f_2.b;
                                }
                            }
                        }
                        // Stored locales are written only when the system list is empty, so
                        // locales already set are never overwritten.
                        if (locales.a.isEmpty()) {
                            String storedLocales = d.s_2.b(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                d.f_2.b_2.b(localeManager, d.f_2.a_2.a(storedLocales));
                            }
                        }
                        // Flags value 1 is DONT_KILL_APP, so enabling the component does not stop
                        // the process.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every API level, even when the block above was skipped.
                d.f_2.f = true;
                return;
            }
            case 2:
                ((z1_2) target).a();
                return;
            case 3: {
                androidx.compose.ui.platform.f_2 owner = (androidx.compose.ui.platform.f_2) target;
                int ownerValue = androidx.compose.ui.platform.f_2.e;
                int composeValue = j0.x_2.a;
                throw null;
            }
            case 4: {
                // Waits up to three seconds for the application to become ready.
                SplashActivity splashActivity = (SplashActivity) target;
                int zero = SplashActivity.ZERO;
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
                    } catch (InterruptedException e5) {
                        e5.printStackTrace();
                    }
                }
                // The follow-up is posted to the container, not run on this thread.
                if (splashActivity.application.ready && o5.u_2.b_2.a.qu()) {
                    splashActivity.container.post(new d1.a_2(1, splashActivity));
                } else {
                    splashActivity.jumpToMain(true);
                }
                return;
            }
            case 5: {
                // Rebuilds the channel pages and attaches a new tab mediator.
                NewsFragment newsFragment = (NewsFragment) target;
                ArrayList channels = newsFragment.visibleChannels;
                // With no channels only the panel state changes; the existing tabs and pager are
                // left as they are.
                if (channels.isEmpty()) {
                    newsFragment.channelPanel.setState(2);
                } else {
                    // Fully detaches the old mediator, removing its adapter observer, tab listener
                    // and page callback, so it cannot keep driving the tabs.
                    TabLayoutMediator previousMediator = newsFragment.tabLayoutMediator;
                    if (previousMediator != null) {
                        RecyclerView.Adapter previousAdapter = previousMediator.d;
                        if (previousAdapter != null) {
                            TabLayoutMediator.PagerAdapterObserver previousObserver = previousMediator.h;
                            previousAdapter.a.unregisterObserver(previousObserver);
                            previousMediator.h = null;
                        }
                        TabLayoutMediator.ViewPagerOnTabSelectedListener previousTabListener = previousMediator.g;
                        previousMediator.a.G.remove(previousTabListener);
                        TabLayoutMediator.TabLayoutOnPageChangeCallback previousPageCallback = previousMediator.f;
                        previousMediator.b.c.a.remove(previousPageCallback);
                        previousMediator.g = null;
                        previousMediator.f = null;
                        previousMediator.d = null;
                        previousMediator.e = false;
                    }
                    newsFragment.tabLayoutMediator = new TabLayoutMediator(newsFragment.tabLayout,
                            newsFragment.viewPager, new NewsTabListener(newsFragment));
                    ArrayList items = newsFragment.items;
                    // The same list is cleared, refilled and handed to the new adapter.
                    items.clear();
                    for (Channel channel : (ArrayList<Channel>) channels) {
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
                    TabLayoutMediator mediator = newsFragment.tabLayoutMediator;
                    // The mediator was just created, so this guard only fires if attach is
                    // repeated on it.
                    if (mediator.e) {
                        throw new IllegalStateException("TabLayoutMediator is already attached");
                    }
                    ViewPager2 viewPager2 = mediator.b;
                    RecyclerView.Adapter adapter = viewPager2.getAdapter();
                    mediator.d = adapter;
                    if (adapter == null) {
                        throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                    }
                    mediator.e = true;
                    TabLayout tabLayout = mediator.a;
                    TabLayoutMediator.TabLayoutOnPageChangeCallback pageCallback =
                            new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
                    mediator.f = pageCallback;
                    viewPager2.c.a.add(pageCallback);
                    TabLayoutMediator.ViewPagerOnTabSelectedListener tabListener =
                            new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager2, true);
                    mediator.g = tabListener;
                    ArrayList<TabLayout.BaseOnTabSelectedListener> selectedListeners = tabLayout.G;
                    // The tab listener is added only once, even if an equal one is already
                    // registered.
                    if (!selectedListeners.contains(tabListener)) {
                        selectedListeners.add(tabListener);
                    }
                    TabLayoutMediator.PagerAdapterObserver observer = mediator.new PagerAdapterObserver();
                    mediator.h = observer;
                    mediator.d.registerAdapterDataObserver(observer);
                    mediator.a();
                    // Moves the tab indicator to the page currently shown.
                    tabLayout.setScrollPosition(viewPager2.getCurrentItem(), 0.0F, true, true);
                    newsFragment.channelPanel.setState(1);
                }
                return;
            }
            default:
                ((PageStateView) target).container.setVisibility(0);
                return;
        }
    }
}
