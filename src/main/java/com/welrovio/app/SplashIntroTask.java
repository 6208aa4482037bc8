/*
 * Runs on the UI thread with the reachability verdict: it starts a pulsing logo and title
 * animation, then either goes straight to StartActivity or sends a config request and lets
 * AdConfigLoader choose between the start screen and a dialog built from the reply. All state sits
 * in one-element arrays handed to AdConfigLoader and used by the two Runnables made here, so a
 * write by any of them is seen by the others. run must come before onSuccess or onError, since it
 * creates adConfigLoader and both Runnables they call.
 */
package com.welrovio.app;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

import java.util.HashMap;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.strings.crypto.runtime.decoder.StringDecrypter;

class SplashIntroTask implements Runnable, ResponseCallback {
    final SplashUrlCheckRunnable check;
    private final boolean online;
    /**
     * Read after the loader runs: while it is still false, onSuccess itself opens the start
     * screen.
     */
    final boolean[] adLoadStarted = new boolean[1];
    final boolean[] adShowFromServer = new boolean[1];
    /**
     * The only flag here that starts out true.
     */
    final boolean[] adShow = {true};
    final String[] adType = new String[1];
    /**
     * Held in arrays so the anonymous classes and AdConfigLoader all call the same Runnable, which
     * run fills in.
     */
    final Runnable[] directLaunchSplash = new Runnable[1];
    final String[] responseJson = new String[1];
    final String[] runtimeBody = new String[1];
    final String[] runtimeCtaText = new String[1];
    final String[] runtimeCtaUrl = new String[1];
    final boolean[] runtimeHasContent = new boolean[1];
    final boolean[] runtimeForceExit = new boolean[1];
    final Runnable[] showAdSplash = new Runnable[1];
    final String[] token = new String[1];
    AdConfigLoader adConfigLoader;
    /**
     * Created in run before either Runnable; both call it first so the endless animators stop
     * before the screen changes.
     */
    private CancelAnimatorsRunnable cancelAnimators;

    SplashIntroTask(SplashUrlCheckRunnable check, boolean online) {
        this.check = check;
        this.online = online;
    }

    @Override
    public void run() {
        final EngActivity activity = check.activity;
        // Each animator runs 900 ms and reverses forever (scale 1 to 1.1, alpha 1 to 0.6, a 12 px
        // lift), so only cancelAnimators ends them.
        ObjectAnimator first = ObjectAnimator.ofFloat(activity.logoImage, View.SCALE_X, 1f, 1.1f);
        ObjectAnimator second = ObjectAnimator.ofFloat(activity.logoImage, View.SCALE_Y, 1f, 1.1f);
        ObjectAnimator third = ObjectAnimator.ofFloat(activity.titleText, View.ALPHA, 1f, 0.6f);
        ObjectAnimator fourth = ObjectAnimator.ofFloat(activity.titleText, View.TRANSLATION_Y, 0f, -12f);
        for (ObjectAnimator animator : new ObjectAnimator[]{first, second, third, fourth}) {
            animator.setDuration(900);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
        cancelAnimators = new CancelAnimatorsRunnable(this, first, second, third, fourth);
        // Stops the animation, opens StartActivity with a slide-left transition and finishes the
        // splash so back does not return to it.
        directLaunchSplash[0] = new Runnable() {
            public void run() {
                cancelAnimators.run();
                activity.startActivity(new Intent(activity, StartActivity.class));
                Animatoo.animateSlideLeft(activity);
                activity.finish();
            }
        };
        // Reads the runtime fields when it runs, so they must be set first; the dialog cannot be
        // cancelled, and any exception from opening runtimeCtaUrl, such as no app for it, is
        // ignored.
        showAdSplash[0] = new Runnable() {
            public void run() {
                cancelAnimators.run();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setMessage(runtimeBody[0])
                        .setCancelable(false)
                        .setPositiveButton(runtimeCtaText[0], new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(runtimeCtaUrl[0])));
                                } catch (Exception ignored) {
                                }
                            }
                        });
                // runtimeForceExit picks the second button: leave calls finishAffinity to close
                // the task's activities, continue goes on exactly as directLaunchSplash does.
                if (runtimeForceExit[0]) {
                    builder.setNegativeButton(R.string.eng_leave, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            activity.finishAffinity();
                        }
                    });
                } else {
                    builder.setNegativeButton(R.string.eng_continue, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            directLaunchSplash[0].run();
                        }
                    });
                }
                builder.show();
            }
        };
        // The loader gets these same arrays, so what it writes into the runtime fields is what
        // showAdSplash later reads.
        adConfigLoader = new AdConfigLoader(this, adLoadStarted, adShowFromServer, adShow, adType, directLaunchSplash,
                responseJson, runtimeBody, runtimeCtaText, runtimeCtaUrl, runtimeHasContent, runtimeForceExit,
                showAdSplash, token);
        // online is the verdict from SplashUrlCheckRunnable; offline skips the request and
        // launches the start screen at once.
        if (online) {
            new NetworkRequest(activity).startRequest(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""), "", this);
        } else {
            directLaunchSplash[0].run();
        }
    }

    @Override
    public void onSuccess(String tag, String response, HashMap headers) {
        // A reply that is not JSON leaves every field as it was and still reaches the loader;
        // responseJson is set only after parsing succeeds.
        try {
            JSONObject root = new JSONObject(response);
            responseJson[0] = response;
            adShowFromServer[0] = root.optBoolean(StringDecrypter.decrypt(""), false);
            adType[0] = root.optString(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        } catch (Exception ignored) {
        }
        // The loader always decides next; if it started nothing, the start screen opens here so
        // the splash never stalls.
        adConfigLoader.run();
        if (!adLoadStarted[0]) {
            directLaunchSplash[0].run();
        }
    }

    @Override
    public void onError(String tag, String message) {
        // A failed request goes straight on to the start screen.
        directLaunchSplash[0].run();
    }
}
