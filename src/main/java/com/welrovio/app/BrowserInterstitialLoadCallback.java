/*
 * Receives the result of an interstitial ad load for TestActivity. On success it stores the ad on
 * the activity, attaches the activity's full-screen callback and shows the ad at once over the
 * activity. On failure it reads the error's code and message and changes nothing on the activity.
 */
package com.welrovio.app;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class BrowserInterstitialLoadCallback extends InterstitialAdLoadCallback {
    final TestActivity activity;

    BrowserInterstitialLoadCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        showAd(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        error.getCode();
        error.getMessage();
    }

    public void showAd(InterstitialAd ad) {
        activity.interstitialAd = ad;
        activity.interstitialAd.setFullScreenContentCallback(activity.adCallback);
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        } else {
            ToastHelper.showToast(activity.getApplicationContext(), StringDecrypter.decrypt(""));
        }
    }
}
