/*
 * Drives a splash progress display from WebView load progress and shows a page's full-screen video
 * over the whole window. State is shared with the code that built it through one-element arrays
 * and runnables, so flags such as pageReady and fullScreen are read and written by both sides.
 * When progress reaches 100 the load-complete runnable is posted to the handler. A custom view is
 * added to the window's decor view after the UI flags and orientation are saved, and hiding it
 * restores both before the page's callback is told.
 */
package com.welrovio.app;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

class CustomViewChromeClient extends WebChromeClient {
    final TofiAppActivity activity;
    /**
     * Each one-element array is a slot shared with the builder of this client: writes here are
     * seen there and the reverse, and only index 0 is used.
     */
    private final boolean[] pageReady;
    private final boolean[] splashDone;
    private final TextView percentText;
    private final int[] progressPercent;
    private final Runnable[] updateProgress;
    private final Handler handler;
    private final View[] customView;
    private final WebChromeClient.CustomViewCallback[] customViewCallback;
    private final int[] savedUiFlags;
    private final int[] savedOrientation;
    private final boolean[] fullScreen;
    private final View root;
    private final Runnable[] applyInsets;
    private final Runnable[] onLoadComplete;

    CustomViewChromeClient(TofiAppActivity activity, boolean[] pageReady, boolean[] splashDone, TextView percentText,
            int[] progressPercent, Runnable[] updateProgress, TextView statusText, Handler handler, View[] customView,
            WebChromeClient.CustomViewCallback[] customViewCallback, int[] savedUiFlags, int[] savedOrientation,
            boolean[] fullScreen, View root, Runnable[] applyInsets, Runnable[] onLoadComplete) {
        this.activity = activity;
        this.pageReady = pageReady;
        this.splashDone = splashDone;
        this.percentText = percentText;
        this.progressPercent = progressPercent;
        this.updateProgress = updateProgress;
        this.handler = handler;
        this.customView = customView;
        this.customViewCallback = customViewCallback;
        this.savedUiFlags = savedUiFlags;
        this.savedOrientation = savedOrientation;
        this.fullScreen = fullScreen;
        this.root = root;
        this.applyInsets = applyInsets;
        this.onLoadComplete = onLoadComplete;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Once the page is ready or the splash has finished, progress no longer drives the
        // display; before that the text follows it, e.g. 42 shows "42%".
        if (pageReady[0] || splashDone[0])
            return;
        progressPercent[0] = newProgress;
        percentText.setText(newProgress + "%");
        updateProgress[0].run();
        // The completion runnable is posted rather than run, so it runs after this callback
        // returns; it is posted again on any later report of 100 unless pageReady or splashDone
        // has been set by then.
        if (newProgress >= 100)
            handler.post(onLoadComplete[0]);
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Only one custom view at a time: a second request is refused by telling its own callback
        // that the view is hidden.
        if (customView[0] != null) {
            callback.onCustomViewHidden();
            return;
        }
        View decor = activity.getWindow().getDecorView();
        customView[0] = view;
        customViewCallback[0] = callback;
        // The UI flags and orientation are saved before anything is changed, so onHideCustomView
        // can put back exactly these values.
        savedUiFlags[0] = decor.getSystemUiVisibility();
        savedOrientation[0] = activity.getRequestedOrientation();
        fullScreen[0] = true;
        // fullScreen is set before applyInsets runs, so the inset runnable sees the new state.
        applyInsets[0].run();
        ((FrameLayout) decor).addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // The video is held in landscape, following the sensor between the two landscape sides.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        if (customView[0] == null)
            return;
        View decor = activity.getWindow().getDecorView();
        ((FrameLayout) decor).removeView(customView[0]);
        customView[0] = null;
        // Restoring runs in reverse order: the view is removed, then the saved flags and
        // orientation come back, then insets are applied again with fullScreen false.
        decor.setSystemUiVisibility(savedUiFlags[0]);
        activity.setRequestedOrientation(savedOrientation[0]);
        fullScreen[0] = false;
        applyInsets[0].run();
        if (root != null)
            root.requestApplyInsets();
        // The page's callback is told last, once the screen is back to its saved state, and is
        // then dropped so a later show starts clean.
        if (customViewCallback[0] != null)
            customViewCallback[0].onCustomViewHidden();
        customViewCallback[0] = null;
    }
}
