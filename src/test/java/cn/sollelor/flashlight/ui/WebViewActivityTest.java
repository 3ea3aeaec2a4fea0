/*
 * Robolectric tests of WebViewActivity. The "url" extra is loaded into the WebView, and the page
 * title sent to the chrome client becomes the action bar title. Link navigation is not loaded in
 * place; it starts a new WebViewActivity with that url. A page's file chooser request starts a
 * pick for result with request code 10000, and the result, or null on cancel, goes back to the
 * page's callback.
 */
package cn.sollelor.flashlight.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import cn.sollelor.flashlight.R;

/** The web page that settings rows and the agreement links open. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * setup runs the whole lifecycle, so the url is already loaded when this returns.
     */
    private WebViewActivity open(String url) {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void showsThePageItsTitleAndOpensLinksInANewPage() {
        WebViewActivity activity = open("https://example.org/terms");
        WebView view = activity.findViewById(R.id.web_view);
        ShadowWebView web = shadowOf(view);
        assertEquals("https://example.org/terms", web.getLastLoadedUrl());
        // ShadowWebView calls no clients itself, so the test calls them directly as the page
        // would.
        web.getWebChromeClient().onReceivedTitle(view, "Terms");
        assertEquals("Terms", ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());

        // Returning true tells the WebView not to load the link; the last loaded url therefore
        // stays the first page.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/privacy"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://example.org/privacy", next.getStringExtra("url"));
        assertEquals("https://example.org/terms", web.getLastLoadedUrl());

        activity.findViewById(R.id.action_bar_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedImageReachesThePageAndACancelAnswersNull() {
        WebViewActivity activity = open("https://example.org/upload");
        WebView view = activity.findViewById(R.id.web_view);
        // Arrays let the lambdas write results out; round 0 returns an image with RESULT_OK, round
        // 1 cancels.
        Uri[][] got = new Uri[2][];
        boolean[] answered = new boolean[2];
        for (int i = 0; i < 2; i++) {
            // The lambda needs an effectively final copy of the loop index.
            int n = i;
            ValueCallback<Uri[]> callback = value -> { got[n] = value; answered[n] = true; };
            shadowOf(view).getWebChromeClient().onShowFileChooser(view, callback, null);
            ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(10000, request.requestCode);
            // The started intent wraps the pick intent in its EXTRA_INTENT extra.
            Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            Uri image = Uri.parse("content://media/external/images/media/" + i);
            // receiveResult matches the pending request by its intent; round 1 sends data too, yet
            // a cancel must still answer null.
            shadowOf(activity).receiveResult(request.intent, i == 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                    new Intent().setData(image));
        }
        assertArrayEquals(new Uri[]{Uri.parse("content://media/external/images/media/0")}, got[0]);
        // Without this check a callback that is never called would also leave got[1] null.
        assertTrue(answered[1]);
        assertNull(got[1]);
    }
}
