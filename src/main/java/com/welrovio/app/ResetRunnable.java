/*
 * When run, sets exitCount on the activity of the given EngUiTimerTask back to zero.
 */
package com.welrovio.app;

class ResetRunnable implements Runnable {
    final EngUiTimerTask task;

    ResetRunnable(EngUiTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.exitCount = 0;
    }
}
