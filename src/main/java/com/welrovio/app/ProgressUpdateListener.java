/*
 * Per-frame listener that stores the animated fraction in the shared currentWeight slot and sets
 * the bar's pixel width to that fraction of the container width.
 */
package com.welrovio.app;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ProgressAnimationStarter starter;
	private final float[] currentWeight;
	private final View bar;
	private final int total;

	ProgressUpdateListener(ProgressAnimationStarter starter, float[] currentWeight, View bar, int total) {
		this.starter = starter;
		this.currentWeight = currentWeight;
		this.bar = bar;
		this.total = total;
	}

	public void onAnimationUpdate(ValueAnimator a) {
		float v = ((Float) a.getAnimatedValue()).floatValue();
		this.currentWeight[0] = v;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.bar.getLayoutParams();
		// For example, 0.5 of an 800 px container gives 400 px; weight is set to 0 so that the
		// fixed width, not the weight, sizes the bar.
		lp.width = (int) (this.total * v);
		lp.weight = 0.0F;
		this.bar.setLayoutParams(lp);
	}
}
