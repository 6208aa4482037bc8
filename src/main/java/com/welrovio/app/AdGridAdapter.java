/*
 * Outer RecyclerView adapter in which each row holds a nested grid. For each row, the list stored
 * in that row's HashMap in adData goes to a new MixedAdAdapter. GridHeaderHolder inflates the row
 * and sets a first GridLayoutManager, and bindItem replaces it with a fresh one, sized by
 * computeSpanCount, on every bind.
 */
package com.welrovio.app;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.ArrayList;
import java.util.HashMap;

public class AdGridAdapter extends RecyclerView.Adapter {
    Activity activity;
    private ArrayList adData;

    public AdGridAdapter(Activity pActivity, ArrayList pData) {
        this.activity = pActivity;
        this.adData = pData;
    }

    @NonNull
    public GridHeaderHolder createHolder(@NonNull ViewGroup pParent, int pViewType) {
        return new GridHeaderHolder(this, LayoutInflater.from(this.activity).inflate(R.layout.renderer_grid, pParent, false));
    }

    public void bindItem(@NonNull GridHeaderHolder holder, int position) {
        // The row's list is read from its HashMap under a decoded key and cast to ArrayList before
        // it reaches the inner adapter.
        ArrayList itemList = (ArrayList) ((HashMap) this.adData.get(position)).get(StringDecrypter.decrypt(""));
        GridLayoutManager layoutManger = new GridLayoutManager(this.activity, computeSpanCount(this.activity));
        holder.recyclerView.setLayoutManager(layoutManger);
        holder.recyclerView.setAdapter(new MixedAdAdapter(this.activity, itemList));
    }

    // One column per 130dp of screen width, at least one.
    final int computeSpanCount(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // For example, a screen 1080 px wide at density 2.625 is about 411 dp, which gives 3
        // columns.
        int cols = Math.max(1, (int) (dm.widthPixels / dm.density / 130.0f));
        return cols;
    }

    @Override
    public int getItemCount() {
        return this.adData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The untyped adapter entry points forward to the typed helpers with a cast.
        bindItem((GridHeaderHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup pParent, int pViewType) {
        return createHolder(pParent, pViewType);
    }
}
