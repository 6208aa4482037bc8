/*
 * Closes the one dialog handed to the constructor when the view it is attached to is clicked; it
 * holds no other state.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final StartButtonListener owner;
    private final Dialog dialog;

    DismissDialogListener(StartButtonListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
