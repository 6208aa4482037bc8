/*
 * Stores the top system inset in a shared slot whenever insets are applied, then runs runnables[0]
 * and returns the insets unconsumed.
 */
package com.welrovio.app;

import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
	final TofiAppActivity activity;
	private final int[] topInset;
	private final Runnable[] runnables;

	WindowInsetsListener(TofiAppActivity activity, int[] topInset, Runnable[] runnables) {
		this.activity = activity;
		this.topInset = topInset;
		this.runnables = runnables;
	}

	public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
		int top = 0;
		// On API 30 and above the larger of the status bar and cutout tops is used: a 24 px bar
		// with a 32 px cutout gives 32.
		if (Build.VERSION.SDK_INT >= 30) {
			Insets sb = insets.getInsets(WindowInsets.Type.statusBars());
			Insets cu = insets.getInsets(WindowInsets.Type.displayCutout());
			top = Math.max(sb.top, cu.top);
		} else {
			top = insets.getSystemWindowInsetTop();
		}
		// A zero top keeps the previously stored inset instead of overwriting it, yet runnables[0]
		// still runs.
		if (top > 0)
			this.topInset[0] = top;
		this.runnables[0].run();
		return insets;
	}
}
