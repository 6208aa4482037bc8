/*
 * End action for the finish button's exit animation. It dismisses the prompt dialog, then finishes
 * the activity reached through the listener's PromptDialogTask.
 */
package com.welrovio.app;

import android.app.Dialog;

class DismissAndFinishTask
implements Runnable {
    private final Dialog dialog;
    final HideDialogFinishClickListener parent;

    DismissAndFinishTask(HideDialogFinishClickListener hideDialogFinishClickListener, Dialog dialog) {
        this.parent = hideDialogFinishClickListener;
        this.dialog = dialog;
    }

    public void run() {
        // A failing dismiss is swallowed so that finish() still runs.
        try {
            this.dialog.dismiss();
        }
        catch (Exception ignored) {
        }
        this.parent.owner.activity.finish();
    }
}
