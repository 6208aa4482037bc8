/*
 * Overrides nothing, so every WebViewClient callback keeps its default; it only stores the
 * activity.
 */
package com.welrovio.app;

import android.webkit.WebViewClient;

// With a client set, the WebView opens the links of its pages itself.
class InnerWebViewClient extends WebViewClient {
    final WebviewActivity activity;

    InnerWebViewClient(WebviewActivity activity) {
        this.activity = activity;
    }
}
