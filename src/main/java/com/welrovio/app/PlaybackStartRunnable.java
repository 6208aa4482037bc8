/*
 * Runs on the UI thread after UrlValidationTask's check and picks how to start playback from what
 * the url contains. One kind goes through a second HTTP check in ResponseCheckTask, another
 * through streamRequest, and every other url is played directly after PlayActivity's url fields
 * are set.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class PlaybackStartRunnable implements Runnable {
    final UrlValidationTask task;
    private final boolean connected;
    private final String url;

    PlaybackStartRunnable(UrlValidationTask task, boolean connected, String url) {
        this.task = task;
        this.connected = connected;
        this.url = url;
    }

    @Override
    public void run() {
        // Nothing happens if the activity is finishing or destroyed, or if the check failed.
        if (task.activity.isFinishing() || task.activity.isDestroyed() || !connected) return;

        if (url.contains(StringDecrypter.decrypt(""))) {
            // The network check cannot run on the UI thread, so it gets its own thread;
            // ResponseCheckTask posts its result back to the UI thread.
            new Thread(new ResponseCheckTask(this, url)).start();
        } else if (url.contains(StringDecrypter.decrypt(""))) {
            task.activity.streamRequest.startRequest(StringDecrypter.decrypt(""), url, "", task.activity.streamRequestListener);
            task.activity.rememberUrl(url);
            task.activity.startPlayer();
        } else {
            task.activity.rememberUrl(url);

            // When currentMode is enabled, splitting follows forceSplit; otherwise it is always
            // attempted.
            task.activity.needsSplit = task.activity.isModeEnabled(task.activity.currentMode) ? task.activity.forceSplit : true;

            if (task.activity.needsSplit) {
                String[] resolution = task.activity.splitUrl(url);
                // splitUrl may return null, and then the earlier parts and splitTag stay as they
                // were.
                if (resolution != null) {
                    task.activity.urlSecondaryPart = resolution[1];
                    task.activity.urlPrimaryPart = resolution[0];
                    task.activity.splitTag = StringDecrypter.decrypt("");
                }
            }

            task.activity.streamUrl = url;
            task.activity.currentUrl = url;
            task.activity.sourceUrl = url;
            // All four url fields end up pointing at url. Clearing playbackStarted makes
            // PlayerStateListener treat the next errors as pre-start, so it can fall back to other
            // sources.
            task.activity.activeUrl = task.activity.currentUrl;
            task.activity.playbackStarted = false;
            task.activity.startPlayer();
            task.activity.playbackRate = 1.0;

            if (task.activity.channelRecyclerView.getAdapter() != null) {
                try {
                    // Any exception from refreshing the channel list is swallowed, so it cannot
                    // stop playback from starting.
                    task.activity.channelRecyclerView.getAdapter().notifyDataSetChanged();
                } catch (Exception ignored) {}
            }
        }
    }
}
