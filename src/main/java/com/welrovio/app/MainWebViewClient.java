/*
 * Declares no overrides, so all WebViewClient callbacks keep their defaults; it only stores the
 * activity.
 */
package com.welrovio.app;

import android.webkit.WebViewClient;

// With a client set, the WebView opens the links of its pages itself.
class MainWebViewClient extends WebViewClient {
    final WebviewActivity activity;

    MainWebViewClient(WebviewActivity activity) {
        this.activity = activity;
    }
}
