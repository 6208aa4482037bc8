/*
 * Because it is called both from the page-load callback and from a delayed fallback, it must act
 * only once; the shared gone slot makes every later call return at once.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

// Hides the loading dots once (on load or by the fallback delay) and shows the WebView.
class HidePanelRunnable implements Runnable {
    final Privacy1Activity activity;
    private final boolean[] gone;
    private final ObjectAnimator[] dotAnims;
    private final ObjectAnimator glowAnim1;
    private final ObjectAnimator glowAnim2;
    private final LinearLayout panel;

    HidePanelRunnable(Privacy1Activity activity, boolean[] gone, ObjectAnimator[] dotAnims,
            ObjectAnimator glowAnim1, ObjectAnimator glowAnim2, LinearLayout panel) {
        this.activity = activity;
        this.gone = gone;
        this.dotAnims = dotAnims;
        this.glowAnim1 = glowAnim1;
        this.glowAnim2 = glowAnim2;
        this.panel = panel;
    }

    @Override
    public void run() {
        if (gone[0]) {
            return;
        }
        gone[0] = true;
        // All animators are cancelled before the panel is hidden, so none keeps running on a view
        // that is gone.
        for (ObjectAnimator anim : dotAnims) {
            anim.cancel();
        }
        glowAnim1.cancel();
        glowAnim2.cancel();
        panel.setVisibility(View.GONE);
        // The WebView fades in over 300 ms from whatever alpha it had.
        activity.webView.animate().alpha(1f).setDuration(300).start();
    }
}
