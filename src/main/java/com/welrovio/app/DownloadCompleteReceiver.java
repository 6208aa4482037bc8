package com.welrovio.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadStartListener owner;

    DownloadCompleteReceiver(DownloadStartListener owner) { this.owner = owner; }

    @Override
    public void onReceive(Context c, Intent i) {
        owner.activity.showMessage(StringDecrypter.decrypt(""));
        owner.activity.unregisterReceiver(this);
    }
}
