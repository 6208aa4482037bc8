/*
 * A WebViewClient with no overrides that only keeps its Privacy1Activity.
 */
package com.welrovio.app;

import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final Privacy1Activity activity;

    PageWebViewClient(Privacy1Activity activity) {
        this.activity = activity;
    }
}
