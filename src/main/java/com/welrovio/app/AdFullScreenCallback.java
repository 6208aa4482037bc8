/*
 * Receives full-screen ad events for an interstitial shown from a PlayActivity.
 * InterstitialLoadHandler attaches it once an ad loads, and the shown and dismissed events take no
 * action here.
 */
package com.welrovio.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

class AdFullScreenCallback extends FullScreenContentCallback {
    final PlayActivity pa;

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }

    AdFullScreenCallback(PlayActivity playActivity) {
        pa = playActivity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adError.getCode();
        adError.getMessage();
    }
}
