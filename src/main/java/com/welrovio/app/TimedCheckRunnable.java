/*
 * One step of the network check: launches the check on a new thread with FlagResetRunnable for
 * success and CountdownRunnable for failure, sharing the same counter, flag and string slots, then
 * schedules timeoutR[0] one second later.
 */
package com.welrovio.app;

import android.os.Handler;

class TimedCheckRunnable implements Runnable {
	final TofiAppActivity activity;
	private final Runnable[] timeoutR;
	private final ThreadedCheckLauncher netRunner;
	private final Handler h;
	private final Handler mainH;
	private final int[] netTried;
	private final Runnable[] onNetOk;
	private final boolean[] netResolved;
	private final String[] swOk;
	private final Runnable[] onContinueAnyway;

	TimedCheckRunnable(TofiAppActivity activity, ThreadedCheckLauncher netRunner, Handler h, Handler mainH,
			Runnable[] timeoutR, int[] netTried, boolean[] netResolved, Runnable[] onNetOk, String[] swOk,
			Runnable[] onContinueAnyway) {
		this.activity = activity;
		this.netRunner = netRunner;
		this.h = h;
		this.mainH = mainH;
		this.timeoutR = timeoutR;
		this.netTried = netTried;
		this.netResolved = netResolved;
		this.onNetOk = onNetOk;
		this.swOk = swOk;
		this.onContinueAnyway = onContinueAnyway;
	}

	public void run() {
		// Failures add to netTried and a success resets it, so fail, fail fires onContinueAnyway,
		// while fail, succeed, fail leaves the count at 1.
		this.netRunner.launch(this.h, new FlagResetRunnable(this, this.netTried, this.netResolved,
				this.onNetOk), new CountdownRunnable(this, this.netTried, this.netResolved, this.swOk,
						this.onContinueAnyway));
		// timeoutR is read from its slot when this runs, so the slot may be filled after
		// construction.
		this.mainH.postDelayed(this.timeoutR[0], 1000L);
	}
}
