package com.welrovio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class DownloadCompleteReceiver3 extends BroadcastReceiver {
	final DownloadStartListener3 listener;

	DownloadCompleteReceiver3(DownloadStartListener3 listener) {
		this.listener = listener;
	}

	public void onReceive(Context context, Intent intent) {
		listener.activity.showToast(StringDecrypter.getString(""));
		listener.activity.unregisterReceiver(this);
	}
}
