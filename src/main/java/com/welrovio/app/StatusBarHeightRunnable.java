/*
 * Fallback for the top inset: when no inset is known and splashDone is unset, looks up a dimension
 * resource by name, stores its pixel size as topInset, then runs onFirstLoad.
 */
package com.welrovio.app;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class StatusBarHeightRunnable implements Runnable {
	final TofiAppActivity activity;
	private final int[] topInset;
	private final boolean[] splashDone;
	private final Runnable[] onFirstLoad;

	StatusBarHeightRunnable(TofiAppActivity activity, int[] topInset, boolean[] splashDone, Runnable[] onFirstLoad) {
		this.activity = activity;
		this.topInset = topInset;
		this.splashDone = splashDone;
		this.onFirstLoad = onFirstLoad;
	}

	public void run() {
		// Returns without running onFirstLoad when an inset is already stored or splashDone is
		// set.
		if (this.topInset[0] > 0 || this.splashDone[0])
			return;
		try {
			int id = this.activity.getResources().getIdentifier(StringDecrypter.getString(""),
					StringDecrypter.getString(""), StringDecrypter.getString(""));
			// getIdentifier returns 0 when no resource matches, leaving the inset at 0; lookup
			// errors are ignored and onFirstLoad still runs.
			if (id > 0)
				this.topInset[0] = this.activity.getResources().getDimensionPixelSize(id);
		} catch (Exception exception) {
		}
		this.onFirstLoad[0].run();
	}
}
