/*
 * Runs the first Callable of the shared array off the main thread and posts its Boolean result to
 * the Handler as a ResultPoster, so onSuccess or onFail runs on the Handler's thread.
 */
package com.welrovio.app;

import android.os.Handler;

import java.util.concurrent.Callable;

class CallableWorker implements Runnable {
	final ThreadedCheckLauncher launcher;
	private final Callable[] check;
	private final Handler h;
	private final Runnable onSuccess;
	private final Runnable onFail;

	CallableWorker(ThreadedCheckLauncher launcher, Callable[] check, Handler h, Runnable onSuccess, Runnable onFail) {
		this.launcher = launcher;
		this.check = check;
		this.h = h;
		this.onSuccess = onSuccess;
		this.onFail = onFail;
	}

	public void run() {
		// Stays false if call() throws, returns null or returns a non-Boolean, because the cast
		// and unboxing also fail inside the try.
		boolean ok = false;
		try {
			ok = (Boolean) this.check[0].call();
		} catch (Exception exception) {
		}
		this.h.post(new ResultPoster(this, ok, this.onSuccess, this.onFail));
	}
}
