package com.welrovio.app;

import android.webkit.WebChromeClient;

class ProgressChromeClient2 extends WebChromeClient {
    final Privacy1Activity activity;

    ProgressChromeClient2(Privacy1Activity activity) {
        this.activity = activity;
    }
}
