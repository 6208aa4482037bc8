package com.welrovio.app;

import android.graphics.drawable.GradientDrawable;

class DefaultBackgroundDrawable extends GradientDrawable {
    final SourceListAdapter adapter;

    DefaultBackgroundDrawable(SourceListAdapter sourceListAdapter) {
        adapter = sourceListAdapter;
    }

    public GradientDrawable setStyle(int i, int i2, int i3, int i4) {
        setCornerRadius(i);
        setStroke(i2, i3);
        setColor(i4);
        return this;
    }
}
