/*
 * Makes a blocking HTTP request, so it belongs on a worker thread; the verdict goes to the UI
 * thread as a new SplashIntroTask, which starts the splash either way.
 */
package com.welrovio.app;

import java.net.HttpURLConnection;
import java.net.URL;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class SplashUrlCheckRunnable implements Runnable {
    final EngActivity activity;

    SplashUrlCheckRunnable(EngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any exception, such as a bad address, refused connection or timeout, leaves this false,
        // so the splash takes the offline path.
        boolean isLive = false;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(StringDecrypter.decrypt(""));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(StringDecrypter.decrypt(""));
            // Six-second connect and read limits bound the wait; running out throws and so counts
            // as unreachable.
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.setInstanceFollowRedirects(true);
            conn.setUseCaches(false);
            conn.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            conn.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            conn.setRequestProperty(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            conn.connect();
            int code = conn.getResponseCode();
            // Any 2xx or 3xx response counts as reachable
            isLive = (code >= 200 && code < 400);
        } catch (Exception ignored) {
        } finally {
            // Runs on success and failure alike, releasing the connection before the UI is told.
            if (conn != null) conn.disconnect();
        }
        final boolean result = isLive;
        activity.runOnUiThread(new SplashIntroTask(this, result));
    }
}
