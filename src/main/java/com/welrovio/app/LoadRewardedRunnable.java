/*
 * Starts a rewarded-ad load when run. It builds a default AdRequest and calls RewardedAd.load for
 * the ad unit named by StringDecrypter, with a RewardedLoadCallback that shows the ad and tracks
 * the reward. The one-element array held here as shown becomes that callback's reward flag, so
 * other holders of the array see it reset and set during the ad.
 */
package com.welrovio.app;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class LoadRewardedRunnable
implements Runnable {
    final PlayActivity activity;
    private final PlayerView playerView;
    private final boolean[] shown;
    private final Runnable onLoadFailed;
    private final Runnable onShown;
    private final Runnable onNotRewarded;

    LoadRewardedRunnable(PlayActivity playActivity, boolean[] shown, Runnable onLoadFailed, Runnable onShown, PlayerView playerView, Runnable onNotRewarded) {
        this.activity = playActivity;
        this.shown = shown;
        this.onLoadFailed = onLoadFailed;
        this.onShown = onShown;
        this.playerView = playerView;
        this.onNotRewarded = onNotRewarded;
    }

    @Override
    public void run() {
        AdRequest request = new AdRequest.Builder().build();
        // Asynchronous: the outcome is delivered later to RewardedLoadCallback, never returned
        // from run().
        RewardedAd.load(this.activity, StringDecrypter.decrypt(""), request, new RewardedLoadCallback(this, this.shown, this.onLoadFailed, this.onShown, this.playerView, this.onNotRewarded));
    }
}
