/*
 * Wraps the FrameLayout passed in as its item view and keeps the adapter; it looks up no child
 * views.
 */
package com.welrovio.app;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

// The ad slot of the grid: its FrameLayout gets a new banner on each bind.
class GridItemHolder extends RecyclerView.ViewHolder {
    final MixedAdAdapter adapter;

    GridItemHolder(MixedAdAdapter adapter, FrameLayout container) {
        super(container);
        this.adapter = adapter;
    }
}
