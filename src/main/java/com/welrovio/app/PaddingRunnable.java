/*
 * Sets the bottom bar's top padding to the shared top inset, or clears all padding when navOnRight
 * is set; a null bar is skipped.
 */
package com.welrovio.app;

import android.view.View;

class PaddingRunnable implements Runnable {
	final TofiAppActivity activity;
	private final View bottomBar;
	private final boolean[] navOnRight;
	private final int[] topInset;

	PaddingRunnable(TofiAppActivity activity, View bottomBar, boolean[] navOnRight, int[] topInset) {
		this.activity = activity;
		this.bottomBar = bottomBar;
		this.navOnRight = navOnRight;
		this.topInset = topInset;
	}

	public void run() {
		if (this.bottomBar == null)
			return;
		// The shared slots are read on each run, so a later inset update takes effect the next
		// time this runs.
		if (this.navOnRight[0])
			this.bottomBar.setPadding(0, 0, 0, 0);
		else
			this.bottomBar.setPadding(0, this.topInset[0], 0, 0);
	}
}
