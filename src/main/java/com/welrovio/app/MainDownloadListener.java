/*
 * Turns a WebView download into a system DownloadManager job. The job saves the file to the public
 * Downloads folder and shows a notification when it completes. The activity then shows a toast.
 */
package com.welrovio.app;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

class MainDownloadListener implements DownloadListener {
    final WebviewActivity activity;

    MainDownloadListener(WebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The WebView's cookies and user agent are copied onto the request, so the server sees the
        // same session as the page that offered the file.
        request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
        request.addRequestHeader("User-Agent", userAgent);

        // The name is derived from the URL, the content-disposition header and the MIME type, e.g.
        // a URL ending in report.pdf with type application/pdf gives report.pdf, and is used as
        // both the title and the file name.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);

        activity.showToast(activity.getString(R.string.web_download_started));
    }
}
