/*
 * Gives a touched view a press effect: it shrinks to 97% in 90 ms on touch-down and returns to
 * full size in 130 ms on release or cancel.
 */
package com.welrovio.app;

import android.view.MotionEvent;
import android.view.View;

class WebAppPressScaleTouchListener implements View.OnTouchListener {
	final TofiAppActivity activity;

	WebAppPressScaleTouchListener(TofiAppActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN)
			v.animate().scaleX(0.97F).scaleY(0.97F).setDuration(90L).start();
		else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL)
			v.animate().scaleX(1.0F).scaleY(1.0F).setDuration(130L).start();
		// Returns false so the touch still reaches the view's own click handling.
		return false;
	}
}
