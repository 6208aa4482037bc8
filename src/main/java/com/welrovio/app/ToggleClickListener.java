/*
 * Click handler for the lite toggle: it keeps no state of its own but flips the isLite array it
 * shares with FadeInAnimatorListener and the label it passes on.
 */
package com.welrovio.app;

import android.view.View;
import android.widget.TextView;

// Flips the lite flag and fades the WebView out; FadeInAnimatorListener swaps the content and fades it back.
class ToggleClickListener implements View.OnClickListener {
    final Privacy1Activity activity;
    private final boolean[] isLite;
    private final TextView label;

    ToggleClickListener(Privacy1Activity activity, boolean[] isLite, TextView label) {
        this.activity = activity;
        this.isLite = isLite;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        // Flipped before the animation starts, so the listener already sees the new mode when the
        // 180 ms fade-out ends.
        isLite[0] = !isLite[0];
        activity.webView.animate()
                .alpha(0f)
                .setDuration(180)
                .setListener(new FadeInAnimatorListener(this, isLite, label))
                .start();
    }
}
