/*
 * When run, sets exitCount on the activity of the given DelayedResetTask back to zero.
 */
package com.welrovio.app;

class StartResetRunnable implements Runnable {
	final DelayedResetTask task;

	StartResetRunnable(DelayedResetTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.exitCount = 0;
	}
}
