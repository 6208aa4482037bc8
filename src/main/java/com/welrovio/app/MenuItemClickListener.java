/*
 * Runs the action picked by a tapped menu item's tag. It dismisses the menu first, then compares
 * the tag with four decoded strings to open Privacy1Activity, to start one of two intents built
 * from a decoded action and URI, or to show a share chooser. A tag that matches none of them only
 * closes the menu. Any exception while building or starting an intent shows a decoded toast
 * instead.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class MenuItemClickListener implements View.OnClickListener {
    final MenuDialogListener menu;
    private final Dialog dialog;

    MenuItemClickListener(MenuDialogListener menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a missing tag into the text "null", so none of the comparisons
        // below receive a null.
        String action = String.valueOf(v.getTag());
        dialog.dismiss();
        try {
            Intent actionIntent;
            if (StringDecrypter.decrypt("").equals(action)) {
                actionIntent = new Intent(menu.holder.activity.getApplicationContext(), Privacy1Activity.class);
                menu.holder.activity.startActivity(actionIntent);
            } else if (StringDecrypter.decrypt("").equals(action)) {
                actionIntent = new Intent(
                        StringDecrypter.decrypt(""),
                        Uri.parse(StringDecrypter.decrypt("")));
                menu.holder.activity.startActivity(actionIntent);
            } else if (StringDecrypter.decrypt("").equals(action)) {
                actionIntent = new Intent(
                        StringDecrypter.decrypt(""),
                        Uri.parse(StringDecrypter.decrypt("")));
                menu.holder.activity.startActivity(actionIntent);
            } else if (StringDecrypter.decrypt("").equals(action)) {
                // The share intent carries a type and two extras and is wrapped in a chooser, so
                // the user picks the receiving app.
                Intent shareIntent = new Intent(StringDecrypter.decrypt(""));
                shareIntent.setType(StringDecrypter.decrypt(""));
                shareIntent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                shareIntent.putExtra(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                menu.holder.activity.startActivity(Intent.createChooser(shareIntent, StringDecrypter.decrypt("")));
            }
        } catch (Exception ignored) {
            ToastHelper.showToast(menu.holder.activity.getApplicationContext(), StringDecrypter.decrypt(""));
        }
    }
}
