/*
 * Animates a bar's width toward the percentage in pending[0], converted to a 0–1 fraction, over
 * 280 ms with deceleration; ProgressUpdateListener applies each frame.
 */
package com.welrovio.app;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

class ProgressAnimationStarter implements Runnable {
	final TofiAppActivity activity;
	private final int[] pending;
	private final float[] currentWeight;
	private final LinearLayout wrap;
	private final View bar;

	ProgressAnimationStarter(TofiAppActivity activity, int[] pending, float[] currentWeight, LinearLayout wrap,
			View bar) {
		this.activity = activity;
		this.pending = pending;
		this.currentWeight = currentWeight;
		this.wrap = wrap;
		this.bar = bar;
	}

	public void run() {
		float target = this.pending[0] / 100.0F;
		// Progress only moves forward: a pending value of 30 after 50 gives 0.3 < 0.5 and is
		// ignored.
		if (target < this.currentWeight[0])
			return;
		final int total = this.wrap.getWidth();
		// Skips while the container has no width yet, because the pixel width is computed from it.
		if (total <= 0)
			return;
		// Starts from the shared currentWeight, which the listener keeps updating, so a new run
		// continues from wherever the last frame left the bar.
		ValueAnimator anim = ValueAnimator.ofFloat(new float[] { this.currentWeight[0], target });
		anim.setDuration(280L);
		anim.setInterpolator(new DecelerateInterpolator());
		anim.addUpdateListener(new ProgressUpdateListener(this, this.currentWeight, this.bar, total));
		anim.start();
	}
}
