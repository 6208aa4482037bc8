/*
 * Gives a touched view a pressed feel: touch-down shrinks it to 97% over 90 ms, and lifting or
 * cancelling the touch brings it back to full size over 130 ms.
 */
package com.welrovio.app;

import android.view.View;

class CardTouchListener implements View.OnTouchListener {
    final StartButtonListener owner;

    CardTouchListener(StartButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, android.view.MotionEvent motionEvent) {
        if (motionEvent.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            view.animate().scaleX(0.97f).scaleY(0.97f).setDuration(90).start();
        } else if (motionEvent.getAction() == android.view.MotionEvent.ACTION_UP
                || motionEvent.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(130).start();
        }
        // Returning false leaves the event unconsumed, so the view's own click listener still
        // fires after the press animation.
        return false;
    }
}
