/*
 * Timer task that posts a ResetRunnable to EngActivity's UI thread on each tick, so the work runs
 * on the UI thread and not on the Timer thread.
 */
package com.welrovio.app;

import java.util.TimerTask;

class EngUiTimerTask extends TimerTask {
    final EngActivity activity;

    EngUiTimerTask(EngActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ResetRunnable(this));
    }
}
