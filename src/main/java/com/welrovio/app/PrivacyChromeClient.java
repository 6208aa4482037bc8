/*
 * A WebChromeClient with no overrides of its own; it only keeps the Privacy1Activity it was built
 * for.
 */
package com.welrovio.app;

import android.webkit.WebChromeClient;

class PrivacyChromeClient extends WebChromeClient {
    final Privacy1Activity activity;

    PrivacyChromeClient(Privacy1Activity activity) {
        this.activity = activity;
    }
}
