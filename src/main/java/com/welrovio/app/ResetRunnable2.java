package com.welrovio.app;

class ResetRunnable2 implements Runnable {
	final DelayedResetTask task;

	ResetRunnable2(DelayedResetTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.exitCount = 0;
	}
}
