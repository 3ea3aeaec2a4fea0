package cn.sollelor.flashlight.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.BottomInsetsListener;
import callbacks.TopInsetsListener;
import common.CalendarUtils;
import compat.ViewHelper;
import app.flash.FlashUtil;
import app.flash.StatusBarHelper;
import app.flashlight.fragment.FlashlightFragment;
import app.flashlight.fragment.MarqueeFragment;
import app.flashlight.fragment.NewsFragment;
import app.flashlight.fragment.ScreenLightFragment;
import app.flashlight.fragment.SettingsFragment;
import launcher.ShopFragment;
import listeners.RoutingClickListener;
import listeners.TrackedPageActivity;
import prefs.PrefsStore;
import tasks.UpdateTask;
import app.update.UpdateChecker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * Bottom-tab host. Each tab pairs a tag with a fragment, and the tag decides which fragment is
 * shown.
 */
public class MainActivity extends TrackedPageActivity {
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public int inactiveColor;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public PrefsStore prefs;
    public View newsBadge;
    public View shopBadge;
    /**
     * Filled in onCreate in tab-row order. switchTab walks it and matches by tag, so every tag
     * must be unique.
     */
    public final ArrayList tabs = new ArrayList();
    /**
     * The flash tab is selected on a fresh start. A restored state overwrites this in onCreate.
     */
    public String currentTag = "tag_fragment_flash";
    public static final int DEFAULT_INDEX = 0;
    public int activeColor = 0;

    /**
     * One bottom tab: its row, icon, label and fragment, plus the tag used both to select it and
     * to find its fragment after recreation.
     */
    public final class TabItem {
        public final Fragment fragment;
        public final ImageView icon;
        public final TextView label;
        public final String tag;
        public final MainActivity activity = MainActivity.this;

        public TabItem(String str, LinearLayout linearLayout, ImageView imageView, TextView textView, Fragment fragment) {
            this.tag = str;
            this.icon = imageView;
            this.label = textView;
            this.fragment = fragment;
            // The row's click listener receives this item, so there is one listener per tab.
            linearLayout.setOnClickListener(new RoutingClickListener(0, this));
        }
    }

    /**
     * Recolours every tab and shows the fragment of the tab whose tag equals str. A tag that
     * matches no tab leaves all tabs inactive and the shown fragment unchanged.
     */
    public final void switchTab(String str) {
        int color;
        // The news tab uses white bars with dark inactive icons. Every other tab restores the
        // themed colours.
        if (str.equals("tag_fragment_news")) {
            StatusBarHelper.setLightStatusBar(this, true);
            this.topBar.setBackgroundColor(Color.WHITE);
            this.bottomBar.setBackgroundColor(Color.WHITE);
            color = Color.parseColor("#1A1A1A");
        } else {
            StatusBarHelper.setLightStatusBar(this, false);
            this.topBar.setBackgroundColor(getColor(2131034390));
            this.bottomBar.setBackgroundColor(getColor(2131034147));
            color = getResources().getColor(2131034388, getTheme());
        }
        // Set before the loop so the inactive tabs pick up the colour chosen for this tab.
        this.inactiveColor = color;
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            TabItem tabItem = (TabItem) it.next();
            boolean equals = str.equals(tabItem.tag);
            TextView textView = tabItem.label;
            ImageView imageView = tabItem.icon;
            if (equals) {
                imageView.setColorFilter(this.activeColor);
                textView.setTextColor(this.activeColor);
                // One transaction per switch, so the outgoing and incoming fragments change
                // together.
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                Fragment fragment = this.currentFragment;
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                Fragment fragment2 = tabItem.fragment;
                String str2 = tabItem.tag;
                // A fragment already added, including one restored after recreation, is reused
                // rather than added a second time under the same tag.
                if (fragment2.isAdded()) {
                    transaction.show(fragment2);
                } else {
                    transaction.add(2131231027, tabItem.fragment, tabItem.tag);
                }
                // Recorded before the commit so onSaveInstanceState saves the tab just selected.
                this.currentFragment = fragment2;
                this.currentTag = str2;
                transaction.commit();
            } else {
                imageView.setColorFilter(this.inactiveColor);
                textView.setTextColor(this.inactiveColor);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Fragment fragment;
        Fragment fragment2;
        Fragment fragment3;
        Fragment fragment4;
        Fragment fragment5;
        Fragment fragment6;
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        getWindow().addFlags(134217728);
        setContentView(2131427356);
        View findViewById = findViewById(2131231026);
        TopInsetsListener topInsetsListener = new TopInsetsListener();
        WeakHashMap weakHashMap = ViewHelper.animators;
        ViewHelper.Impl.setOnApplyWindowInsetsListener(findViewById, topInsetsListener);
        ViewHelper.Impl.setOnApplyWindowInsetsListener(findViewById(2131230821), new BottomInsetsListener());
        this.prefs = new PrefsStore(this);
        this.inactiveColor = getResources().getColor(2131034388, getTheme());
        this.activeColor = getResources().getColor(2131034171, getTheme());
        this.topBar = (LinearLayout) findViewById(2131231026);
        this.bottomBar = (LinearLayout) findViewById(2131230821);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.fragmentManager = supportFragmentManager;
        // After recreation the manager has already restored the tab fragments under their tags.
        // Looking them up keeps a second copy from being added beside each one.
        if (bundle != null) {
            fragment = supportFragmentManager.findFragmentByTag("tag_fragment_flash");
            fragment2 = this.fragmentManager.findFragmentByTag("tag_fragment_screen");
            fragment3 = this.fragmentManager.findFragmentByTag("tag_fragment_subtitle");
            fragment4 = this.fragmentManager.findFragmentByTag("tag_fragment_news");
            fragment5 = this.fragmentManager.findFragmentByTag("tag_fragment_SHOP");
            fragment6 = this.fragmentManager.findFragmentByTag("tag_fragment_setting");
            // Written by onSaveInstanceState. The fragment found for it is the one switchTab will
            // swap out.
            String string = bundle.getString("current_nav_tag");
            this.currentTag = string;
            this.currentFragment = this.fragmentManager.findFragmentByTag(string);
        } else {
            fragment = null;
            fragment2 = null;
            fragment3 = null;
            fragment4 = null;
            fragment5 = null;
            fragment6 = null;
        }
        // This order fixes the iteration order in switchTab. A new fragment is created only for a
        // tag that was not restored.
        this.tabs.add(new TabItem("tag_fragment_flash", (LinearLayout) findViewById(2131230822), (ImageView) findViewById(2131230823), (TextView) findViewById(2131230824), fragment != null ? fragment : new FlashlightFragment()));
        this.tabs.add(new TabItem("tag_fragment_screen", (LinearLayout) findViewById(2131230829), (ImageView) findViewById(2131230830), (TextView) findViewById(2131230831), fragment2 != null ? fragment2 : new ScreenLightFragment()));
        ArrayList arrayList2 = this.tabs;
        LinearLayout linearLayout = (LinearLayout) findViewById(2131230839);
        ImageView imageView = (ImageView) findViewById(2131230840);
        TextView textView = (TextView) findViewById(2131230841);
        if (fragment3 == null) {
            fragment3 = new MarqueeFragment();
        }
        arrayList2.add(new TabItem("tag_fragment_subtitle", linearLayout, imageView, textView, fragment3));
        this.tabs.add(new TabItem("tag_fragment_news", (LinearLayout) findViewById(2131230825), (ImageView) findViewById(2131230826), (TextView) findViewById(2131230828), fragment4 != null ? fragment4 : new NewsFragment()));
        this.tabs.add(new TabItem("tag_fragment_SHOP", (LinearLayout) findViewById(2131230835), (ImageView) findViewById(2131230836), (TextView) findViewById(2131230838), fragment5 != null ? fragment5 : new ShopFragment()));
        this.tabs.add(new TabItem("tag_fragment_setting", (LinearLayout) findViewById(2131230832), (ImageView) findViewById(2131230833), (TextView) findViewById(2131230834), fragment6 != null ? fragment6 : new SettingsFragment()));
        // Applies the colours and shows the fragment for the saved or default tag.
        switchTab(this.currentTag);
        PrefsStore prefsStore = this.prefs;
        long currentTimeMillis = 0;
        // A missing or unparseable time counts as never checked, so the first start checks and
        // stores the time.
        String a = prefsStore.get("last_check_update_time");
        if (a != null) {
            try {
                currentTimeMillis = Long.parseLong(a);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // 259200000 ms is 3 days × 86,400,000 ms per day.
        long currentTimeMillis2 = System.currentTimeMillis();
        // Check for updates at most once every three days
        if (currentTimeMillis < currentTimeMillis2 - 259200000) {
            UpdateChecker updateChecker = new UpdateChecker(this);
            // A background check starts only when this checker is not already marked as needing
            // one, and it starts with showToast cleared.
            if (!updateChecker.checkRunning) {
                updateChecker.showToast = false;
                updateChecker.checkRunning = true;
                new Thread(new UpdateTask(2, updateChecker)).start();
            }
            // The time is stored whenever the interval has passed, whether or not a thread was
            // started.
            long currentTimeMillis3 = System.currentTimeMillis();
            prefsStore.put("last_check_update_time", String.valueOf(currentTimeMillis3));
        }
        this.newsBadge = findViewById(2131230827);
        Calendar calendar = Calendar.getInstance();
        String a2 = this.prefs.get("click_news_time");
        // With no stored click the time stays 0, the epoch, which never falls on today, so the
        // badge stays visible.
        long j = 0;
        if (a2 != null) {
            try {
                j = Long.parseLong(a2);
            } catch (NumberFormatException e2) {
                e2.printStackTrace();
            }
        }
        calendar.setTimeInMillis(j);
        Calendar calendar2 = Calendar.getInstance();
        // Both calendars are cut to the start of their day, so equal values mean the same calendar
        // day.
        CalendarUtils.truncateToDay(calendar);
        CalendarUtils.truncateToDay(calendar2);
        // The badge is hidden only when the news tab was clicked earlier today.
        if (calendar.getTimeInMillis() == calendar2.getTimeInMillis()) {
            this.newsBadge.setVisibility(8);
        }
        this.shopBadge = findViewById(2131230837);
        Calendar calendar3 = Calendar.getInstance();
        String a3 = this.prefs.get("click_shop_time");
        long j2 = 0;
        if (a3 != null) {
            try {
                j2 = Long.parseLong(a3);
            } catch (NumberFormatException e3) {
                e3.printStackTrace();
            }
        }
        calendar3.setTimeInMillis(j2);
        // calendar2 still holds the truncated start of today, so it is reused for the shop badge.
        CalendarUtils.truncateToDay(calendar3);
        if (calendar3.getTimeInMillis() == calendar2.getTimeInMillis()) {
            this.shopBadge.setVisibility(8);
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // When this key arrives while the torch or SOS is on, the torch is switched off first. The
        // default handling still runs afterwards.
        if (i == 4 && (FlashUtil.torchOn || FlashUtil.sosRunning)) {
            FlashUtil.setTorch(false);
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final String getPageName() {
        return "主页面";
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate to reselect this tab and find its fragment.
        bundle.putString("current_nav_tag", this.currentTag);
    }
}
