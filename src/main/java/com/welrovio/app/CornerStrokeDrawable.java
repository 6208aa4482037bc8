/*
 * A rounded background shape with a stroke. setStyle sets the corner radius, the stroke width and
 * color, and the fill color in one call, then returns the same drawable so it can be built inline.
 */
package com.welrovio.app;

import android.graphics.drawable.GradientDrawable;

class CornerStrokeDrawable extends GradientDrawable {
    final PressHighlightListener host;

    CornerStrokeDrawable(PressHighlightListener listener) {
        host = listener;
    }

    public GradientDrawable setStyle(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(cornerRadius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
