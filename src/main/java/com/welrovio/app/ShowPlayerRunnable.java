/*
 * Makes the player view visible once per shared flag and runs onDone. It then starts
 * PlaybackPollRunnable on the main looper to watch playback state.
 */
package com.welrovio.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.ui.PlayerView;

class ShowPlayerRunnable
implements Runnable {
    final PlayActivity activity;
    private final PlayerView playerView;
    private final boolean[] shown;
    private final Runnable onDone;

    ShowPlayerRunnable(PlayActivity playActivity, boolean[] shown, Runnable onDone, PlayerView playerView) {
        this.activity = playActivity;
        this.shown = shown;
        this.onDone = onDone;
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Once the flag is set, later runs return immediately without touching the player or
        // starting another poller.
        if (this.shown[0]) {
            return;
        }
        this.shown[0] = true;
        this.onDone.run();
        this.playerView.setVisibility(View.VISIBLE);
        // The poller watches the PlayerView found by this fixed resource id in the activity, not
        // the playerView field.
        PlayerView pv = (PlayerView)this.activity.findViewById(2131362153);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The poller reposts itself on this main-looper handler, so every check runs on the UI
        // thread.
        mainHandler.post(new PlaybackPollRunnable(this, pv, mainHandler));
    }
}
