/*
 * Starts the shared check on a fresh thread for each launch call; launch returns at once and the
 * outcome arrives later as a callback posted to h.
 */
package com.welrovio.app;

import android.os.Handler;

import java.util.concurrent.Callable;

class ThreadedCheckLauncher {
	final TofiAppActivity activity;
	private final Callable[] check;

	ThreadedCheckLauncher(TofiAppActivity activity, Callable[] check) {
		this.activity = activity;
		this.check = check;
	}

	void launch(Handler h, Runnable onSuccess, Runnable onFail) {
		(new Thread(new CallableWorker(this, this.check, h, onSuccess, onFail))).start();
	}
}
