/*
 * Runs once the grid has a real width: it asks MixedAdAdapter to recompute spanCount from the
 * RecyclerView and, only when the number changed, pushes it to the layout manager and rebinds.
 */
package com.welrovio.app;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SpanCountUpdater implements Runnable {
    final MixedAdAdapter adapter;
    private final RecyclerView recyclerView;
    private final GridLayoutManager layoutManager;

    SpanCountUpdater(MixedAdAdapter adapter, RecyclerView recyclerView, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
    }

    // Once the grid is laid out, its real width decides the columns (and so where the ad slots fall).
    @Override
    public void run() {
        int oldCount = adapter.spanCount;
        MixedAdAdapter.refreshSpanCount(adapter, recyclerView);
        // An unchanged count skips the rebind; a changed one needs notifyDataSetChanged because
        // every full-row ad slot takes its span size from spanCount.
        if (adapter.spanCount != oldCount) {
            layoutManager.setSpanCount(adapter.spanCount);
            adapter.notifyDataSetChanged();
        }
    }
}
