/*
 * Hides the splash overlay once its fade-out ends. It also resets the overlay's scale to 1.0,
 * undoing the 1.05 zoom applied during the fade. Alpha is left at 0.
 */
package com.welrovio.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.LinearLayout;

    class SplashFadeListener extends AnimatorListenerAdapter {
        final SplashFinisher owner;
        private final LinearLayout layout;


        SplashFadeListener(SplashFinisher owner, LinearLayout layout) {
            this.owner = owner;
            this.layout = layout;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // GONE takes the faded overlay out of layout, so it no longer covers or receives
            // touches over the web view.
            layout.setVisibility(View.GONE);
            layout.setScaleX(1.0f);
            layout.setScaleY(1.0f);
        }
    }
