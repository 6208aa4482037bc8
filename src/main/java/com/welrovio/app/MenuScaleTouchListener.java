/*
 * Gives a pressed view feedback by shrinking it to 90% in 80 ms on touch down and restoring full
 * size in 120 ms on release or cancel.
 */
package com.welrovio.app;

import android.view.View;

class MenuScaleTouchListener implements View.OnTouchListener {
    final MenuDialogListener menu;

    MenuScaleTouchListener(MenuDialogListener menu) {
        this.menu = menu;
    }

    @Override
    public boolean onTouch(View v, android.view.MotionEvent event) {
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).start();
        } else if (event.getAction() == android.view.MotionEvent.ACTION_UP
                || event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(120).start();
        }
        // Returning false leaves the event unconsumed, so the view's click listener still fires.
        return false;
    }
}
