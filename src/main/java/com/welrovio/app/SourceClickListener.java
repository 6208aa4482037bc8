/*
 * Handles a tap on a source chip. When the chip's value contains a marker, it opens
 * WebviewActivity with that value as an extra, reusing the activity's shared Intent, and plays a
 * slide-down transition. Otherwise it makes the tapped position current and plays its value inside
 * PlayActivity.
 */
package com.welrovio.app;

import android.view.View;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;

import java.util.HashMap;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class SourceClickListener implements View.OnClickListener {
    final SourceListAdapter adapter;
    private final int position;

    SourceClickListener(SourceListAdapter sourceListAdapter, int i) {
        adapter = sourceListAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        if (((HashMap) adapter.items.get(position)).get(StringDecrypter.decrypt("")).toString().contains(StringDecrypter.decrypt(""))) {
            // activity.intent is shared across taps, so extras from earlier taps stay on it.
            // putExtra replaces only the value under the same key.
            adapter.activity.intent.setClass(adapter.activity.getApplicationContext(), WebviewActivity.class);
            adapter.activity.intent.putExtra(StringDecrypter.decrypt(""), ((HashMap) adapter.items.get(position)).get(StringDecrypter.decrypt("")).toString());
            adapter.activity.startActivity(adapter.activity.intent);
            Animatoo.animateSlideDown(adapter.activity);
            return;
        }
        // Set before playSource so the response callbacks, which write into sourceList at
        // currentIndex, update the tapped entry.
        adapter.activity.currentIndex = position;
        adapter.activity.playSource(((HashMap) adapter.items.get(position)).get(StringDecrypter.decrypt("")).toString());
    }
}
