/*
 * Listener for a list request that keeps entries whose field equals a value from PlayActivity's
 * launching intent. It adds them to matchedItems and shows them through a new CardListAdapter.
 */
package com.welrovio.app;

import android.view.View;
import android.widget.ImageView;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.HashMap;

class ListResultCallback implements ListResultListener {
    final PlayActivity activity;
    private final ImageView imageView;

    ListResultCallback(PlayActivity a, ImageView iv) {
        activity = a; imageView = iv;
    }

    @Override public void onError(String s) {}

    @Override public void onEntry(String s, HashMap hashMap) {
        // The intent extra is compared with the entry value's toString; a missing extra or missing
        // entry key throws NullPointerException.
        if (activity.getIntent().getStringExtra(StringDecrypter.decrypt("")).equals(hashMap.get(StringDecrypter.decrypt("")).toString())) {
            activity.matchedItems.add(hashMap);
            // Each match builds a new adapter over the whole matchedItems list instead of
            // notifying the old one.
            activity.matchedItemsList.setAdapter(new CardListAdapter(activity, activity.matchedItems));
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clearing on start stops a new result set from being appended to the previous one.
     */
    @Override public void onStart(String s, HashMap hashMap) {
        activity.matchedItems.clear();
    }
}
