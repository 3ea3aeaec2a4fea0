/*
 * Robolectric tests of the shop tab inside MainActivity. Each test first calls openShop, which
 * fills the shared activity, view and web fields. Links the tab's WebView tries to open go one of
 * two ways: ordinary links, including a scheme with no "://", are handed to ShopWebActivity in its
 * "url" extra. Links with a known app scheme start ACTION_VIEW only when that app's package is
 * installed, and otherwise show a dialog naming the app. A main-frame load error loads the bundled
 * error page, whose JavaScript prompts can close it or reload the home url.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.MainActivity;
import cn.sollelor.flashlight.ui.shop.ShopWebActivity;

/** The shop tab, its app links and the pages it hands off. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    /**
     * The url the tab loads first and the one a reload prompt returns to.
     */
    private static final String HOME = "https://shop.example/daogou/";
    private static final String ERROR_PAGE = "file:///android_asset/html/webViewError.html";
    private MainActivity activity;
    private WebView view;
    private ShadowWebView web;

    /** Opens the shop tab from the main screen. */
    private void openShop() {
        // Clicking the bottom navigation item and idling attaches the shop tab, so the WebView can
        // be found afterwards.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.bottom_nav_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view = activity.findViewById(R.id.webView);
        web = shadowOf(view);
    }

    /** The TextView under view that shows text, or null. */
    private static TextView find(View view, String text) {
        // contentEquals compares the text whatever CharSequence type the TextView holds, such as a
        // Spannable.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        // Depth first in child order, so the first match wins; the loop condition ends at once on
        // a view that is not a ViewGroup, and null means no match anywhere below.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void shopTabLoadsHomeAndOpensOtherLinksInShopWebActivity() {
        openShop();
        assertEquals(HOME, web.getLastLoadedUrl());
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://shop.example/item/7"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/item/7", next.getStringExtra("url"));
        // A link with no "://" after its scheme goes the same way.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        // The captured intent itself builds ShopWebActivity, which checks the handoff from both
        // sides.
        ShopWebActivity page = Robolectric.buildActivity(ShopWebActivity.class, next).setup().get();
        WebView pageView = page.findViewById(R.id.web_view);
        assertEquals("https://shop.example/item/7", shadowOf(pageView).getLastLoadedUrl());
        shadowOf(pageView).getWebChromeClient().onReceivedTitle(pageView, "Item");
        assertEquals("Item", ((TextView) page.findViewById(R.id.action_bar_title)).getText().toString());
    }

    @Test
    public void appLinksOpenTheInstalledAppOrSayItIsMissing() {
        openShop();
        // Columns: the link, the package that must be installed, the app name shown in the dialog,
        // and the expected data string when it is not the link itself. In the first row the link
        // carries an https address after its scheme, written without ':', and the started intent
        // must carry that address with its ':' restored.
        String[][] links = {
                {"taobao://https//s.taobao.com/x", "com.taobao.taobao", "淘宝", "https://s.taobao.com/x"},
                {"openApp.jdMobile://virtual?p=1", "com.jingdong.app.mall", "京东", null},
                {"pinduoduo://com.xunmeng.pinduoduo/goods", "com.xunmeng.pinduoduo", "拼多多", null},
                {"snssdk1128://aweme/detail/1", "com.ss.android.ugc.aweme", "抖音", null},
                {"imeituan://www.meituan.com/web", "com.sankuai.meituan", "美团", null}};
        for (String[] link : links) {
            // Before the package is installed: the link is still consumed, a dialog with the app's
            // name appears and no activity starts.
            assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, link[0]));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(find(dialog.getWindow().getDecorView(), "未安装" + link[2] + "，请先安装") != null);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The dialog's button must close it.
            find(dialog.getWindow().getDecorView(), "确定").performClick();
            assertFalse(dialog.isShowing());

            // installPackage makes the package known to the package manager, so the same link now
            // takes the installed-app path.
            PackageInfo app = new PackageInfo();
            app.packageName = link[1];
            app.applicationInfo = new ApplicationInfo();
            app.applicationInfo.packageName = link[1];
            shadowOf(activity.getPackageManager()).installPackage(app);
            web.getWebViewClient().shouldOverrideUrlLoading(view, link[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[3] != null ? link[3] : link[0], intent.getDataString());
            // The latest dialog is still the earlier one, so no new dialog came up for an
            // installed app.
            assertEquals(dialog, ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void mainFrameErrorShowsErrorPageAndReloadPromptGoesHome() {
        openShop();
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // An error for a subresource is ignored, so the home page stays the last load.
        web.getWebViewClient().onReceivedError(view, request(false), error);
        assertEquals(HOME, web.getLastLoadedUrl());
        // Only a main-frame error replaces the page with the error page.
        web.getWebViewClient().onReceivedError(view, request(true), error);
        assertEquals(ERROR_PAGE, web.getLastLoadedUrl());

        // Both prompt commands must report themselves handled; close leaves the error page loaded,
        // while reload loads HOME again.
        assertTrue(web.getWebChromeClient().onJsPrompt(view, ERROR_PAGE, "cmd/close", "", new JsPromptResult(r -> { })));
        assertEquals(ERROR_PAGE, web.getLastLoadedUrl());
        assertTrue(web.getWebChromeClient().onJsPrompt(view, ERROR_PAGE, "cmd/reload", "", new JsPromptResult(r -> { })));
        assertEquals(HOME, web.getLastLoadedUrl());
    }

    /**
     * Only isForMainFrame varies between calls; the url is always HOME.
     */
    private static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(HOME); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
