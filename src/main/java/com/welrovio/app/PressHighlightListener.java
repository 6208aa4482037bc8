/*
 * Touch listener that swaps a view's background between a pressed and a released stroke drawable
 * to give press feedback, without consuming the touch.
 */
package com.welrovio.app;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class PressHighlightListener implements View.OnTouchListener {
    final PlayActivity activity;
    private final View view;
    private final double width;
    private final double pressedHeight;
    private final String pressedColor;
    private final String releasedColor;
    private final double releasedHeight;

    PressHighlightListener(PlayActivity activity, View view, double width, double pressedHeight, String pressedColor, String releasedColor, double releasedHeight) {
        this.activity = activity;
        this.view = view;
        this.width = width;
        this.pressedHeight = pressedHeight;
        this.pressedColor = pressedColor;
        this.releasedColor = releasedColor;
        this.releasedHeight = releasedHeight;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int action = e.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The pressed style uses width and pressedHeight, truncated to int, with pressedColor
            // and releasedColor. Color.parseColor throws IllegalArgumentException for a color
            // string it cannot parse.
            view.setBackground(new CornerStrokeDrawable(this).setStyle((int) width, (int) pressedHeight, Color.parseColor(pressedColor), Color.parseColor(releasedColor)));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release and cancel both restore the released style, so a touch dragged off the view
            // does not leave it highlighted; both color arguments here are releasedColor.
            view.setBackground(new CornerStrokeDrawableAlt(this).setStyle((int) width, (int) releasedHeight, Color.parseColor(releasedColor), Color.parseColor(releasedColor)));
        }
        // Returning false leaves the event to the view's own click and touch handling.
        return false;
    }
}
