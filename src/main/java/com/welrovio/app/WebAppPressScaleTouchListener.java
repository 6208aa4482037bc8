package com.welrovio.app;

import android.view.MotionEvent;
import android.view.View;

class WebAppPressScaleTouchListener implements View.OnTouchListener {
	final TofiAppActivity activity;

	WebAppPressScaleTouchListener(TofiAppActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent e) {
		if (e.getAction() == 0)
			v.animate().scaleX(0.97F).scaleY(0.97F).setDuration(90L).start();
		else if (e.getAction() == 1 || e.getAction() == 3)
			v.animate().scaleX(1.0F).scaleY(1.0F).setDuration(130L).start();
		return false;
	}
}
