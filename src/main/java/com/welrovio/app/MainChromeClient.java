/*
 * A WebChromeClient with no overrides that only keeps its WebviewActivity.
 */
package com.welrovio.app;

import android.webkit.WebChromeClient;

class MainChromeClient extends WebChromeClient {
    final WebviewActivity activity;

    MainChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }
}
