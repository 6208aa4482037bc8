/*
 * Fades the activity's web view back in after a fade-out ends. Before it does, it reloads the web
 * view and sets a label to one of two content sets, picked by a shared flag.
 */
package com.welrovio.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;
import com.strings.crypto.runtime.decoder.StringDecrypter;

class FadeInAnimatorListener extends AnimatorListenerAdapter {
    final ToggleClickListener outer;
    private final TextView textView;
    /**
     * Shared one-element array. Element 0 is read only when the animation ends, so its value at
     * that moment picks the branch.
     */
    private final boolean[] flags;

    FadeInAnimatorListener(ToggleClickListener outer, boolean[] flags, TextView textView) {
        this.outer = outer;
        this.flags = flags;
        this.textView = textView;
    }

    // Swaps the web view content and label for the current state, then fades the view back in.
    @Override
    public void onAnimationEnd(Animator animation) {
        // Both branches pass a null base URL and a null history URL.
        if (flags[0]) {
            outer.activity.webView.loadDataWithBaseURL(null,
                    StringDecrypter.decrypt(""),
                    StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), null);
            textView.setText(StringDecrypter.decrypt(""));
        } else {
            outer.activity.webView.loadDataWithBaseURL(null,
                    StringDecrypter.decrypt(""),
                    StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), null);
            textView.setText(StringDecrypter.decrypt(""));
        }
        // setListener(null) removes any listener left on the view's animator, so the end of this
        // fade-in does not run this reload again.
        outer.activity.webView.animate()
                .alpha(1f)
                .setDuration(220)
                .setListener(null)
                .start();
    }
}
