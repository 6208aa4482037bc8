package com.welrovio.app;

import android.graphics.drawable.GradientDrawable;

class CornerStrokeDrawable extends GradientDrawable {
    final PressHighlightListener host;

    CornerStrokeDrawable(PressHighlightListener listener) {
        host = listener;
    }

    public GradientDrawable setStyle(int i, int i2, int i3, int i4) {
        setCornerRadius(i);
        setStroke(i2, i3);
        setColor(i4);
        return this;
    }
}
