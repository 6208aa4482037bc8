/*
 * Passes its activity to MainDownloadListener and adds no behaviour of its own.
 */
package com.welrovio.app;

// The second WebView's downloads go the same way as the main one's.
class InnerDownloadListener extends MainDownloadListener {
    InnerDownloadListener(WebviewActivity activity) {
        super(activity);
    }
}
