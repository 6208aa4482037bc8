/*
 * Both the loading bar and the video swap act on fields that the activity owns; hiding the video
 * undoes the show steps in reverse order.
 */
package com.welrovio.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Shows the loading bar while a page loads, and a page's full-screen video in videoContainer
// in place of the main WebView.
class FullscreenChromeClient extends WebChromeClient {
    final WebviewActivity activity;

    FullscreenChromeClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The bar is visible from 0 to 99 and gone at 100, e.g. 60 shows it.
        activity.loadingLayout.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // A second request while a video is shown is refused at once through its own callback.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        activity.customView = view;
        activity.customViewCallback = callback;
        // The main WebView is set to GONE rather than removed, so it stays in the layout behind
        // the video.
        activity.mainWebView.setVisibility(View.GONE);
        activity.videoContainer.addView(view);
        activity.videoContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        if (activity.customView == null) {
            return;
        }
        activity.videoContainer.removeView(activity.customView);
        activity.videoContainer.setVisibility(View.GONE);
        activity.customView = null;
        // customViewCallback is set together with customView in onShowCustomView, which is why it
        // is called here without a null check.
        activity.customViewCallback.onCustomViewHidden();
        activity.customViewCallback = null;
        activity.mainWebView.setVisibility(View.VISIBLE);
    }
}
