/*
 * Displays a web page in a WebView, taking the address from the launching intent's "url" extra and
 * copying each page title into the header. The header is built before the extra is checked, so it
 * exists even when nothing loads.
 */
package cn.sollelor.flashlight.ui.shop;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.flash.HeaderView;

import cn.sollelor.flashlight.R;

import listeners.TrackedPageActivity;

/**
 * Shows a page the shop tab hands off, named by the "url" extra. Links load in this page. With no
 * extra, the layout stays blank.
 */
public class ShopWebActivity extends TrackedPageActivity {
    public HeaderView titleHelper;

    @Override
    public final String getPageName() {
        return "ShopWebView";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_web);
        // Created before the url check because the WebChromeClient below writes every received
        // title into its titleView.
        titleHelper = new HeaderView(this, null);
        String url = getIntent().getStringExtra("url");
        if (url == null) return;
        WebView webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is passed on as an empty string.
                titleHelper.titleView.setText(title == null ? "" : title);
            }
        });
        webView.loadUrl(url);
    }
}
