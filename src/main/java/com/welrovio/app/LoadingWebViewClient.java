/*
 * A WebViewClient with no overrides that keeps its TofiAppActivity, so the WebView opens links
 * itself.
 */
package com.welrovio.app;

import android.webkit.WebViewClient;

class LoadingWebViewClient extends WebViewClient {
    final TofiAppActivity activity;

    LoadingWebViewClient(TofiAppActivity activity) {
        this.activity = activity;
    }
}
