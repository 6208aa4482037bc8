/*
 * Worker started with a url to play that checks reachability with one HTTP request. It then posts
 * a PlaybackStartRunnable with the result and the url to the UI thread, where playback is started
 * or skipped.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.net.HttpURLConnection;
import java.net.URL;

class UrlValidationTask implements Runnable {
    final PlayActivity activity;
    private final String url;

    UrlValidationTask(PlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        boolean connected = false;

        try {
            // The address checked comes from StringDecrypter, not from url; url is passed on
            // unchanged.
            connection = (HttpURLConnection) new URL(StringDecrypter.decrypt("")).openConnection();
            connection.setRequestMethod(StringDecrypter.decrypt(""));
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.connect();
            int responseCode = connection.getResponseCode();
            // After redirects are followed, 2xx and 3xx count as connected; for example 200 passes
            // and 404 fails.
            connected = responseCode >= 200 && responseCode < 400;
        } catch (Exception e) {
            // ignore
        } finally {
            if (connection != null) connection.disconnect();
        }

        // The result is posted even after an exception, with connected false, and in that case
        // PlaybackStartRunnable does nothing.
        activity.runOnUiThread(new PlaybackStartRunnable(this, connected, url));
    }
}
