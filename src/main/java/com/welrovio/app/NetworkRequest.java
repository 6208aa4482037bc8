/*
 * Runs one HTTP request per call on a new thread and reports back on the activity's UI thread.
 * Success goes to onSuccess with the body and response headers, and failure goes to onError with a
 * message. Headers set through setHeaders are copied when a request starts, so later changes do
 * not affect requests already running.
 */
package com.welrovio.app;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NetworkRequest {
    private final Activity activity;
    private HashMap headers = new HashMap();

    NetworkRequest(Activity activity) {
        this.activity = activity;
    }

    void setHeaders(HashMap headers) {
        this.headers = headers;
    }

    void startRequest(String method, String url, String tag, ResponseCallback listener) {
        // The copy is made on the calling thread before the worker starts, so the worker never
        // reads the shared map.
        HashMap requestHeaders = new HashMap(headers);
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod(method);
                for (Object key : requestHeaders.keySet()) {
                    conn.setRequestProperty(key.toString(), String.valueOf(requestHeaders.get(key)));
                }
                int code = conn.getResponseCode();
                // A status of 400 or more is an error reported as "HTTP " plus the code, e.g.
                // "HTTP 404", and no body is read.
                if (code >= 400) {
                    conn.disconnect();
                    activity.runOnUiThread(() -> listener.onError(tag, "HTTP " + code));
                    return;
                }
                HashMap responseHeaders = new HashMap();
                for (Map.Entry<String, List<String>> e : conn.getHeaderFields().entrySet()) {
                    // The status line comes under a null key and is skipped; repeated headers are
                    // joined with commas, e.g. two Set-Cookie values become "a=1,b=2".
                    if (e.getKey() != null) {
                        responseHeaders.put(e.getKey(), String.join(",", e.getValue()));
                    }
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    // read returns -1 at the end of the stream; the loop stops on any count that
                    // is not positive.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                conn.disconnect();
                // The body is always decoded as UTF-8, whatever charset the server names.
                String body = out.toString("UTF-8");
                activity.runOnUiThread(() -> listener.onSuccess(tag, body, responseHeaders));
            } catch (Exception e) {
                // Any failure, such as a malformed URL or an I/O error, is reported as the
                // exception's text.
                activity.runOnUiThread(() -> listener.onError(tag, e.toString()));
            }
        }).start();
    }
}
