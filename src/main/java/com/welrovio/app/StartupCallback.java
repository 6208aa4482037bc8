/*
 * Success callback that StartupTask posts to the UI thread; its run is empty, so nothing on screen
 * changes.
 */
package com.welrovio.app;

// The start-up check passed: the page goes on loading as it was started.
class StartupCallback implements Runnable {
    final WebviewActivity activity;

    StartupCallback(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
