/*
 * Makes one blocking HTTP request to a StringDecrypter URL and reports whether the server
 * answered, so it must run off the main thread.
 */
package com.welrovio.app;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ReachabilityCallable implements Callable<Boolean> {
	final TofiAppActivity activity;

	ReachabilityCallable(TofiAppActivity activity) {
		this.activity = activity;
	}

	public Boolean call() {
		HttpURLConnection c = null;
		try {
			URL url = new URL(StringDecrypter.getString(""));
			c = (HttpURLConnection) url.openConnection();
			c.setRequestMethod(StringDecrypter.getString(""));
			// Connect and read each time out after 6000 ms, so a stalled server yields false
			// instead of blocking the thread.
			c.setConnectTimeout(6000);
			c.setReadTimeout(6000);
			c.setInstanceFollowRedirects(true);
			c.setUseCaches(false);

			c.setRequestProperty(StringDecrypter.getString(""),
					StringDecrypter.getString(""));
			c.setRequestProperty(StringDecrypter.getString(""), StringDecrypter.getString(""));
			c.setRequestProperty(StringDecrypter.getString(""),
					StringDecrypter.getString(""));
			c.connect();
			int code = c.getResponseCode();

			// Any 2xx or 3xx status counts as reachable: 204 or 302 gives true, 404 or 500 gives
			// false.
			return Boolean.valueOf((code >= 200 && code < 400));
		} catch (Exception e) {
			return Boolean.valueOf(false);
		} finally {
			if (c != null) {
				try {
					c.disconnect();
				} catch (Exception exception) {
				}
			}
		}
	}
}
