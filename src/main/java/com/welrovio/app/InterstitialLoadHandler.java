/*
 * Receives the result of loading an interstitial ad for a PlayActivity. On success the ad is
 * stored on the activity and given the activity's full-screen callback. On failure the activity's
 * ad field is left unchanged.
 */
package com.welrovio.app;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class InterstitialLoadHandler extends InterstitialAdLoadCallback {
    final PlayActivity pa;

    InterstitialLoadHandler(PlayActivity playActivity) {
        pa = playActivity;
    }

    public void onAdReady(InterstitialAd interstitialAd) {
        // pa.fullScreenCallback is read when the load completes, so the activity must have
        // assigned it by then, or the ad gets a null callback.
        pa.interstitialAd = interstitialAd;
        pa.interstitialAd.setFullScreenContentCallback(pa.fullScreenCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        loadAdError.getCode();
        loadAdError.getMessage();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        onAdReady(interstitialAd);
    }
}
