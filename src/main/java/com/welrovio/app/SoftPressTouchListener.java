/*
 * Touch listener with a softer press effect for the start screen. On down the view scales to 97%
 * over 90 ms, on up or cancel it returns to full size over 130 ms, and returning false lets clicks
 * still fire.
 */
package com.welrovio.app;

import android.view.MotionEvent;
import android.view.View;

class SoftPressTouchListener implements android.view.View.OnTouchListener {
    final StartActivity activity;

    SoftPressTouchListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(0.97f).scaleY(0.97f).setDuration(90).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(130).start();
        }
        return false;
    }
}
