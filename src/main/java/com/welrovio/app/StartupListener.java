/*
 * Failure callback that StartupTask posts to the UI thread; it shows the web_offline string
 * through the activity's showToast.
 */
package com.welrovio.app;

// The start-up check failed: tells the user the page may not load.
class StartupListener implements Runnable {
    final WebviewActivity activity;

    StartupListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast(activity.getString(R.string.web_offline));
    }
}
