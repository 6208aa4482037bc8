/*
 * Holds the nested RecyclerView of one row inflated by AdGridAdapter and gives it a
 * GridLayoutManager right away, with its columns taken from the adapter's computeSpanCount.
 */
package com.welrovio.app;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridHeaderHolder extends RecyclerView.ViewHolder {
    final AdGridAdapter adapter;
    RecyclerView recyclerView;

    public GridHeaderHolder(AdGridAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.recyclerView = (RecyclerView) itemView.findViewById(R.id.grid_recyclerView);
        setupLayoutManager();
    }

    private void setupLayoutManager() {
        // AdGridAdapter.bindItem later puts another manager on this same view each time the row is
        // bound.
        GridLayoutManager layoutManger = new GridLayoutManager(this.adapter.activity, this.adapter.computeSpanCount(this.adapter.activity));
        this.recyclerView.setLayoutManager(layoutManger);
    }
}
