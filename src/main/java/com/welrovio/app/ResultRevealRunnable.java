/*
 * Ends a running operation and shows its message. It cancels any queued callback on the shared
 * handler, marks the operation done and not busy, runs the stored end action, and stops the scale
 * and fade animators. It then hides the web view, restores the main panel, hides the failure and
 * empty panels, and slides in a secondary panel with the latest message. State lives in
 * single-element arrays held by the creator, so each write here is visible to it.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ResultRevealRunnable implements Runnable {
    final TofiAppActivity activity;
    private final boolean[] doneFlags;
    private final LinearLayout primaryPanel;
    private final Runnable[] endActions;
    private final LinearLayout resultPanel;
    private final LinearLayout failurePanel;
    private final Runnable[] pendingCallbacks;
    private final LinearLayout emptyPanel;
    private final Handler handler;
    private final String[] messages;
    private final TextView messageLabel;
    private final ObjectAnimator[] scaleAnimators;
    private final boolean[] busyFlags;
    private final ObjectAnimator[] fadeAnimators;
    private final LinearLayout panelSecondary;
    private final float revealOffset;

    ResultRevealRunnable(TofiAppActivity activity, Runnable[] pendingCallbacks, Handler handler, boolean[] doneFlags, boolean[] busyFlags, Runnable[] endActions, ObjectAnimator[] scaleAnimators, LinearLayout resultPanel, ObjectAnimator[] fadeAnimators, LinearLayout primaryPanel, LinearLayout failurePanel, LinearLayout emptyPanel, TextView messageLabel, String[] messages, LinearLayout panelSecondary, float revealOffset) {
        this.activity = activity;
        this.pendingCallbacks = pendingCallbacks;
        this.handler = handler;
        this.doneFlags = doneFlags;
        this.busyFlags = busyFlags;
        this.endActions = endActions;
        this.scaleAnimators = scaleAnimators;
        this.resultPanel = resultPanel;
        this.fadeAnimators = fadeAnimators;
        this.primaryPanel = primaryPanel;
        this.failurePanel = failurePanel;
        this.emptyPanel = emptyPanel;
        this.messageLabel = messageLabel;
        this.messages = messages;
        this.panelSecondary = panelSecondary;
        this.revealOffset = revealOffset;
    }

    @Override
    public void run() {
        // Removing the queued callback from the same handler stops it from firing after this
        // reveal.
        if (pendingCallbacks[0] != null) {
            handler.removeCallbacks(pendingCallbacks[0]);
        }
        doneFlags[0] = true;
        busyFlags[0] = false;
        // Unlike the animator calls below, this call is not guarded, so endActions[0] must hold a
        // runnable or this line throws.
        endActions[0].run();

        // Dung cac animation dang chay
        try {
            scaleAnimators[0].cancel();
            // Scale is reset because cancelling leaves the panel at whatever size the animation
            // had reached.
            resultPanel.setScaleX(1f);
            resultPanel.setScaleY(1f);
        } catch (Exception ignored) {
            // Silent Error
        }
        try {
            fadeAnimators[0].cancel();
        } catch (Exception ignored) {
            // Silent Error
        }

        // An WebView
        activity.webView.setVisibility(View.INVISIBLE);

        // Hien lai panel chinh
        primaryPanel.setVisibility(View.VISIBLE);
        primaryPanel.setAlpha(1f);
        primaryPanel.setScaleX(1f);
        primaryPanel.setScaleY(1f);

        // An cac panel trang thai
        failurePanel.setVisibility(View.GONE);
        emptyPanel.setVisibility(View.GONE);

        // Hien thong bao va panel phu
        messageLabel.setText(messages[0] != null ? messages[0] : StringDecrypter.decrypt(""));
        panelSecondary.setVisibility(View.VISIBLE);
        panelSecondary.setAlpha(0f);
        // With revealOffset 2 the panel starts 40 pixels down and rises to 0 over 440 ms.
        panelSecondary.setTranslationY(revealOffset * 20f);
        panelSecondary.animate().alpha(1f).translationY(0).setDuration(440)
                .setInterpolator(new DecelerateInterpolator()).start();
    }
}
