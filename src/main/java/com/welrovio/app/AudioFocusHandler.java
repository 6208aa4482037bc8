package com.welrovio.app;

import android.media.AudioManager;

import androidx.media3.common.Player;

class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    final PlayActivity activity;

    AudioFocusHandler(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAudioFocusChange(int n) {
        if (n == AudioManager.AUDIOFOCUS_LOSS || n == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (activity.headerLayout != null) {
                activity.headerLayout.setPlayWhenReady(false);
            }
        } else if (n == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            if (activity.headerLayout != null) {
                activity.headerLayout.setVolume(0.2f);
            }
        } else if (n == AudioManager.AUDIOFOCUS_GAIN &&
                   activity.headerLayout != null &&
                   activity.headerLayout.isCommandAvailable(Player.COMMAND_SET_VOLUME)) {
            activity.headerLayout.setVolume(1.0f);
        }
    }
}
