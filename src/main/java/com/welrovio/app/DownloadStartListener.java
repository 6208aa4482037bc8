/*
 * Turns a WebView download request into a DownloadManager job. It copies the WebView cookies and
 * user agent into the request and saves the file in the public Downloads folder. It then shows a
 * message and registers a DownloadCompleteReceiver for the returned id.
 */
package com.welrovio.app;

import android.app.DownloadManager;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class DownloadStartListener implements DownloadListener {
    final Privacy1Activity activity;

    DownloadStartListener(Privacy1Activity activity) { this.activity = activity; }

    @Override
    public void onDownloadStart(String u, String ua, String cd, String m, long cl) {
        DownloadManager.Request req = new DownloadManager.Request(Uri.parse(u));
        // Cookies come from the WebView cookie store for this URL, so the download request carries
        // them; getCookie can return null when none are set.
        String cookie = CookieManager.getInstance().getCookie(u);

        req.addRequestHeader(StringDecrypter.decrypt(""), cookie);
        req.addRequestHeader(StringDecrypter.decrypt(""), ua);

        req.setDescription(StringDecrypter.decrypt(""));
        // The file name is guessed from the URL, content disposition and MIME type, and the same
        // name is used for the title and the destination.
        req.setTitle(URLUtil.guessFileName(u, cd, m));
        req.allowScanningByMediaScanner();
        // Visibility 1 shows the system notification while the file downloads and after it
        // completes.
        req.setNotificationVisibility(1);
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(u, cd, m));

        // The id returned by enqueue is the value the receiver compares with EXTRA_DOWNLOAD_ID.
        long id = ((DownloadManager) activity.getSystemService(StringDecrypter.decrypt(""))).enqueue(req);

        activity.showMessage(StringDecrypter.decrypt(""));

        DownloadCompleteReceiver receiver = new DownloadCompleteReceiver(this, id);
        activity.registerReceiver(receiver, new IntentFilter(StringDecrypter.decrypt("")));
    }
}
