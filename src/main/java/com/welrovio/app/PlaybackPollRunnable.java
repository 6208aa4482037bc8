/*
 * Polling loop started by ShowPlayerRunnable. On each pass it checks the player's state, hands an
 * idle player to PlayActivity.onPlayerIdle, restarts an ended one from its default position, and
 * reposts itself on the handler.
 */
package com.welrovio.app;

import android.os.Handler;

import androidx.media3.ui.PlayerView;

class PlaybackPollRunnable
implements Runnable {
    final ShowPlayerRunnable parent;
    private final PlayerView playerView;
    private final Handler handler;

    PlaybackPollRunnable(ShowPlayerRunnable showPlayerRunnable, PlayerView playerView, Handler handler) {
        this.parent = showPlayerRunnable;
        this.playerView = playerView;
        this.handler = handler;
    }

    // Polls the player every 10 ms: an idle player is handed to the activity, an ended one restarts
    public void run() {
        if (this.playerView.getPlayer() != null) {
            int state = this.playerView.getPlayer().getPlaybackState();
            // In Media3, state 1 is STATE_IDLE and 4 is STATE_ENDED; buffering and ready states
            // take no action.
            if (state == 1) {
                this.parent.activity.onPlayerIdle();
            } else if (state == 4) {
                this.playerView.getPlayer().seekToDefaultPosition();
                this.playerView.getPlayer().prepare();
                this.playerView.getPlayer().play();
            }
        }
        // Reposts on every pass, including when no player is attached, so the check repeats every
        // 10 ms.
        this.handler.postDelayed(this, 10L);
    }
}
