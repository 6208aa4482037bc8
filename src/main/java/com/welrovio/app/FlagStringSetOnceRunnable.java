/*
 * Fallback step: unless the shared failed flag is set, sets fellEarly, stores a StringDecrypter
 * string in swOk and runs onFallback, in that order.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class FlagStringSetOnceRunnable implements Runnable {
	final AppWebViewClient client;
	private final boolean[] failed;
	private final String[] swOk;
	private final boolean[] fellEarly;
	private final Runnable[] onFallback;

	FlagStringSetOnceRunnable(AppWebViewClient client, boolean[] failed, boolean[] fellEarly, String[] swOk,
			Runnable[] onFallback) {
		this.client = client;
		this.failed = failed;
		this.fellEarly = fellEarly;
		this.swOk = swOk;
		this.onFallback = onFallback;
	}

	public void run() {
		// With failed already set, it returns without touching fellEarly, swOk or onFallback.
		if (this.failed[0])
			return;
		this.fellEarly[0] = true;
		this.swOk[0] = StringDecrypter.getString("");
		this.onFallback[0].run();
	}
}
