/*
 * Handles full-screen events of a shown interstitial. When the ad appears it runs onShown and
 * hides and pauses the player; when the ad is dismissed or fails to show it runs onDismiss.
 * InterstitialLoadCallback passes its own onDismiss in as onShown and its onFailure in as
 * onDismiss, so the runnables behind these names are decided there.
 */
package com.welrovio.app;

import android.util.Log;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class InterstitialContentCallback
        extends FullScreenContentCallback {
    final InterstitialLoadCallback loader;
    private final Runnable onShown;
    private final PlayerView playerView;
    private final Runnable onDismiss;

    InterstitialContentCallback(InterstitialLoadCallback loader, Runnable onShown, PlayerView playerView, Runnable onDismiss) {
        this.loader = loader;
        this.onShown = onShown;
        this.playerView = playerView;
        this.onDismiss = onDismiss;
    }

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        this.onDismiss.run();
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // Logs the error with a tag and message prefix from StringDecrypter, then takes the same
        // path as a normal dismissal.
        Log.e(StringDecrypter.decrypt(""), StringDecrypter.decrypt("") + adError);
        this.onDismiss.run();
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        this.onShown.run();
        // INVISIBLE hides the view but keeps its layout space. Playback is stopped only when a
        // player is attached.
        this.playerView.setVisibility(View.INVISIBLE);
        if (this.playerView.getPlayer() != null) {
            this.playerView.getPlayer().setPlayWhenReady(false);
            this.playerView.getPlayer().pause();
        }
    }
}
