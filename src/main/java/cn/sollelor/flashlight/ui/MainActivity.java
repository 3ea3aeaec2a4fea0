/*
 * Hosts six bottom-bar tabs, each a TabItem tying a row's icon and label to a fragment and a tag.
 * onCreate reuses any fragments the fragment manager restored under those tags, builds the tabs,
 * and calls switchTab with the saved or default tag. switchTab recolours the bars, hides the old
 * fragment, and shows or adds the new one. onSaveInstanceState stores currentTag so the same tab
 * returns after recreation. onCreate also starts a background update check at most every three
 * days, and hides the news and shop red dots when they were clicked today.
 */
package cn.sollelor.flashlight.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.view.ViewCompat;

import callbacks.BottomInsetsListener;
import callbacks.TopInsetsListener;
import common.CalendarUtils;
import cn.sollelor.flashlight.R;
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

public class MainActivity extends TrackedPageActivity {
    /**
     * Fragment shown now; switchTab hides it before showing the next one. On a fresh start it is
     * null until the first switch.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    /**
     * Colour of unselected tabs; switchTab replaces it on each call, with near-black on the news
     * tab and the theme text colour elsewhere.
     */
    public int inactiveColor;
    public LinearLayout topBar;
    public LinearLayout bottomBar;
    public PrefsStore prefs;
    public View newsBadge;
    public View shopBadge;
    /**
     * TabItem entries in bottom-bar order; switchTab walks all of them to colour each one and to
     * find the one whose tag matches.
     */
    public final ArrayList tabs = new ArrayList();
    /**
     * Starts at the flash tab tag so a fresh start opens that tab; onCreate overwrites it with the
     * saved tag after recreation.
     */
    public String currentTag = "tag_fragment_flash";
    /**
     * Selected tab colour; it is zero until onCreate reads colorPrimary, so switchTab must not run
     * before that.
     */
    public int activeColor = 0;

    /**
     * Binds one bottom-bar row's icon and label to its fragment and tag; the constructor gives the
     * row a click listener that holds this item.
     */
    public final class TabItem {
        public final Fragment fragment;
        public final ImageView icon;
        public final TextView label;
        public final String tag;
        public final MainActivity activity = MainActivity.this;

        public TabItem(String tag, LinearLayout row, ImageView icon, TextView label, Fragment fragment) {
            this.tag = tag;
            this.icon = icon;
            this.label = label;
            this.fragment = fragment;
            row.setOnClickListener(new RoutingClickListener(0, this));
        }
    }

    /**
     * Recolours every tab and shows the fragment of the tab with the given tag. A tag that
     * matches no tab leaves all tabs inactive and the shown fragment unchanged.
     */
    public final void switchTab(String tag) {
        int color;
        // The news tab gets white bars, setLightStatusBar(true) and near-black inactive text;
        // every other tab gets the theme bar colours and the theme text colour.
        if (tag.equals("tag_fragment_news")) {
            StatusBarHelper.setLightStatusBar(this, true);
            this.topBar.setBackgroundColor(Color.WHITE);
            this.bottomBar.setBackgroundColor(Color.WHITE);
            color = Color.parseColor("#1A1A1A");
        } else {
            StatusBarHelper.setLightStatusBar(this, false);
            this.topBar.setBackgroundColor(getColor(R.color.themes));
            this.bottomBar.setBackgroundColor(getColor(R.color.bottom_nav_background));
            color = getResources().getColor(R.color.text_primary, getTheme());
        }
        // Set before the loop so every unselected tab in this pass uses the colour that matches
        // the new tab.
        this.inactiveColor = color;
        Iterator it = this.tabs.iterator();
        while (it.hasNext()) {
            TabItem tabItem = (TabItem) it.next();
            boolean selected = tag.equals(tabItem.tag);
            TextView textView = tabItem.label;
            ImageView imageView = tabItem.icon;
            if (selected) {
                imageView.setColorFilter(this.activeColor);
                textView.setTextColor(this.activeColor);
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                Fragment fragment = this.currentFragment;
                // Null only on a fresh start before any tab was shown, when there is nothing to
                // hide.
                if (fragment != null) {
                    transaction.hide(fragment);
                }
                Fragment tabFragment = tabItem.fragment;
                // A fragment that was restored or shown before is already added and only needs
                // showing. A new one is added under its tag, which is what findFragmentByTag looks
                // up after recreation.
                if (tabFragment.isAdded()) {
                    transaction.show(tabFragment);
                } else {
                    transaction.add(R.id.main_nav_fragment, tabItem.fragment, tabItem.tag);
                }
                // Recorded before the commit so that onSaveInstanceState saves this tab.
                this.currentFragment = tabFragment;
                this.currentTag = tabItem.tag;
                transaction.commit();
            } else {
                imageView.setColorFilter(this.inactiveColor);
                textView.setTextColor(this.inactiveColor);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Fragment flashFragment;
        Fragment screenFragment;
        Fragment subtitleFragment;
        Fragment newsFragment;
        Fragment shopFragment;
        Fragment settingFragment;
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_main);
        View mainView = findViewById(R.id.main);
        TopInsetsListener topInsetsListener = new TopInsetsListener();
        ViewCompat.setOnApplyWindowInsetsListener(mainView, topInsetsListener);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bottom_nav_bar), new BottomInsetsListener());
        this.prefs = new PrefsStore(this);
        this.inactiveColor = getResources().getColor(R.color.text_primary, getTheme());
        this.activeColor = getResources().getColor(R.color.colorPrimary, getTheme());
        // The view with id main doubles as the top bar that switchTab recolours.
        this.topBar = (LinearLayout) findViewById(R.id.main);
        this.bottomBar = (LinearLayout) findViewById(R.id.bottom_nav_bar);
        this.fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has restored the fragments already added, so they
        // are looked up by tag and reused rather than duplicated. A tab never shown before finds
        // null and gets a new fragment below.
        if (bundle != null) {
            flashFragment = this.fragmentManager.findFragmentByTag("tag_fragment_flash");
            screenFragment = this.fragmentManager.findFragmentByTag("tag_fragment_screen");
            subtitleFragment = this.fragmentManager.findFragmentByTag("tag_fragment_subtitle");
            newsFragment = this.fragmentManager.findFragmentByTag("tag_fragment_news");
            shopFragment = this.fragmentManager.findFragmentByTag("tag_fragment_SHOP");
            settingFragment = this.fragmentManager.findFragmentByTag("tag_fragment_setting");
            // The tag saved by onSaveInstanceState; currentFragment becomes the restored fragment
            // with that tag so switchTab can hide it.
            String savedTag = bundle.getString("current_nav_tag");
            this.currentTag = savedTag;
            this.currentFragment = this.fragmentManager.findFragmentByTag(savedTag);
        } else {
            flashFragment = null;
            screenFragment = null;
            subtitleFragment = null;
            newsFragment = null;
            shopFragment = null;
            settingFragment = null;
        }
        // Each tab reuses its restored fragment when one was found and otherwise creates a new
        // one. The tags here must match the ones looked up above.
        this.tabs.add(new TabItem("tag_fragment_flash", (LinearLayout) findViewById(R.id.bottom_nav_flash), (ImageView) findViewById(R.id.bottom_nav_flash_icon), (TextView) findViewById(R.id.bottom_nav_flash_title), flashFragment != null ? flashFragment : new FlashlightFragment()));
        this.tabs.add(new TabItem("tag_fragment_screen", (LinearLayout) findViewById(R.id.bottom_nav_screen), (ImageView) findViewById(R.id.bottom_nav_screen_icon), (TextView) findViewById(R.id.bottom_nav_screen_title), screenFragment != null ? screenFragment : new ScreenLightFragment()));
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottom_nav_subtitle);
        ImageView imageView = (ImageView) findViewById(R.id.bottom_nav_subtitle_icon);
        TextView textView = (TextView) findViewById(R.id.bottom_nav_subtitle_title);
        if (subtitleFragment == null) {
            subtitleFragment = new MarqueeFragment();
        }
        this.tabs.add(new TabItem("tag_fragment_subtitle", linearLayout, imageView, textView, subtitleFragment));
        this.tabs.add(new TabItem("tag_fragment_news", (LinearLayout) findViewById(R.id.bottom_nav_news), (ImageView) findViewById(R.id.bottom_nav_news_icon), (TextView) findViewById(R.id.bottom_nav_news_title), newsFragment != null ? newsFragment : new NewsFragment()));
        this.tabs.add(new TabItem("tag_fragment_SHOP", (LinearLayout) findViewById(R.id.bottom_nav_shop), (ImageView) findViewById(R.id.bottom_nav_shop_icon), (TextView) findViewById(R.id.bottom_nav_shop_title), shopFragment != null ? shopFragment : new ShopFragment()));
        this.tabs.add(new TabItem("tag_fragment_setting", (LinearLayout) findViewById(R.id.bottom_nav_setting), (ImageView) findViewById(R.id.bottom_nav_setting_icon), (TextView) findViewById(R.id.bottom_nav_setting_title), settingFragment != null ? settingFragment : new SettingsFragment()));
        // Shows the default or restored tab and colours all rows. The tabs must be built first,
        // because switchTab only acts on entries already in tabs.
        switchTab(this.currentTag);
        long lastCheckTime = 0;
        // A missing or unparseable time counts as never checked, so the first start checks and
        // stores the time.
        String lastCheck = this.prefs.get("last_check_update_time");
        if (lastCheck != null) {
            try {
                lastCheckTime = Long.parseLong(lastCheck);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        long now = System.currentTimeMillis();
        // Check for updates at most once every three days
        if (lastCheckTime < now - 259200000) {
            UpdateChecker updateChecker = new UpdateChecker(this);
            // A background check starts only when this checker has no check running, and it starts
            // with showToast cleared.
            if (!updateChecker.checkRunning) {
                updateChecker.showToast = false;
                updateChecker.checkRunning = true;
                new Thread(new UpdateTask(2, updateChecker)).start();
            }
            // The time is stored whether or not a new check thread was started, so the three-day
            // wait restarts either way.
            this.prefs.put("last_check_update_time", String.valueOf(System.currentTimeMillis()));
        }
        this.newsBadge = findViewById(R.id.bottom_nav_news_red_dot);
        Calendar newsClickDay = Calendar.getInstance();
        String newsClick = this.prefs.get("click_news_time");
        long newsClickTime = 0;
        if (newsClick != null) {
            try {
                newsClickTime = Long.parseLong(newsClick);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A missing or unparseable value leaves 0, a day other than today, so the dot keeps the
        // visibility the layout gives it.
        newsClickDay.setTimeInMillis(newsClickTime);
        Calendar today = Calendar.getInstance();
        // Both calendars are cut to the start of their day so only the date is compared; a click
        // at any time today hides the news dot.
        CalendarUtils.truncateToDay(newsClickDay);
        CalendarUtils.truncateToDay(today);
        if (newsClickDay.getTimeInMillis() == today.getTimeInMillis()) {
            this.newsBadge.setVisibility(View.GONE);
        }
        this.shopBadge = findViewById(R.id.bottom_nav_shop_red_dot);
        Calendar shopClickDay = Calendar.getInstance();
        String shopClick = this.prefs.get("click_shop_time");
        long shopClickTime = 0;
        if (shopClick != null) {
            try {
                shopClickTime = Long.parseLong(shopClick);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        shopClickDay.setTimeInMillis(shopClickTime);
        // today still holds the truncated start of the day, so it is reused for the shop badge.
        CalendarUtils.truncateToDay(shopClickDay);
        if (shopClickDay.getTimeInMillis() == today.getTimeInMillis()) {
            this.shopBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back turns the torch off while the torch or SOS is active. The event still goes to
        // super, so normal back handling follows.
        if (keyCode == KeyEvent.KEYCODE_BACK && (FlashUtil.torchOn || FlashUtil.sosRunning)) {
            FlashUtil.setTorch(false);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public final String getPageName() {
        return "主页面";
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate to restore the selected tab and find its fragment by tag.
        bundle.putString("current_nav_tag", this.currentTag);
    }
}
