/*
 * Starts an interstitial load when run. It builds a default AdRequest and calls
 * InterstitialAd.load for the ad unit named by StringDecrypter. The activity, both runnables and
 * the player view go to an InterstitialLoadCallback, which shows the ad once it arrives.
 */
package com.welrovio.app;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class LoadInterstitialRunnable
implements Runnable {
    final PlayActivity activity;
    private final Runnable onFailure;
    private final Runnable onDismiss;
    private final PlayerView playerView;

    LoadInterstitialRunnable(PlayActivity playActivity, Runnable onFailure, Runnable onDismiss, PlayerView playerView) {
        this.activity = playActivity;
        this.onFailure = onFailure;
        this.onDismiss = onDismiss;
        this.playerView = playerView;
    }

    @Override
    public void run() {
        AdRequest request = new AdRequest.Builder().build();
        // The load is asynchronous; run() returns at once and the result arrives through the
        // callback.
        InterstitialAd.load(this.activity, StringDecrypter.decrypt(""), request, new InterstitialLoadCallback(this, this.onFailure, this.onDismiss, this.playerView));
    }
}
