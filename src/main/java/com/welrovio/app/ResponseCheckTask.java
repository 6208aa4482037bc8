/*
 * Worker started by PlaybackStartRunnable that makes one HTTP request with fixed headers. It
 * counts 2xx and 3xx codes as reachable and posts a SessionInitRunnable with that result and the
 * url to the UI thread.
 */
package com.welrovio.app;

import android.util.Log;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.net.HttpURLConnection;
import java.net.URL;

class ResponseCheckTask implements Runnable {
    final PlaybackStartRunnable parent;
    private final String url;

    ResponseCheckTask(PlaybackStartRunnable p, String url) {
        parent = p;
        this.url = url;
    }

    @Override
    public void run() {
        boolean connected = false;
        HttpURLConnection connection = null;

        try {
            // The request goes to the address from StringDecrypter, not to url; url is only passed
            // on.
            connection = (HttpURLConnection) new URL(StringDecrypter.decrypt("")).openConnection();
            connection.setRequestMethod(StringDecrypter.decrypt(""));
            // Connect and read each wait at most 6000 ms, which bounds how long this thread
            // blocks.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.connect();

            int responseCode = connection.getResponseCode();
            // Codes 200 to 399 pass. Redirects are followed first, so a 3xx here is one the
            // connection did not follow.
            connected = responseCode >= 200 && responseCode < 400;
        } catch (Exception e) {
            // Any failure is logged and connected stays false; the result is still posted below.
            Log.e(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), e);
        } finally {
            if (connection != null) connection.disconnect();
        }

        // The post happens after the finally block on every path, so the UI thread always gets a
        // result.
        parent.task.activity.runOnUiThread(new SessionInitRunnable(this, connected, url));
    }
}
