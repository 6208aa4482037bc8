/*
 * Checks whether the network can be reached, then passes the result to the UI thread. It builds an
 * HTTP request with 6-second connect and read timeouts, follows redirects and turns caching off.
 * Any exception leaves the result false. The finally block releases the connection whenever one
 * was opened. An OnlineUiRunnable carrying the result is then posted to the activity's UI thread.
 */
package com.welrovio.app;

import java.net.HttpURLConnection;
import java.net.URL;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ConnectivityCheckRunnable implements Runnable {
    final TestActivity activity;

    ConnectivityCheckRunnable(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isOnline = false;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(StringDecrypter.decrypt(""));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecrypter.decrypt(""));
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(6000);
            connection.setInstanceFollowRedirects(true);
            connection.setUseCaches(false);
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            connection.connect();
            int code = connection.getResponseCode();
            // Only 2xx and 3xx codes count as online: 204 or 302 gives true, while 404 or 500
            // gives false.
            isOnline = code >= 200 && code < 400;
        } catch (Exception ignored) {
            // Silent Error
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        activity.runOnUiThread(new OnlineUiRunnable(this, isOnline));
    }
}
