/*
 * Timer task that, when it fires on the timer thread, posts a StartResetRunnable to the start
 * activity's UI thread.
 */
package com.welrovio.app;

import java.util.TimerTask;

class DelayedResetTask extends TimerTask {
	final StartActivity activity;

	DelayedResetTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new StartResetRunnable(this));
	}
}
