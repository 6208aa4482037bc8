/*
 * On click, removes two decoded substrings from the activity's search field text and writes the
 * result back with a decoded suffix appended.
 */
package com.welrovio.app;

import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class InputCleanAltListener implements View.OnClickListener {
    final StartActivity activity;

    InputCleanAltListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String input = activity.searchInput.getText().toString();
        // Blank or whitespace-only input is left alone, so the suffix is never written into an
        // empty field.
        if (!input.trim().isEmpty()) {
            String clean = input
                    .replace(StringDecrypter.decrypt(""), "")
                    .replace(StringDecrypter.decrypt(""), "");
            activity.searchInput.setText(clean + StringDecrypter.decrypt(""));
        }
    }
}
