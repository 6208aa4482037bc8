/*
 * Background for source chips that are not selected in SourceListAdapter. setStyle sets corner
 * radius, stroke and fill in one call and returns the drawable itself, so it can go straight into
 * a RippleDrawable.
 */
package com.welrovio.app;

import android.graphics.drawable.GradientDrawable;

class DefaultBackgroundDrawable extends GradientDrawable {
    final SourceListAdapter adapter;

    DefaultBackgroundDrawable(SourceListAdapter sourceListAdapter) {
        adapter = sourceListAdapter;
    }

    public GradientDrawable setStyle(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(cornerRadius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
