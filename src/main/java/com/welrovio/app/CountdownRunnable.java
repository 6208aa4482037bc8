/*
 * Failure callback for the network check: counts failures in the shared counter and, at the second
 * one, marks the check resolved, stores a StringDecrypter string in swOk and runs
 * onContinueAnyway.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class CountdownRunnable implements Runnable {
	final TimedCheckRunnable checkRunnable;
	private final int[] netTried;
	private final boolean[] netResolved;
	private final String[] swOk;
	private final Runnable[] onContinueAnyway;

	CountdownRunnable(TimedCheckRunnable checkRunnable, int[] netTried, boolean[] netResolved, String[] swOk,
			Runnable[] onContinueAnyway) {
		this.checkRunnable = checkRunnable;
		this.netTried = netTried;
		this.netResolved = netResolved;
		this.swOk = swOk;
		this.onContinueAnyway = onContinueAnyway;
	}

	public void run() {
		this.netTried[0] = this.netTried[0] + 1;
		// The netResolved flag makes it fire once: a third or later failure only raises the count,
		// until FlagResetRunnable clears both.
		if (this.netTried[0] >= 2 && !this.netResolved[0]) {
			this.netResolved[0] = true;
			this.swOk[0] = StringDecrypter.getString("");
			this.onContinueAnyway[0].run();
		}
	}
}
