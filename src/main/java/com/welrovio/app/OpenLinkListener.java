/*
 * Starts an intent built from a decoded action and a decoded URI when the prompt's open button is
 * tapped, adding FLAG_ACTIVITY_NEW_TASK. If starting fails, for example because no app can handle
 * the intent, a decoded toast is shown instead. The prompt dialog stays open afterwards.
 */
package com.welrovio.app;

import android.net.Uri;
import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class OpenLinkListener implements View.OnClickListener {
    final StartButtonListener owner;

    OpenLinkListener(StartButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            android.content.Intent actionIntent = new android.content.Intent(
                    StringDecrypter.decrypt(""),
                    Uri.parse(StringDecrypter.decrypt("")));
            actionIntent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.activity.startActivity(actionIntent);
        } catch (Exception e) {
            ToastHelper.showToast(owner.activity.getApplicationContext(), StringDecrypter.decrypt(""));
        }
    }
}
