/*
 * Runs one of two runnables in turn, using a counter kept in the activity's shared preferences, so
 * the alternation carries on across instances and launches. The even branch runs on the very first
 * call.
 */
package com.welrovio.app;

import android.content.SharedPreferences;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class AlternatingAdRunnable
        implements Runnable {
    final PlayActivity activity;
    private final Runnable onEven;
    private final Runnable onOdd;

    AlternatingAdRunnable(PlayActivity activity, Runnable onEven, Runnable onOdd) {
        this.activity = activity;
        this.onEven = onEven;
        this.onOdd = onOdd;
    }

    // Alternates between the two runnables using a counter kept in shared preferences
    @Override
    public void run() {
        // Mode 0 is MODE_PRIVATE. The preference file name and the counter key both come from
        // StringDecrypter.
        SharedPreferences prefs = this.activity.getSharedPreferences(StringDecrypter.decrypt(""), 0);
        int count = prefs.getInt(StringDecrypter.decrypt(""), 0);
        // The first call reads 0, stores 1 and runs onEven; the next call reads 1 and runs onOdd.
        // apply() updates the in-memory value at once, so an immediate next call already sees the
        // new count.
        prefs.edit().putInt(StringDecrypter.decrypt(""), count + 1).apply();
        if (count % 2 == 0) {
            this.onEven.run();
        } else {
            this.onOdd.run();
        }
    }
}
