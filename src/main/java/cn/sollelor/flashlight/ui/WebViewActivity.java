/*
 * Shows the page named by the "url" extra in a WebView, with JavaScript and DOM storage enabled
 * and the cache bypassed. Each page title is copied into a HeaderView. Link navigations open as
 * new WebViewActivity instances instead of loading in place. A file-chooser request from the page
 * launches an image picker with request code 10000. onActivityResult then passes the chosen URIs
 * back through the stored callback and clears it.
 */
package cn.sollelor.flashlight.ui;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.flash.HeaderView;

import cn.sollelor.flashlight.R;

import listeners.TrackedPageActivity;

public class WebViewActivity extends TrackedPageActivity {
    public HeaderView titleHelper;
    /**
     * Held between onShowFileChooser and onActivityResult; it is null when no chooser is pending.
     */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public final String getPageName() {
        return "WebView";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        titleHelper = new HeaderView(this, null);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // Without a url, the layout is shown but the WebView is never configured or loaded.
        if (url == null) return;
        WebView webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        webView.setBackgroundColor(getResources().getColor(R.color.content_bg));
        webView.setWebViewClient(new WebViewClient() {
            // Every navigation opens in a new WebViewActivity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                super.shouldOverrideUrlLoading(webView, url);
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                // Returning true stops this WebView from loading the URL itself; the new activity
                // loads it instead.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title is shown as empty text.
                titleHelper.titleView.setText(title == null ? "" : title);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                WebViewActivity.this.filePathCallback = filePathCallback;
                // Only images from external storage are offered, whatever file types the page
                // asked for.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The code 10000 is the request code that onActivityResult matches to route the
                // result back to the page.
                startActivityForResult(Intent.createChooser(intent, null), 10000);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && filePathCallback != null) {
            if (requestCode == 10000) {
                if (filePathCallback == null) {
                    return;
                }
                Uri[] uris = null;
                // A cancelled or failed pick leaves uris null, and null is still sent to the
                // callback.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();
                        // Multiple picks arrive as ClipData, giving one URI per item.
                        if (clipData != null) {
                            uris = new Uri[clipData.getItemCount()];
                            for (int i = 0; i < clipData.getItemCount(); i++) {
                                ClipData.Item item = clipData.getItemAt(i);
                                uris[i] = item.getUri();
                            }
                        }
                        // A single data URI, when present, replaces any ClipData array; if both
                        // are set, the result is a one-element array holding only the data URI.
                        if (dataString != null) {
                            uris = new Uri[]{Uri.parse(dataString)};
                        }
                    }
                }

                // The callback is answered on every result, including null, and then cleared so a
                // later result cannot reuse it.
                filePathCallback.onReceiveValue(uris);
                filePathCallback = null;
            }
        }
    }
}
