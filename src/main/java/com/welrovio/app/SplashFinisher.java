/*
 * Ends the splash phase exactly once. It sets its flags, cancels the pending timeout and both
 * animators, sets progress to 100 and the status text, and runs the completion hook. It then
 * cross-fades from the overlay to the WebView. The WebView fades in over 400 ms. The overlay waits
 * 110 ms, then fades out and zooms to 105% over 370 ms, after which SplashFadeListener hides it.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

    class SplashFinisher implements Runnable {
        final TofiAppActivity activity;
        private final boolean[] done;
        private final boolean[] aborted;
        private final boolean[] completed;
        private final Runnable[] timeoutTask;
        private final Handler handler;
        private final ObjectAnimator[] alphaAnimator;
        private final ObjectAnimator[] scaleAnimator;
        private final int[] progress;
        private final TextView statusText;
        private final Runnable[] onComplete;
        private final LinearLayout overlay;


        SplashFinisher(TofiAppActivity activity, 
                boolean[] done, 
                boolean[] aborted, 
                boolean[] completed, 
                Runnable[] timeoutTask, 
                Handler handler, 
                ObjectAnimator[] alphaAnimator, 
                ObjectAnimator[] scaleAnimator, 
                int[] progress, 
                TextView statusText, 
                Runnable[] onComplete, 
                LinearLayout overlay) {
            this.activity = activity;
            this.done = done;
            this.aborted = aborted;
            this.completed = completed;
            this.timeoutTask = timeoutTask;
            this.handler = handler;
            this.alphaAnimator = alphaAnimator;
            this.scaleAnimator = scaleAnimator;
            this.progress = progress;
            this.statusText = statusText;
            this.onComplete = onComplete;
            this.overlay = overlay;
        }

        @Override
        public void run() {
            // Setting done right below makes a second call return here, so the hooks and
            // animations run at most once. Setting aborted beforehand prevents the finish
            // entirely.
            if (done[0] || aborted[0])
                return;
            done[0] = true;
            completed[0] = true;
            
            // Stops the timeout from firing after the splash has already finished.
            if (timeoutTask[0] != null)
                handler.removeCallbacks(timeoutTask[0]);
            
            try {
                // If the slot is still null, the NullPointerException is caught, so a missing
                // animator does not stop the finish.
                alphaAnimator[0].cancel();
            } catch (Exception ignored) {}
            
            try {
                // Same guard as above, for the scale animator.
                scaleAnimator[0].cancel();
            } catch (Exception ignored) {}
            
            // Set to 100 before onComplete runs, so the hook sees a full progress value.
            progress[0] = 100;
            statusText.setText(StringDecrypter.decrypt("ZGR2CA=="));
            // Runs before the WebView is shown, so anything it changes is in place when the
            // fade-in starts.
            onComplete[0].run();
            // Reveal the web view and fade the overlay out on top of it
            activity.webView.setVisibility(View.VISIBLE);
            // Animates to full opacity and normal scale from whatever values were set earlier.
            // Clearing the listener drops any listener left on this view's animator.
            activity.webView.animate()
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(400)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(null)
                .start();
            
            // The 110 ms delay lets the WebView start fading in first. The overlay is gone at 480
            // ms (110 + 370), which is 80 ms after the WebView reaches full opacity at 400 ms.
            overlay.animate()
                .alpha(0.0f)
                .scaleX(1.05f)
                .scaleY(1.05f)
                .setStartDelay(110)
                .setDuration(370)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new SplashFadeListener(this, overlay))
                .start();
        }
    }
