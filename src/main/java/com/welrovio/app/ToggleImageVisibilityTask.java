/*
 * UI-thread step posted by UiPostTimerTask that hides or shows the controller's secondButton,
 * depending on which marker string statusText contains.
 */
package com.welrovio.app;

import android.view.View;
import android.widget.ImageView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ToggleImageVisibilityTask implements Runnable {
    final UiPostTimerTask parent;

    ToggleImageVisibilityTask(UiPostTimerTask p) { parent = p; }

    @Override
    public void run() {
        if (parent.activity.statusText.getText().toString().contains(StringDecrypter.decrypt(""))) {
            ((ImageView) parent.activity.controllerView.findViewById(R.id.secondButton)).setVisibility(View.GONE);
        }
        // This test runs after the first one, so if the text contains both markers the button ends
        // up visible.
        if (parent.activity.statusText.getText().toString().contains(StringDecrypter.decrypt(""))) {
            ((ImageView) parent.activity.controllerView.findViewById(R.id.secondButton)).setVisibility(View.VISIBLE);
        }
    }
}
