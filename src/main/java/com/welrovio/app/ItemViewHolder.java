/*
 * Wraps one row view for CardListAdapter and keeps that adapter; it looks up no child views.
 */
package com.welrovio.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    final CardListAdapter adapter;

    public ItemViewHolder(CardListAdapter cardListAdapter, View view) {
        super(view);
        adapter = cardListAdapter;
    }
}
