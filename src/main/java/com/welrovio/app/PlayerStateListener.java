/*
 * Media3 player listener that keeps PlayActivity's progress bar and player view in step with
 * loading, buffering and playing. It also records whether playback has started, switches to
 * another source after an error and replays the stream when it ends. The playbackStarted flag is
 * shared with PlaybackStartRunnable, which clears it before each new start. While the flag is
 * clear, loading hides the player view and errors rotate through sourceList. Most other callbacks
 * are empty overrides.
 */
package com.welrovio.app;

import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.HashMap;
import java.util.List;

class PlayerStateListener implements Player.Listener {
    final PlayActivity activity;
    private final ProgressBar progressBar;

    PlayerStateListener(PlayActivity a, ProgressBar pb) {
        activity = a; progressBar = pb;
    }

    @Override public void onAvailableCommandsChanged(Player.Commands c) {}
    @Override public void onCues(List l) {}
    @Override public void onCues(CueGroup g) {}
    @Override public void onMetadata(Metadata m) {}
    @Override public void onDeviceVolumeChanged(int v, boolean b) {}
    @Override public void onPlaybackSuppressionReasonChanged(int r) {}
    @Override public void onIsLoadingChanged(boolean isLoading) {
        // Before the first play, loading hides the player view so only the progress bar shows;
        // after playback has started, rebuffering leaves the view visible.
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            if (!activity.playbackStarted) {
                activity.playerView.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
    @Override public void onLoadingChanged(boolean b) {}
    @Override public void onPlaybackParametersChanged(PlaybackParameters p) {}
    @Override public void onTimelineChanged(Timeline t, int r) {}
    @Override public void onMediaMetadataChanged(MediaMetadata m) {}
    @Override public void onPlaylistMetadataChanged(MediaMetadata m) {}

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        if (isPlaying) {
            // Setting playbackStarted on the first play stops error fallback and keeps the view
            // visible during later loading.
            activity.playbackStarted = true;
            progressBar.setVisibility(View.GONE);
            activity.playerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPlaybackStateChanged(int s) {
        // Buffering shows the progress bar, READY and ENDED hide it, and IDLE leaves it unchanged.
        if (s == Player.STATE_BUFFERING) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (s == Player.STATE_READY) {
            progressBar.setVisibility(View.GONE);
        } else if (s == Player.STATE_ENDED) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the progress bar during a seek; a later state or loading change hides it again.
     */
    public void onSeekProcessed() { progressBar.setVisibility(View.VISIBLE); }

    @Override
    public void onPlayerError(final PlaybackException playbackException) {
        progressBar.setVisibility(View.GONE);
        // Until playback has started, fall back to the next source in the list
        if (!activity.playbackStarted && activity.sourceList.size() > 1) {
            // The index moves on by one and wraps to 0 after the last entry. For example, with 3
            // sources index 2 goes back to 0, so errors cycle through the sources until one plays.
            // With a single source there is no retry.
            if (activity.sourceIndex < activity.sourceList.size() - 1.0) {
                activity.sourceIndex = activity.sourceIndex + 1.0;
            } else {
                activity.sourceIndex = 0.0;
            }
            // Each source is a map, and its url is read under the key returned by
            // StringDecrypter.decrypt. The index is cast to int for the lookup, and toString
            // throws if the key is missing.
            String url = ((HashMap) activity.sourceList.get((int) activity.sourceIndex)).get(StringDecrypter.decrypt("PjE/")).toString();
            activity.playSource(url);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int s) {
        if (s == Player.STATE_ENDED) {
            // Reaching STATE_ENDED plays currentUrl again through playSource, restarting the
            // stream.
            activity.playSource(activity.currentUrl);
        }
    }

    @Override
    public void onPositionDiscontinuity(final Player.PositionInfo oldPosition, final Player.PositionInfo newPosition, final int reason) {}

    @Override
    public void onRenderedFirstFrame() {
        // The first rendered frame also reveals the view and hides the progress bar, whatever
        // isPlaying reports.
        progressBar.setVisibility(View.GONE);
        activity.playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEvents(final Player player, final Player.Events events) {
        // Applies the same rules as onPlaybackStateChanged from the batched events; both can run
        // for one change and they end in the same visibility.
        if (events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)) {
            int state;
            if ((state = player.getPlaybackState()) == Player.STATE_BUFFERING) {
                progressBar.setVisibility(View.VISIBLE);
            } else if (state == Player.STATE_READY) {
                progressBar.setVisibility(View.GONE);
            } else if (state == Player.STATE_ENDED) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override public void onShuffleModeEnabledChanged(boolean b) {}
    @Override public void onRepeatModeChanged(int r) {}
    @Override public void onSkipSilenceEnabledChanged(boolean b) {}
    @Override public void onAudioSessionIdChanged(int i) {}
    @Override public void onPlayerErrorChanged(PlaybackException p) {}
    @Override public void onPositionDiscontinuity(int i) {}
    @Override public void onPlayWhenReadyChanged(boolean b, int r) {}
    @Override public void onMediaItemTransition(MediaItem m, int r) {}
    @Override public void onTracksChanged(Tracks t) {}
    @Override public void onVideoSizeChanged(VideoSize v) {}
    @Override public void onDeviceInfoChanged(DeviceInfo i) {}
    @Override public void onSurfaceSizeChanged(int w, int h) {}
    @Override public void onVolumeChanged(float v) {}
    @Override public void onSeekBackIncrementChanged(long l) {}
    @Override public void onTrackSelectionParametersChanged(TrackSelectionParameters p) {}
    @Override public void onSeekForwardIncrementChanged(long l) {}
    @Override public void onMaxSeekToPreviousPositionChanged(long l) {}
}
