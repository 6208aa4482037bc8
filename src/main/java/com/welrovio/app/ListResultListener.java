/*
 * PlayActivity calls onStart first, then onEntry once per parsed entry, and onError if parsing
 * fails.
 */
package com.welrovio.app;

import java.util.HashMap;

/** Receives a list answer: onStart(tag, entry) starts it afresh, onEntry(tag, entry) takes one entry, onError(tag) reports an error. */
interface ListResultListener {
    void onError(String tag);

    void onEntry(String tag, HashMap entry);

    void onStart(String tag, HashMap entry);
}
