/*
 * Handles a tap on the button by playing a short press-down animation, running a pre-step supplied
 * by the caller, and then starting an asynchronous check through ThreadedCheckLauncher with two
 * follow-up runnables. All mutable state lives in one-element arrays shared with the activity and
 * the other runnables. Because of this, flags, progress, the URL slot and swapped-in tasks are
 * seen by every holder.
 */
package com.welrovio.app;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

    class ButtonClickHandler implements View.OnClickListener {
        final TofiAppActivity activity;
        /**
         * Slot 0 is read at click time, so a task stored there after construction is the one that
         * runs.
         */
        private final Runnable[] beforeClick;
        private final ThreadedCheckLauncher checker;
        private final Handler handler;
        private final Button button;
        private final boolean[] done;
        private final int[] progress;
        private final Runnable[] onSuccess;
        private final String[] resultUrl;
        private final Runnable[] onFailure;


        ButtonClickHandler(TofiAppActivity activity, 
                Runnable[] beforeClick, 
                ThreadedCheckLauncher checker, 
                Handler handler, 
                Button button, 
                boolean[] done, 
                int[] progress, 
                Runnable[] onSuccess, 
                String[] resultUrl, 
                Runnable[] onFailure) {
            this.activity = activity;
            this.beforeClick = beforeClick;
            this.checker = checker;
            this.handler = handler;
            this.button = button;
            this.done = done;
            this.progress = progress;
            this.onSuccess = onSuccess;
            this.resultUrl = resultUrl;
            this.onFailure = onFailure;
        }

        @Override
        public void onClick(View v) {
            // Shrinks the tapped view to 95% over 90 ms; ButtonRestoreListener grows the button
            // back when this ends.
            v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(90).setListener(new ButtonRestoreListener(this, button)).start();
            // Must be filled before the first tap, because it is run without a null check.
            beforeClick[0].run();
            // Starts the check only after the pre-step has run.
            checker.launch(handler, new ResetFlagsRunnable(activity, done, progress, onSuccess), new SetFlagStringRunnable(activity, done, resultUrl, onFailure));
        }
    }
