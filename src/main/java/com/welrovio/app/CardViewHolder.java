/*
 * Holds one card row for MixedAdAdapter, looking up its title, container and thumbnail views once
 * at construction so that binding can reuse them instead of searching the item view each time.
 */
package com.welrovio.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class CardViewHolder extends RecyclerView.ViewHolder {
    final MixedAdAdapter adapter;
    TextView title;
    View container;
    ImageView thumbnail;

    CardViewHolder(MixedAdAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.title = itemView.findViewById(R.id.browser_card_title);
        this.container = itemView.findViewById(R.id.browser_card_container);
        this.thumbnail = itemView.findViewById(R.id.browser_card_thumbnail);
    }
}
