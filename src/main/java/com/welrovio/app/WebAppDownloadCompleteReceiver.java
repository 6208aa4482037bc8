/*
 * One-shot receiver made for each download by WebAppDownloadStartListener: broadcasts for other
 * ids are ignored, its own id shows a toast and then the receiver removes itself.
 */
package com.welrovio.app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class WebAppDownloadCompleteReceiver extends BroadcastReceiver {
	final WebAppDownloadStartListener listener;
	private final long downloadId;

	WebAppDownloadCompleteReceiver(WebAppDownloadStartListener listener, long downloadId) {
		this.listener = listener;
		this.downloadId = downloadId;
	}

	public void onReceive(Context context, Intent intent) {
		// A broadcast without an id reads as -1 and is skipped like any other mismatch.
		if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
			return;
		}
		listener.activity.showToast(StringDecrypter.getString(""));
		// Unregistering here means each receiver acts at most once.
		listener.activity.unregisterReceiver(this);
	}
}
