/*
 * Shows a custom two-button prompt over the activity. It marks the shared flag, runs onDone, and
 * hides and pauses the player. It then builds a non-cancelable dialog in code and wires its
 * buttons to HideDialogClickListener and HideDialogFinishClickListener, which animate the dialog
 * away and then recreate or finish the activity. Sizes are written in dp and multiplied by screen
 * density, and all text comes from StringDecrypter. If building or showing the dialog throws, the
 * player is hidden and paused again while the flag stays set.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class PromptDialogTask
        implements Runnable {
    final PlayActivity activity;
    private final PlayerView playerView;
    /**
     * One-element array, so the "already shown" flag can be shared with other holders of the same
     * array.
     */
    private final boolean[] shown;
    private final Runnable onDone;

    PromptDialogTask(PlayActivity activity, boolean[] shown, Runnable onDone, PlayerView playerView) {
        this.activity = activity;
        this.shown = shown;
        this.onDone = onDone;
        this.playerView = playerView;
    }

    @Override
    public void run() {
        // Runs only once per shared flag, and only while the activity is alive
        if (this.shown[0] || this.activity.isFinishing() || this.activity.isDestroyed()) return;
        // The flag is set before any other work, so a second run returns early, even after an
        // exception below.
        this.shown[0] = true;
        // onDone runs before the player is touched and before the dialog exists.
        this.onDone.run();
        this.playerView.setVisibility(View.INVISIBLE);
        if (this.playerView.getPlayer() != null) {
            this.playerView.getPlayer().setPlayWhenReady(false);
            this.playerView.getPlayer().pause();
        }
        try {
            // Density converts dp to pixels: at density 2.0, 13 dp of padding becomes
            // (int)(13*2.0) = 26 px. The casts truncate, so a 1 dp stroke at density 1.5 becomes 1
            // px.
            float f = this.activity.getResources().getDisplayMetrics().density;
            // With setCancelable(false) and setCanceledOnTouchOutside(false), back presses and
            // outside taps do not close the dialog. The buttons' end actions dismiss it.
            final Dialog dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            final LinearLayout linearLayout = new LinearLayout(this.activity);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setPadding((int)(13.0f * f), (int)(13.0f * f), (int)(13.0f * f), (int)(11.0f * f));
            // Card background: a three-stop gradient from top-left to bottom-right, given as ARGB
            // colour ints, with 18 dp corners and a 1 dp stroke.
            final GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-15125412, -15653052, -16049100});
            gradientDrawable.setCornerRadius(18.0f * f);
            gradientDrawable.setStroke((int)(1.0f * f), -2142271009);
            linearLayout.setBackground(gradientDrawable);
            // Zero elevation and translation Z keep the card from casting a shadow.
            linearLayout.setElevation(0.0f);
            linearLayout.setTranslationZ(0.0f);
            final LinearLayout titleRow = new LinearLayout(this.activity);
            titleRow.setOrientation(LinearLayout.HORIZONTAL);
            titleRow.setGravity(Gravity.CENTER_VERTICAL);
            // In an RTL layout the first child added sits on the right, so the icon ends up to the
            // right of the title.
            titleRow.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            titleRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            final TextView iconView = new TextView(this.activity);
            iconView.setText(StringDecrypter.decrypt(""));
            iconView.setTextColor(-1);
            iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.0f);
            iconView.setTypeface(Typeface.DEFAULT_BOLD);
            iconView.setGravity(Gravity.CENTER);
            final GradientDrawable iconBg = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{-13007372, -14787384});
            iconBg.setCornerRadius(13.0f * f);
            iconBg.setStroke((int)(1.0f * f), -2140166145);
            iconView.setBackground(iconBg);
            // The icon is a fixed 42 by 42 dp square. Its left margin separates it from the title,
            // which lies to its left in this RTL row.
            final LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams((int)(42.0f * f), (int)(42.0f * f));
            iconLp.leftMargin = (int)(10.0f * f);
            iconView.setLayoutParams(iconLp);
            titleRow.addView(iconView);
            final TextView titleView = new TextView(this.activity);
            titleView.setText(StringDecrypter.decrypt(""));
            titleView.setTextColor(-1);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            titleView.setTextDirection(View.TEXT_DIRECTION_RTL);
            titleView.setMaxLines(2);
            // Width 0 with weight 1 lets the title take all the row width the icon leaves,
            // wrapping to at most two lines.
            titleView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            titleRow.addView(titleView);
            linearLayout.addView(titleRow);
            final TextView bodyView = new TextView(this.activity);
            bodyView.setText(StringDecrypter.decrypt(""));
            bodyView.setTextColor(-4141600);
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            bodyView.setGravity(Gravity.CENTER);
            // Text direction 4 is TEXT_DIRECTION_RTL, matching the title.
            bodyView.setTextDirection(4);
            // Adds 2 dp of extra space between lines and keeps the multiplier at 1.
            bodyView.setLineSpacing((int)(2.0f * f), 1.0f);
            final LinearLayout.LayoutParams bodyLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            bodyLp.topMargin = (int)(9.0f * f);
            bodyView.setLayoutParams(bodyLp);
            linearLayout.addView(bodyView);
            final LinearLayout buttonRow = new LinearLayout(this.activity);
            buttonRow.setOrientation(LinearLayout.HORIZONTAL);
            buttonRow.setGravity(Gravity.CENTER);
            // RTL again, so the first button added is placed on the right.
            buttonRow.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            final LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rowLp.topMargin = (int)(10.0f * f);
            buttonRow.setLayoutParams(rowLp);
            final TextView recreateButton = new TextView(this.activity);
            recreateButton.setText(StringDecrypter.decrypt(""));
            recreateButton.setTextColor(-1);
            recreateButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            recreateButton.setTypeface(Typeface.DEFAULT_BOLD);
            recreateButton.setGravity(Gravity.CENTER);
            recreateButton.setSingleLine(true);
            recreateButton.setClickable(true);
            recreateButton.setFocusable(true);
            final GradientDrawable recreateBg = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-14390824, -13336589});
            recreateBg.setCornerRadius(12.0f * f);
            recreateBg.setStroke((int)(1.0f * f), 1886299903);
            recreateButton.setBackground(recreateBg);
            // Weights 1.25 and 0.75 split the free row width 5:3. The 240 dp window minus 26 dp of
            // horizontal padding and two 5 dp margins leaves 204 dp, so the first button gets
            // about 127 dp and the second about 76 dp.
            final LinearLayout.LayoutParams recreateLp = new LinearLayout.LayoutParams(0, (int)(36.0f * f), 1.25f);
            recreateLp.leftMargin = (int)(5.0f * f);
            recreateButton.setLayoutParams(recreateLp);
            buttonRow.addView(recreateButton);
            final TextView finishButton = new TextView(this.activity);
            finishButton.setText(StringDecrypter.decrypt(""));
            finishButton.setTextColor(-2694671);
            finishButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
            finishButton.setTypeface(Typeface.DEFAULT_BOLD);
            finishButton.setGravity(Gravity.CENTER);
            finishButton.setSingleLine(true);
            finishButton.setClickable(true);
            finishButton.setFocusable(true);
            // The second button uses a single flat fill colour instead of a gradient.
            final GradientDrawable finishBg = new GradientDrawable();
            finishBg.setColor(385875967);
            finishBg.setCornerRadius(12.0f * f);
            finishBg.setStroke((int)(1.0f * f), 945715358);
            finishButton.setBackground(finishBg);
            final LinearLayout.LayoutParams finishLp = new LinearLayout.LayoutParams(0, (int)(36.0f * f), 0.75f);
            finishLp.rightMargin = (int)(5.0f * f);
            finishButton.setLayoutParams(finishLp);
            buttonRow.addView(finishButton);
            linearLayout.addView(buttonRow);
            dialog.setContentView(linearLayout);
            // The window is adjusted after show(). Its background and decor view are made
            // transparent so only the rounded card is visible.
            dialog.show();
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // Flag 2 is FLAG_DIM_BEHIND; clearing it and setting the dim amount to 0 leaves
                // the activity behind undimmed.
                dialog.getWindow().clearFlags(2);
                dialog.getWindow().setDimAmount(0.0f);
                dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                final WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
                // Window width is 240 dp, which is 480 px at density 2.0. Height -2 is
                // WRAP_CONTENT, so the window grows with the text.
                attrs.width = (int)(240.0f * f);
                attrs.height = -2;
                attrs.dimAmount = 0.0f;
                dialog.getWindow().setAttributes(attrs);
            }
            // Entry animation: the card starts transparent at 93% scale, then grows to full size
            // over 220 ms, overshooting slightly before it settles.
            linearLayout.setAlpha(0.0f);
            linearLayout.setScaleX(0.93f);
            linearLayout.setScaleY(0.93f);
            linearLayout.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(220L).setInterpolator(new OvershootInterpolator(1.02f)).start();
            // One touch-listener instance gives both buttons their press feedback; clicks are
            // handled by separate listeners.
            View.OnTouchListener pressListener = new PressScaleTouchListener(this);
            recreateButton.setOnTouchListener(pressListener);
            finishButton.setOnTouchListener(pressListener);
            // Each click handler receives its own button, so it disables only that one before the
            // exit animation.
            recreateButton.setOnClickListener(new HideDialogClickListener(this, recreateButton, linearLayout, dialog));
            finishButton.setOnClickListener(new HideDialogFinishClickListener(this, finishButton, linearLayout, dialog));
        }
        catch (Exception exception) {
            // Because the flag stays true after a failure, this task will not try again for the
            // same array.
            exception.printStackTrace();
            this.playerView.setVisibility(View.INVISIBLE);
            // Without an attached player there is nothing to pause.
            if (this.playerView.getPlayer() == null) return;
            try {
                this.playerView.getPlayer().setPlayWhenReady(false);
                this.playerView.getPlayer().pause();
            }
            catch (Exception ignored) {
            }
        }
    }
}
