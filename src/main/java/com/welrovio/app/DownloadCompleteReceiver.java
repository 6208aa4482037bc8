/*
 * Broadcast receiver bound to one DownloadManager id; DownloadStartListener registers it right
 * after it enqueues that download.
 */
package com.welrovio.app;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadStartListener owner;
    private final long downloadId;

    DownloadCompleteReceiver(DownloadStartListener owner, long downloadId) { this.owner = owner; this.downloadId = downloadId; }

    @Override
    public void onReceive(Context c, Intent i) {
        // Broadcasts for other downloads, or with no id extra (default -1), return early and leave
        // the receiver registered until its own download reports.
        if (i.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) return;
        owner.activity.showMessage(StringDecrypter.decrypt(""));
        // The receiver unregisters itself after the first match, so the message shows once per
        // download.
        owner.activity.unregisterReceiver(this);
    }
}
