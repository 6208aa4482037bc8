/*
 * Clears the shared resumed flag and failure counter, then runs onNetOk, so the next round of
 * checks starts with zero failures counted.
 */
package com.welrovio.app;

class ResetFlagsRunnable implements Runnable {
	final TofiAppActivity activity;
	private final boolean[] resumed;
	private final int[] netTried;
	private final Runnable[] onNetOk;

	ResetFlagsRunnable(TofiAppActivity activity, boolean[] resumed, int[] netTried, Runnable[] onNetOk) {
		this.activity = activity;
		this.resumed = resumed;
		this.netTried = netTried;
		this.onNetOk = onNetOk;
	}

	public void run() {
		this.resumed[0] = false;
		this.netTried[0] = 0;
		this.onNetOk[0].run();
	}
}
