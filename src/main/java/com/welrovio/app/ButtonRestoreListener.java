/*
 * Finishes the press effect by scaling the button back to full size over 130 ms once the shrink
 * animation ends.
 */
package com.welrovio.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.Button;

    class ButtonRestoreListener extends AnimatorListenerAdapter {
        final ButtonClickHandler owner;
        private final Button button;


        ButtonRestoreListener(ButtonClickHandler owner, Button button) {
            this.owner = owner;
            this.button = button;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Clearing the listener stops the end of this restore animation from calling back here
            // again.
            button.animate().scaleX(1.0f).scaleY(1.0f).setDuration(130).setListener(null).start();
        }
    }
