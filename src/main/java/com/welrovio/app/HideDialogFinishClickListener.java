/*
 * Click handler for the prompt's second button. It fades and shrinks the dialog content, and when
 * the animation ends DismissAndFinishTask dismisses the dialog and finishes the activity.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class HideDialogFinishClickListener
implements View.OnClickListener {
    private final Dialog dialog;
    private final LinearLayout layout;
    final PromptDialogTask owner;
    private final TextView button;

    HideDialogFinishClickListener(PromptDialogTask promptDialogTask, TextView textView, LinearLayout linearLayout, Dialog dialog) {
        this.owner = promptDialogTask;
        this.button = textView;
        this.layout = linearLayout;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Disabled before animating, so repeated taps cannot queue another fade or a second
        // finish().
        this.button.setEnabled(false);
        // Same 160 ms fade-and-shrink as the other button; the end action fires only once the
        // animation is done.
        this.layout.animate().alpha(0.0f).scaleX(0.94f).scaleY(0.94f).setDuration(160L).withEndAction(new DismissAndFinishTask(this, this.dialog)).start();
    }
}
