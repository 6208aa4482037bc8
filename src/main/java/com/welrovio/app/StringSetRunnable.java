/*
 * Unless the shared failed flag is set, stores a StringDecrypter string in swOk and runs
 * onFallback; unlike FlagStringSetRunnable it has no fellEarly flag.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class StringSetRunnable implements Runnable {
	final AppWebViewClient client;
	private final String[] swOk;
	private final boolean[] failed;
	private final Runnable[] onFallback;

	StringSetRunnable(AppWebViewClient client, boolean[] failed, String[] swOk, Runnable[] onFallback) {
		this.client = client;
		this.failed = failed;
		this.swOk = swOk;
		this.onFallback = onFallback;
	}

	public void run() {
		if (this.failed[0])
			return;
		this.swOk[0] = StringDecrypter.getString("");
		this.onFallback[0].run();
	}
}
