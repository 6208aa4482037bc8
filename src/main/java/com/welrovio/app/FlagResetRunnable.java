/*
 * Success callback for the network check: sets the failure counter back to zero and, if the
 * continue-anyway path had already fired, clears that flag and runs onNetOk.
 */
package com.welrovio.app;

class FlagResetRunnable implements Runnable {
	final TimedCheckRunnable checkRunnable;
	private final int[] netTried;
	private final boolean[] netResolved;
	private final Runnable[] onNetOk;

	FlagResetRunnable(TimedCheckRunnable checkRunnable, int[] netTried, boolean[] netResolved, Runnable[] onNetOk) {
		this.checkRunnable = checkRunnable;
		this.netTried = netTried;
		this.netResolved = netResolved;
		this.onNetOk = onNetOk;
	}

	public void run() {
		this.netTried[0] = 0;
		if (this.netResolved[0]) {
			this.netResolved[0] = false;
			this.onNetOk[0].run();
		}
	}
}
