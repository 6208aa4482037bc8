/*
 * Full-screen ad callback for the test activity. Dismiss and show events do nothing, and a show
 * failure only reads the error's code and message without acting on them.
 */
package com.welrovio.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class FullScreenAdCallback extends FullScreenContentCallback {
    final TestActivity activity;

    FullScreenAdCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        error.getCode();
        error.getMessage();
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
