/*
 * Press feedback shared by both prompt buttons. A press shrinks the view to 96% in 70 ms, and a
 * release or cancel returns it to full size in 110 ms.
 */
package com.welrovio.app;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

class PressScaleTouchListener
implements View.OnTouchListener {
    final PromptDialogTask owner;

    PressScaleTouchListener(PromptDialogTask promptDialogTask) {
        this.owner = promptDialogTask;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        ViewPropertyAnimator animator;
        long duration;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            animator = view.animate().scaleX(0.96f).scaleY(0.96f);
            duration = 70L;
        } else {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                // Any other action, such as a move, starts no animation.
                return false;
            }
            animator = view.animate().scaleX(1.0f).scaleY(1.0f);
            duration = 110L;
        }
        animator.setDuration(duration).start();
        // Returning false leaves the event unconsumed, so the button's click listener still fires.
        return false;
    }
}
