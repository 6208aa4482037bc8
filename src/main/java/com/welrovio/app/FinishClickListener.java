/*
 * Closes the Privacy1Activity it was built with when any view it is set on is clicked.
 */
package com.welrovio.app;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final Privacy1Activity activity;

    FinishClickListener(Privacy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
