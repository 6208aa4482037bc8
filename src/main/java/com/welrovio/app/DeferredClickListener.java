/*
 * Builds a new MenuDialogListener around this listener on every click and forwards the click to
 * it, so each tap gets a fresh menu listener.
 */
package com.welrovio.app;

import android.view.View;

// The header icon's listener: hands the click on to the side menu.
class DeferredClickListener implements View.OnClickListener {
    final StartActivity activity;

    DeferredClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new MenuDialogListener(this).onClick(v);
    }
}
