/*
 * Receives the result of a rewarded-ad load. On success it resets the reward flag, attaches a
 * RewardedContentCallback and shows the ad with a RewardEarnedListener; on failure it logs the
 * error and runs onLoadFailed. The SDK's onAdLoaded forwards to onRewardedLoaded. onLoadFailed is
 * also passed as the content callback's onFailedToShow, so it runs on a load failure, on a show
 * failure and on a rewarded close.
 */
package com.welrovio.app;

import android.util.Log;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class RewardedLoadCallback
        extends RewardedAdLoadCallback {
    final LoadRewardedRunnable loader;
    private final boolean[] rewarded;
    private final Runnable onLoadFailed;
    private final Runnable onShown;
    private final PlayerView playerView;
    private final Runnable onNotRewarded;

    RewardedLoadCallback(LoadRewardedRunnable loader, boolean[] rewarded, Runnable onLoadFailed, Runnable onShown, PlayerView playerView, Runnable onNotRewarded) {
        this.loader = loader;
        this.rewarded = rewarded;
        this.onLoadFailed = onLoadFailed;
        this.onShown = onShown;
        this.playerView = playerView;
        this.onNotRewarded = onNotRewarded;
    }

    public void onRewardedLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        // If the activity is finishing or destroyed, the ad is not shown, no runnable runs and the
        // flag is left unchanged.
        if (this.loader.activity.isFinishing() || this.loader.activity.isDestroyed()) {
            return;
        }
        // The reset keeps a reward from an earlier ad that shared this array from counting for
        // this one.
        this.rewarded[0] = false;
        rewardedAd.setFullScreenContentCallback(new RewardedContentCallback(this, this.onShown, this.playerView, this.rewarded, this.onLoadFailed, this.onNotRewarded));
        // The listener may set the flag while the ad plays; the content callback reads it on
        // dismissal.
        rewardedAd.show(this.loader.activity, new RewardEarnedListener(this, this.rewarded));
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e(StringDecrypter.decrypt(""), StringDecrypter.decrypt("") + loadAdError);
        this.onLoadFailed.run();
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        onRewardedLoaded(rewardedAd);
    }
}
