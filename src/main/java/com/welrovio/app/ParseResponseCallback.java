/*
 * Handles a text response by cutting a stream URL out from between two markers, storing it in the
 * currently selected source entry, refreshing the source list and starting playback of that URL.
 * If either marker is missing, or the cut would be empty, a toast is shown and nothing is stored
 * or played.
 */
package com.welrovio.app;

import android.net.Uri;

import java.util.HashMap;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ParseResponseCallback implements ResponseCallback {
    final PlayActivity pa;

    ParseResponseCallback(PlayActivity activity) {
        pa = activity;
    }

    @Override
    public void onSuccess(String tag, String response, HashMap headers) {
        int startIndex = response.indexOf(StringDecrypter.decrypt(""));
        // Example: a start marker found at 40 with length 6 gives valueStart 46. The end marker is
        // searched from 46, and valueEnd is its index plus its length, so an end marker at 90 with
        // length 2 gives the range 46 to 92.
        int valueStart = startIndex + StringDecrypter.decrypt("").length();
        int endIndex = response.indexOf(StringDecrypter.decrypt(""), valueStart);
        int valueEnd = endIndex + StringDecrypter.decrypt("").length();
        if (startIndex == -1 || endIndex == -1 || valueStart >= valueEnd) {
            ToastHelper.showToast(pa.getApplicationContext(), StringDecrypter.decrypt(""));
            return;
        }
        String streamUrl = response.substring(valueStart, valueEnd).replace(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        // currentIndex is held as a number and cast to int for the lookup. The query parameter is
        // read from the entry's current URL before the puts below, so it comes from the value
        // stored when this response arrived.
        if (((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")).toString().contains(StringDecrypter.decrypt(""))) {
            String queryParameter = Uri.parse(((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")).toString()).getQueryParameter(StringDecrypter.decrypt(""));
            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), streamUrl);
            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), queryParameter);
        } else {
            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), streamUrl);
        }
        // The adapter may not be set yet. notifyDataSetChanged rebinds every chip, so the labels
        // and the selected highlight reflect the new value.
        if (pa.sourceRecycler.getAdapter() != null) {
            pa.sourceRecycler.getAdapter().notifyDataSetChanged();
        }
        pa.playSource(streamUrl);
    }

    @Override
    public void onError(String tag, String message) {
    }
}
