/*
 * Hands WebView downloads to the system DownloadManager: each start builds a request that carries
 * the page's cookies and user agent, saves into the public Downloads folder under a guessed file
 * name, enqueues it and registers a WebAppDownloadCompleteReceiver keyed to the id it gets back.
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

class WebAppDownloadStartListener implements DownloadListener {
	final TofiAppActivity activity;

	WebAppDownloadStartListener(TofiAppActivity activity) {
		this.activity = activity;
	}

	public void onDownloadStart(String urlStr, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(urlStr));

		// Cookies for the address come from the WebView's CookieManager, so the download is
		// fetched with the same cookies the page had; getCookie returns null when none are stored.
		String cookie = CookieManager.getInstance().getCookie(urlStr);
		request.addRequestHeader(StringDecrypter.getString(""), cookie);
		request.addRequestHeader(StringDecrypter.getString(""), userAgent);

		request.setDescription(StringDecrypter.getString(""));
		// guessFileName draws on Content-Disposition, the address and the MIME type; it is called
		// twice with the same inputs, for the title and for the file name.
		request.setTitle(URLUtil.guessFileName(urlStr, contentDisposition, mimetype));
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(1);

		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
				URLUtil.guessFileName(urlStr, contentDisposition, mimetype));

		DownloadManager dm = (DownloadManager) this.activity.getSystemService(StringDecrypter.getString(""));
		long id = dm.enqueue(request);

		this.activity.showToast(StringDecrypter.getString(""));

		// Shows a message once the download has finished
		WebAppDownloadCompleteReceiver r = new WebAppDownloadCompleteReceiver(this, id);
		// Registered after enqueue so the receiver is built with its id; every download gets its
		// own receiver, each removing itself when its id arrives.
		this.activity.registerReceiver(r,
				new IntentFilter(StringDecrypter.getString("")));
	}
}
