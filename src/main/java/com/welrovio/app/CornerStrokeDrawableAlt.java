/*
 * A rounded, stroked background shape. setStyle applies corner radius, stroke width and color and
 * fill color together, then returns this drawable so a caller can create and style it in one
 * expression.
 */
package com.welrovio.app;

import android.graphics.drawable.GradientDrawable;

class CornerStrokeDrawableAlt extends GradientDrawable {
    final PressHighlightListener host;

    CornerStrokeDrawableAlt(PressHighlightListener listener) {
        host = listener;
    }

    public GradientDrawable setStyle(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(cornerRadius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
