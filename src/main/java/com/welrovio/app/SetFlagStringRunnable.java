/*
 * Sets the shared splashDone flag, stores a StringDecrypter string in swOk and then runs
 * onFirstLoad, so onFirstLoad already sees both updates.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class SetFlagStringRunnable implements Runnable {
	final TofiAppActivity activity;
	private final boolean[] splashDone;
	private final String[] swOk;
	private final Runnable[] onFirstLoad;

	SetFlagStringRunnable(TofiAppActivity activity, boolean[] splashDone, String[] swOk, Runnable[] onFirstLoad) {
		this.activity = activity;
		this.splashDone = splashDone;
		this.swOk = swOk;
		this.onFirstLoad = onFirstLoad;
	}

	public void run() {
		this.splashDone[0] = true;
		this.swOk[0] = StringDecrypter.getString("");
		this.onFirstLoad[0].run();
	}
}
