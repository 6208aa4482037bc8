/*
 * Puts the screen back in its idle state and replays its entry animation. The flags, angle and
 * counter are single-element arrays shared with the creator, so clearing them here is seen by any
 * code holding the same arrays. The web view is hidden and shrunk slightly and the overlay is
 * shown at full size. The waiting panels come back while one panel is hidden, the texts are reset
 * and the bar is collapsed. Several views then fade in with staggered delays, and two looping
 * animators are restarted if they are idle.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ResetAnimationRunnable implements Runnable {
    final TofiAppActivity activity;
    private final TextView subtitleLabel;
    private final LinearLayout resultPanel;
    private final View revealLine;
    private final LinearLayout helperPanel;
    private final int[] progressValue;
    private final LinearLayout primaryPanel;
    private final boolean[] animMode;
    private final LinearLayout buttonPanel;
    private final boolean[] animationRunning;
    private final LinearLayout actionPanel;
    private final TextView titleLabel;
    private final float revealWidth;
    private final float[] spinnerAngle;
    private final ObjectAnimator[] translateAnim;
    private final ObjectAnimator[] alphaAnim;

    /**
     * Parameter and field names differ, and run uses the field names. animPaused is stored as
     * animationRunning, enabled as animMode, buttonPanel as actionPanel and primaryPanel as
     * helperPanel. Likewise loadingPanel becomes primaryPanel, panelSecondary becomes buttonPanel,
     * and revealStart becomes revealWidth.
     */
    ResetAnimationRunnable(TofiAppActivity activity, boolean[] animPaused, boolean[] enabled, float[] angle, int[] counter, LinearLayout resultPanel, LinearLayout buttonPanel, LinearLayout primaryPanel, LinearLayout loadingPanel, TextView titleLabel, TextView subtitleLabel, View revealLine, float revealStart, LinearLayout panelSecondary, ObjectAnimator[] translateAnim, ObjectAnimator[] alphaAnim) {
        this.activity = activity;
        this.animationRunning = animPaused;
        this.animMode = enabled;
        this.spinnerAngle = angle;
        this.progressValue = counter;
        this.resultPanel = resultPanel;
        this.actionPanel = buttonPanel;
        this.helperPanel = primaryPanel;
        this.primaryPanel = loadingPanel;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.revealLine = revealLine;
        this.revealWidth = revealStart;
        this.buttonPanel = panelSecondary;
        this.translateAnim = translateAnim;
        this.alphaAnim = alphaAnim;
    }

    @Override
    public void run() {
        animationRunning[0] = false;
        animMode[0] = false;
        spinnerAngle[0] = 0;
        progressValue[0] = 0;

        // Trả WebView về trạng thái ẩn
        activity.webView.setVisibility(View.INVISIBLE);
        activity.webView.setAlpha(0f);
        activity.webView.setScaleX(0.99f);
        activity.webView.setScaleY(0.99f);

        // Hiện lại lớp phủ và reset transform
        resultPanel.setVisibility(View.VISIBLE);
        resultPanel.setAlpha(1f);
        resultPanel.setScaleX(1f);
        resultPanel.setScaleY(1f);

        // Đưa về trạng thái chờ
        actionPanel.setVisibility(View.VISIBLE);
        helperPanel.setVisibility(View.VISIBLE);
        primaryPanel.setVisibility(View.GONE);
        titleLabel.setText(StringDecrypter.decrypt(""));
        subtitleLabel.setText(StringDecrypter.decrypt(""));

        // Reset thanh ngang
        LinearLayout.LayoutParams revealParams = (LinearLayout.LayoutParams) revealLine.getLayoutParams();
        // Zero width together with zero weight collapses the bar completely inside its
        // LinearLayout; setting the width alone would still let weight hand it spare space.
        revealParams.width = 0;
        revealParams.weight = 0f;
        revealLine.setLayoutParams(revealParams);

        // Hiệu ứng trượt vào
        actionPanel.setAlpha(0f);
        // revealWidth acts as a unit scale here. With a value of 3 the panel starts 48 pixels
        // lower and slides up to 0 over 520 ms.
        actionPanel.setTranslationY(revealWidth * 16f);
        actionPanel.animate().alpha(1f).translationY(0).setDuration(520)
                .setInterpolator(new DecelerateInterpolator()).start();

        // Start delays of 150, 210 and 260 ms stagger the title, button panel and subtitle so they
        // appear one after another.
        titleLabel.setAlpha(0f);
        titleLabel.animate().alpha(1f).setStartDelay(150).setDuration(430).start();
        buttonPanel.setAlpha(0f);
        buttonPanel.animate().alpha(1f).setStartDelay(210).setDuration(430).start();
        subtitleLabel.setAlpha(0f);
        subtitleLabel.animate().alpha(1f).setStartDelay(260).setDuration(430).start();

        // A null entry in the array throws and is caught, so the restart is skipped without
        // affecting the rest of the reset.
        try {
            if (!translateAnim[0].isRunning()) translateAnim[0].start();
        } catch (Exception ignored) {
            // Silent Error - bỏ qua nếu animation chưa được khởi tạo
        }

        try {
            if (!alphaAnim[0].isRunning()) alphaAnim[0].start();
        } catch (Exception ignored) {
            // Silent Error - bỏ qua nếu animation chưa được khởi tạo
        }
    }
}
