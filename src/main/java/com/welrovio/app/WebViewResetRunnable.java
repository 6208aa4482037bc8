/*
 * Resets the activity's web view: stops any load, loads a StringDecrypter URL, hides the view
 * fully and clears the shared loaderVisible flag.
 */
package com.welrovio.app;

import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class WebViewResetRunnable implements Runnable {
	final TofiAppActivity activity;
	private final boolean[] loaderVisible;

	WebViewResetRunnable(TofiAppActivity activity, boolean[] loaderVisible) {
		this.activity = activity;
		this.loaderVisible = loaderVisible;
	}

	public void run() {
		// Each WebView call has its own try block, so a failing stopLoading does not prevent the
		// new load.
		try {
			this.activity.webView.stopLoading();
		} catch (Exception exception) {
		}
		try {
			this.activity.webView.loadUrl(StringDecrypter.getString(""));
		} catch (Exception exception) {
		}
		this.activity.webView.setVisibility(View.INVISIBLE);
		this.activity.webView.setAlpha(0.0F);
		this.loaderVisible[0] = false;
	}
}
