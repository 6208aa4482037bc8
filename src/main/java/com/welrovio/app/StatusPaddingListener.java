/*
 * Pads the top of a view by the status bar height so its content sits below the bar. The insets
 * are returned unchanged for any other listeners.
 */
package com.welrovio.app;

import android.view.View;
import android.view.WindowInsets;

class StatusPaddingListener implements android.view.View.OnApplyWindowInsetsListener {
    final StartActivity activity;

    StatusPaddingListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // API 30 and above read the status-bar inset by type; older versions fall back to the
        // system-window top inset.
        int topInset = android.os.Build.VERSION.SDK_INT >= 30 ? insets.getInsets(android.view.WindowInsets.Type.statusBars()).top : insets.getSystemWindowInsetTop();
        v.setPadding(0, topInset, 0, 0);
        return insets;
    }
}
