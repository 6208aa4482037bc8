/*
 * Click listener that closes the TestActivity it was built with by calling finish on it, whatever
 * view was tapped.
 */
package com.welrovio.app;

import android.view.View;

class BrowserCloseClickListener implements android.view.View.OnClickListener {
    final TestActivity activity;

    BrowserCloseClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
