/*
 * Both shouldOverrideUrlLoading variants funnel into handleUrl, and its return value decides the
 * outcome: false lets the WebView load the page, true stops it.
 */
package com.welrovio.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps the main WebView on the host of the page it was opened with; pages of other hosts
// are handed to the apps that view them.
class HostWebViewClient extends WebViewClient {
    final WebviewActivity activity;
    private final String host;

    HostWebViewClient(WebviewActivity activity, String host) {
        this.activity = activity;
        this.host = host;
    }

    private boolean handleUrl(Uri uri) {
        if (host != null && host.equalsIgnoreCase(uri.getHost())) {
            return false;
        }
        // If no app can open the link it is dropped, and true is still returned, so the WebView
        // does not load it either.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(Uri.parse(url));
    }
}
