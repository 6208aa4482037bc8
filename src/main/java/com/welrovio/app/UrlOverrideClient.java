/*
 * Every clicked link is loaded again in the same WebView and true is returned, telling the WebView
 * the navigation has been handled.
 */
package com.welrovio.app;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps the links of the page in the WebView (a download link then reaches its download listener).
class UrlOverrideClient extends WebViewClient {
    final Privacy1Activity activity;

    UrlOverrideClient(Privacy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
