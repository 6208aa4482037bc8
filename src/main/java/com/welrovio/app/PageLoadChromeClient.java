/*
 * The runnable arrives in a one-element array, so the code that built this client can fill it in
 * after construction; it runs on every progress report of 100 or more.
 */
package com.welrovio.app;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Hides the loading panel once the page has loaded.
class PageLoadChromeClient extends WebChromeClient {
    final Privacy1Activity activity;
    private final Runnable[] hideNow;

    PageLoadChromeClient(Privacy1Activity activity, Runnable[] hideNow) {
        this.activity = activity;
        this.hideNow = hideNow;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 100) {
            hideNow[0].run();
        }
    }
}
