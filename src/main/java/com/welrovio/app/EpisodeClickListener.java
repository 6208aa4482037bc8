/*
 * Plays the episode at the position it was bound to: it reads the activity's entry at that index
 * and passes one of its values, turned into text, to playSource.
 */
package com.welrovio.app;

import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

import java.util.HashMap;

class EpisodeClickListener implements View.OnClickListener {
    final CardListAdapter adapter;
    private final int position;

    EpisodeClickListener(CardListAdapter cardListAdapter, int i) {
        adapter = cardListAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.activity.playSource(((HashMap) adapter.activity.episodeList.get(position)).get(StringDecrypter.decrypt("")).toString());
    }
}
