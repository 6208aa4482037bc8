/*
 * Span lookup for a GridLayoutManager that gives every position a span of 1, so each item takes a
 * single column.
 */
package com.welrovio.app;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final PlayActivity activity;

    SingleSpanLookup(PlayActivity activity) { this.activity = activity; }

    @Override
    public int getSpanSize(final int n) { return 1; }
}
