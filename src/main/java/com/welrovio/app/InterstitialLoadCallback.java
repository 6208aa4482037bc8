/*
 * Receives the result of an interstitial load. On success it attaches an
 * InterstitialContentCallback and shows the ad over the loader's activity; on failure it logs the
 * error and runs onFailure. The SDK calls onAdLoaded, which forwards to onInterstitialLoaded.
 */
package com.welrovio.app;

import android.util.Log;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class InterstitialLoadCallback
        extends InterstitialAdLoadCallback {
    final LoadInterstitialRunnable loader;
    private final Runnable onFailure;
    private final Runnable onDismiss;
    private final PlayerView playerView;

    InterstitialLoadCallback(LoadInterstitialRunnable loader, Runnable onFailure, Runnable onDismiss, PlayerView playerView) {
        this.loader = loader;
        this.onFailure = onFailure;
        this.onDismiss = onDismiss;
        this.playerView = playerView;
    }

    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // If the activity is finishing or destroyed, the loaded ad is dropped unshown and none of
        // the runnables run.
        if (this.loader.activity.isFinishing() || this.loader.activity.isDestroyed()) {
            return;
        }
        // Argument order matters: this class's onDismiss becomes the content callback's onShown,
        // and onFailure becomes its onDismiss. As a result, onFailure runs both when loading fails
        // and when the shown ad closes.
        interstitialAd.setFullScreenContentCallback(new InterstitialContentCallback(this, this.onDismiss, this.playerView, this.onFailure));
        interstitialAd.show(this.loader.activity);
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e(StringDecrypter.decrypt(""), StringDecrypter.decrypt("") + loadAdError);
        this.onFailure.run();
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        onInterstitialLoaded(interstitialAd);
    }
}
