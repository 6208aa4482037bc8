/*
 * Handles full-screen events of a shown rewarded ad. On show it runs onShown and hides and pauses
 * the player. On dismissal it chooses a runnable by the shared reward flag, and on a show failure
 * it logs and runs onFailedToShow. RewardedLoadCallback resets the flag before showing, and
 * RewardEarnedListener sets it during the ad.
 */
package com.welrovio.app;

import android.util.Log;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class RewardedContentCallback
        extends FullScreenContentCallback {
    final RewardedLoadCallback loader;
    private final Runnable onShown;
    private final PlayerView playerView;
    private final boolean[] rewarded;
    private final Runnable onFailedToShow;
    private final Runnable onNotRewarded;

    RewardedContentCallback(RewardedLoadCallback loader, Runnable onShown, PlayerView playerView, boolean[] rewarded,
                            Runnable onFailedToShow, Runnable onNotRewarded) {
        this.loader = loader;
        this.onShown = onShown;
        this.playerView = playerView;
        this.rewarded = rewarded;
        this.onFailedToShow = onFailedToShow;
        this.onNotRewarded = onNotRewarded;
    }

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // A set flag means a qualifying reward was earned; then onFailedToShow runs, which
        // RewardedLoadCallback supplies as its onLoadFailed runnable. A close without a qualifying
        // reward runs onNotRewarded instead.
        if (this.rewarded[0]) {
            this.onFailedToShow.run();
        } else {
            this.onNotRewarded.run();
        }
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The error is logged with a tag and message prefix from StringDecrypter before the
        // runnable is called.
        Log.e(StringDecrypter.decrypt(""), StringDecrypter.decrypt("") + adError);
        this.onFailedToShow.run();
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        this.onShown.run();
        // Hidden with INVISIBLE so the layout does not shift; the player is paused only when one
        // is attached.
        this.playerView.setVisibility(View.INVISIBLE);
        if (this.playerView.getPlayer() != null) {
            this.playerView.getPlayer().setPlayWhenReady(false);
            this.playerView.getPlayer().pause();
        }
    }
}
