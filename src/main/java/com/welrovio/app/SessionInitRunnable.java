/*
 * UI-thread step after ResponseCheckTask. When the check passed and the activity is still alive,
 * it builds a new header map and gives it to sessionRequest. It then starts that request with
 * sessionRequestListener, records the url and starts the player.
 */
package com.welrovio.app;

import java.util.HashMap;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class SessionInitRunnable implements Runnable {
    final ResponseCheckTask parent;
    private final boolean success;
    private final String url;

    SessionInitRunnable(ResponseCheckTask parent, boolean s, String url) {
        this.parent = parent;
        success = s;
        this.url = url;
    }

    @Override
    public void run() {
        // The activity is reached through ResponseCheckTask, PlaybackStartRunnable and
        // UrlValidationTask; if the check failed or the activity is closing, nothing happens.
        if (!parent.parent.task.activity.isFinishing()
                && !parent.parent.task.activity.isDestroyed()
                && success) {
            // Each run replaces requestHeaders with a new map, so headers from an earlier session
            // are not carried over.
            parent.parent.task.activity.requestHeaders = new HashMap<>();
            parent.parent.task.activity.requestHeaders.put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            parent.parent.task.activity.requestHeaders.put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            parent.parent.task.activity.requestHeaders.put(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            // Headers are set before startRequest so the request uses them.
            parent.parent.task.activity.sessionRequest.setHeaders(parent.parent.task.activity.requestHeaders);
            parent.parent.task.activity.sessionRequest.startRequest(StringDecrypter.decrypt(""), url, "", parent.parent.task.activity.sessionRequestListener);
            parent.parent.task.activity.rememberUrl(url);
            parent.parent.task.activity.startPlayer();
        }
    }
}
