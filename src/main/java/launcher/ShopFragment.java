/*
 * Shows a shopping page from homeUrl in a WebView and routes every link the page tries to open.
 * Links whose scheme names a shopping or food app are handed to AppLauncherDialog. Any other link
 * opens in a separate ShopWebActivity instead of inside this view. Main-frame load errors show a
 * bundled error page. JavaScript prompts starting with "cmd/" are handled as commands, and
 * "cmd/reload" reloads the home page.
 */
package launcher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sollelor.flashlight.R;
import cn.sollelor.flashlight.ui.shop.ShopWebActivity;

import app.flashlight.fragment.PageTrackingFragment;

public class ShopFragment extends PageTrackingFragment {
    public View rootView;
    public WebView webView;

    public final String homeUrl = "https://shop.example/daogou/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework adds the
        // returned view itself.
        rootView = inflater.inflate(R.layout.fragment_shop, container, false);
        //在rootView中寻找控件，记得指定控件所在的rootView中
        webView = rootView.findViewById(R.id.webView);
        //网页设置相关
        WebSettings settings = webView.getSettings();
        //使用Javascript
        settings.setJavaScriptEnabled(true);
        //默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DomStorage缓存
        settings.setDomStorageEnabled(true);

        // Sets a plain white background behind the page.
        webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The scheme is the text before the first "://", or empty for a link without one
                // (tel:, mailto:). The branches below compare it ignoring case.
                String scheme = url.substring(0, Math.max(0, url.indexOf("://")));
                if (scheme.equalsIgnoreCase("taobao")) {
                    AppLauncherDialog.openTaobao(getContext(), url.substring(scheme.length() + 3));
                } else if (scheme.equalsIgnoreCase("openApp.jdMobile")) {
                    AppLauncherDialog.openJingdong(getContext(), url);
                } else if (scheme.equalsIgnoreCase("pinduoduo")) {
                    AppLauncherDialog.openPinduoduo(getContext(), url);
                } else if (scheme.equalsIgnoreCase("snssdk1128")) {
                    AppLauncherDialog.openDouyin(getContext(), url);
                } else if (scheme.equalsIgnoreCase("imeituan")) {
                    AppLauncherDialog.openMeituan(getContext(), url);
                } else {
                    Intent intent = new Intent(getContext(), ShopWebActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
                // Returning true stops the WebView from loading any link itself, plain http ones
                // included.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures swap in the error page; a failed image or script inside
                // a page leaves the page as it is.
                if (request.isForMainFrame()) {
                    webView.loadUrl("file:///android_asset/html/webViewError.html");
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                if (message.equals("cmd/reload")) {
                    webView.loadUrl(homeUrl);
                    // Resolves the page's prompt call with an empty string, so no dialog is shown.
                    result.confirm("");
                    return true;
                }
                // Other "cmd/" messages with text after the prefix are swallowed silently; exactly
                // "cmd/" is length 4 and falls through to the default handling.
                if (message.length() > 4 && message.substring(0, 4).equals("cmd/")) {
                    result.confirm("");
                    return true;
                }
                // Non-command prompts get WebChromeClient's default behavior.
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        });

        webView.loadUrl(homeUrl);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final String getPageName() {
        return "导购Fragment";
    }
}
