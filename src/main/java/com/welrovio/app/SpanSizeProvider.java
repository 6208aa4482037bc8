/*
 * Span lookup for the mixed grid: it reads spanCount from the adapter on every call, so it follows
 * SpanCountUpdater's changes without being replaced.
 */
package com.welrovio.app;

import androidx.recyclerview.widget.GridLayoutManager;

class SpanSizeProvider extends GridLayoutManager.SpanSizeLookup {
    final MixedAdAdapter adapter;

    SpanSizeProvider(MixedAdAdapter adapter) {
        this.adapter = adapter;
    }

    // An ad slot takes the whole row, a card one column.
    @Override
    public int getSpanSize(int position) {
        return adapter.isAdPosition(position) ? adapter.spanCount : 1;
    }
}
