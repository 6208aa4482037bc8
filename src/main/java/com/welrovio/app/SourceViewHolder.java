/*
 * Holds one inflated source chip view for SourceListAdapter, together with a reference back to the
 * adapter that created it.
 */
package com.welrovio.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SourceViewHolder extends RecyclerView.ViewHolder {
    final SourceListAdapter adapter;

    public SourceViewHolder(SourceListAdapter sourceListAdapter, View view) {
        super(view);
        adapter = sourceListAdapter;
    }
}
