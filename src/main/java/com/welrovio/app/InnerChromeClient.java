/*
 * A plain WebChromeClient that keeps its WebviewActivity and overrides no callbacks.
 */
package com.welrovio.app;

import android.webkit.WebChromeClient;

class InnerChromeClient extends WebChromeClient {
    final WebviewActivity activity;

    InnerChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }
}
