/*
 * Timer task that posts a ToggleImageVisibilityTask to PlayActivity's UI thread on each run,
 * because views must be changed on the UI thread.
 */
package com.welrovio.app;

import java.util.TimerTask;

class UiPostTimerTask extends TimerTask {
    final PlayActivity activity;

    UiPostTimerTask(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ToggleImageVisibilityTask(this));
    }
}
