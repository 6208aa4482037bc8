/*
 * Opens PlayActivity for one row of the adapter's data. Each listener is bound to one row index;
 * on click it reads that row's map from the adapter's items list, copies selected values into
 * Intent extras and starts the activity with the adapter's activity as context. Which extras get
 * row values depends on whether the row map holds one particular key.
 */
package com.welrovio.app;

import android.content.Intent;
import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.ArrayList;

class ItemClickListener implements View.OnClickListener {
    final MixedAdAdapter adapter;
    /**
     * Row index captured at construction and never re-read, so it must still point at the same row
     * when the click arrives.
     */
    private final int position;
    ItemClickListener(MixedAdAdapter mixedAdAdapter, int i) {
        this.adapter = mixedAdAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // Single-element list holding one value of the row; it is attached as its own extra just
        // before launch.
        ArrayList addresses = new ArrayList();
        addresses.add(this.adapter.items.get(this.position).get(StringDecrypter.decrypt("")).toString());
        Intent intent = new Intent();
        intent.setClass(this.adapter.activity, PlayActivity.class);
        intent.putExtra(StringDecrypter.decrypt(""), this.adapter.items.get(this.position).get(StringDecrypter.decrypt("")).toString());
        intent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        // Rows without this key get one fixed value and two empty strings, where the else branch
        // copies four row values and one fixed value.
        if (!this.adapter.items.get(this.position).containsKey(StringDecrypter.decrypt(""))) {
            intent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            intent.putExtra(StringDecrypter.decrypt(""), "");
            intent.putExtra(StringDecrypter.decrypt(""), "");
        } else {
            intent.putExtra(StringDecrypter.decrypt(""), this.adapter.items.get(this.position).get(StringDecrypter.decrypt("")).toString());
            intent.putExtra(StringDecrypter.decrypt(""), this.adapter.items.get(this.position).get(StringDecrypter.decrypt("")).toString());
            intent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
            intent.putExtra(StringDecrypter.decrypt(""), this.adapter.items.get(this.position).get(StringDecrypter.decrypt("")).toString());
            intent.putExtra(StringDecrypter.decrypt(""), this.adapter.items.get(this.position).get(StringDecrypter.decrypt("")).toString());
        }
        intent.putExtra(StringDecrypter.decrypt(""), addresses);
        this.adapter.activity.startActivity(intent);
    }
}
