/*
 * Chrome client for the host activity's web view. It receives page load progress updates and
 * ignores them.
 */
package com.welrovio.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final TofiAppActivity activity;

    ProgressWebChromeClient(TofiAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Không xử lý tiến trình tải trang
    }
}
