/*
 * Background reachability check for PlayActivity that sends one HTTP request and posts the success
 * or the failure callback to the UI thread. Codes 200 to 399 select success; any other code
 * selects failure through ConditionalRunnable. An exception selects failure through
 * DelegatingRunnable.
 */
package com.welrovio.app;

import android.util.Log;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.net.HttpURLConnection;
import java.net.URL;

class UrlCheckRunnable implements Runnable {
    final PlayActivity activity;
    private final Runnable successCallback;
    private final Runnable failureCallback;

    UrlCheckRunnable(PlayActivity activity, Runnable successCallback, Runnable failureCallback) {
        this.activity = activity;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(StringDecrypter.decrypt("")).openConnection();
            connection.setRequestMethod(StringDecrypter.decrypt(""));
            // 6000 ms each for connect and read limits how long this worker thread blocks.
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));

            // getResponseCode opens the connection itself, so no separate connect call is made.
            int responseCode = connection.getResponseCode();
            // For example, 204 and 302 count as success, and 404 and 500 as failure.
            boolean isSuccessful = responseCode >= 200 && responseCode < 400;

            activity.runOnUiThread(new ConditionalRunnable(this, isSuccessful, successCallback, failureCallback));
        } catch (Exception e) {
            Log.e(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), e);
            // Exceptions, timeouts included, post the failure callback instead of a
            // ConditionalRunnable.
            activity.runOnUiThread(new DelegatingRunnable(this, failureCallback));
        } finally {
            if (connection != null) {
                // disconnect runs on every path and releases the connection.
                connection.disconnect();
            }
        }
    }
}
