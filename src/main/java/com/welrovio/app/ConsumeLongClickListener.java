/*
 * Long-click listener that reports every long press as handled, so the view's default long-press
 * behaviour does not run.
 */
package com.welrovio.app;

import android.view.View;

class ConsumeLongClickListener
implements View.OnLongClickListener {
    final EngActivity activity;

    ConsumeLongClickListener(EngActivity engActivity) {
        this.activity = engActivity;
    }

    public boolean onLongClick(View view) {
        return true;
    }
}
