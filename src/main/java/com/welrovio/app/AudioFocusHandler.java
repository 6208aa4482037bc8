/*
 * Reacts to system audio focus changes for the player held by PlayActivity: it pauses on loss,
 * lowers the volume when asked to duck, and restores full volume when focus returns.
 */
package com.welrovio.app;

import android.media.AudioManager;

import androidx.media3.common.Player;

class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    final PlayActivity activity;

    AudioFocusHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Permanent and transient loss both only clear playWhenReady, so the player keeps its
        // media and position; a null player is skipped.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (activity.player != null) {
                activity.player.setPlayWhenReady(false);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (activity.player != null) {
                // Ducking keeps playback running at 0.2 of full volume.
                activity.player.setVolume(0.2f);
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN &&
                   activity.player != null &&
                   activity.player.isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
            // Full volume is set back only when the player reports COMMAND_SET_VOLUME as
            // available.
            activity.player.setVolume(1.0f);
        }
    }
}
