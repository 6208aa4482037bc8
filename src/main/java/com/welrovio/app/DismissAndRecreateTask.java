/*
 * End action for the recreate button's exit animation. It dismisses the prompt dialog, then
 * recreates the activity reached through the listener's PromptDialogTask.
 */
package com.welrovio.app;

import android.app.Dialog;

class DismissAndRecreateTask
implements Runnable {
    private final Dialog dialog;
    final HideDialogClickListener parent;

    DismissAndRecreateTask(HideDialogClickListener hideDialogClickListener, Dialog dialog) {
        this.parent = hideDialogClickListener;
        this.dialog = dialog;
    }

    public void run() {
        // Dismiss errors are ignored so that recreate() still happens.
        try {
            this.dialog.dismiss();
        }
        catch (Exception ignored) {
        }
        this.parent.owner.activity.recreate();
    }
}
