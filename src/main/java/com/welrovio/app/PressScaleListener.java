/*
 * Gives a pressed view touch feedback: on touch-down it animates to 97% scale and 90% opacity over
 * 90 ms, and on release or cancel back to full size and opacity over 130 ms.
 */
package com.welrovio.app;

import android.view.MotionEvent;
import android.view.View;

class PressScaleListener implements View.OnTouchListener {
    final MixedAdAdapter adapter;
    PressScaleListener(MixedAdAdapter mixedAdAdapter) {
        this.adapter = mixedAdAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(0.97f).scaleY(0.97f).alpha(0.9f).setDuration(90).start();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(130).start();
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
