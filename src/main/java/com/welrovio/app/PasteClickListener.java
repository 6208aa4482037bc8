/*
 * Click handler that copies the text of the clipboard's first item into the input field and puts
 * the cursor at its end. A missing clip, an empty clip, an item with no text, or any exception
 * leaves the field unchanged.
 */
package com.welrovio.app;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class PasteClickListener implements android.view.View.OnClickListener {
    final StartActivity activity;

    PasteClickListener(StartActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    private final EditText input;

    @Override
    public void onClick(View v) {
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(StringDecrypter.decrypt(""));
            if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
                CharSequence clipText = clipboard.getPrimaryClip().getItemAt(0).getText();
                if (clipText != null) {
                    input.setText(clipText.toString());
                    // Setting the selection to the text length puts the caret after the pasted
                    // text, e.g. at index 12 after a 12-character paste.
                    input.setSelection(input.getText().length());
                }
            }
        } catch (Exception e) {
            // Silent Error - bỏ qua lỗi khi dán
        }
    }
}
