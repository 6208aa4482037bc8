/*
 * Handler-thread half of CallableWorker: calls onSuccess or onFail for the precomputed result; a
 * null callback is skipped.
 */
package com.welrovio.app;

class ResultPoster implements Runnable {
	final CallableWorker worker;
	private final boolean ok;
	private final Runnable onSuccess;
	private final Runnable onFail;

	ResultPoster(CallableWorker worker, boolean ok, Runnable onSuccess, Runnable onFail) {
		this.worker = worker;
		this.ok = ok;
		this.onSuccess = onSuccess;
		this.onFail = onFail;
	}

	public void run() {
		// Nothing runs once the launcher's activity is finishing or destroyed, so the callbacks
		// never act on a dead activity.
		if (!this.worker.launcher.activity.isFinishing() && !this.worker.launcher.activity.isDestroyed()) {
			if (this.ok) {
				if (this.onSuccess != null)
					this.onSuccess.run();
			} else if (this.onFail != null) {
				this.onFail.run();
			}
		}
	}
}
