/*
 * Opens a connection with the default GET method to a fixed address, maps the response code to
 * reachable or not, and posts exactly one of its two callbacks to the activity's UI thread.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.net.HttpURLConnection;
import java.net.URL;

// The start-up reachability check: runs off the UI thread and hands its answer to one of its
// two callbacks on the UI thread.
class StartupTask implements Runnable {
    final WebviewActivity activity;
    private final Runnable successCallback;
    private final Runnable failureCallback;

    StartupTask(WebviewActivity activity, Runnable successCallback, Runnable failureCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void run() {
        // Stays false on any exception (bad address, timeout, refused connection), so the failure
        // callback runs.
        boolean reachable = false;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(StringDecrypter.decrypt("")).openConnection();
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            // getResponseCode connects implicitly; 2xx and 3xx pass, so 204 or 302 mean reachable
            // while 404 or 500 do not.
            int responseCode = connection.getResponseCode();
            reachable = responseCode >= 200 && responseCode < 400;
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Posted after disconnect, one callback per run.
        activity.runOnUiThread(reachable ? successCallback : failureCallback);
    }
}
