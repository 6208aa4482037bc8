/*
 * Background for the selected source chip in SourceListAdapter. setStyle sets corner radius,
 * stroke and fill in one call and returns the drawable itself, so it can go straight into a
 * RippleDrawable.
 */
package com.welrovio.app;

import android.graphics.drawable.GradientDrawable;

class SelectedBackgroundDrawable extends GradientDrawable {
    final SourceListAdapter adapter;

    SelectedBackgroundDrawable(SourceListAdapter sourceListAdapter) {
        adapter = sourceListAdapter;
    }

    public GradientDrawable setStyle(int cornerRadius, int strokeWidth, int strokeColor, int fillColor) {
        setCornerRadius(cornerRadius);
        setStroke(strokeWidth, strokeColor);
        setColor(fillColor);
        return this;
    }
}
