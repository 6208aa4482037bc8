// Stand-in for the Animatoo library, which no registry serves: the slide transitions the app
// calls, applied with the app's own anim resources.
package com.blogspot.atifsoftwares.animatoolib;

import android.app.Activity;
import android.content.Context;
import com.welrovio.app.R;

public final class Animatoo {
    private Animatoo() {}

    public static void animateSlideLeft(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
    }

    public static void animateSlideRight(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_slide_in_left, R.anim.animate_slide_out_right);
    }

    public static void animateSlideDown(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_slide_down_enter, R.anim.animate_slide_down_exit);
    }
}
