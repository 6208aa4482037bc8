/*
 * Long-click listener whose whole work is its return value; it holds the activity but never uses
 * it.
 */
package com.welrovio.app;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    final TofiAppActivity activity;

    WebViewLongClickListener(TofiAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Long presses on the page are consumed (no selection or context menu)
        return true;
    }
}
