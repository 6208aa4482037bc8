package com.welrovio.app;

import android.net.Uri;

import java.util.HashMap;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class ParseResponseCallback implements ResponseCallback {
    final PlayActivity pa;

    ParseResponseCallback(PlayActivity playActivity) {
        pa = playActivity;
    }

    @Override
    public void onSuccess(String str, String str2, HashMap hashMap) {
        int startIndex = str2.indexOf(StringDecrypter.decrypt(""));
        int indexOf = startIndex + StringDecrypter.decrypt("").length();
        int endIndex = str2.indexOf(StringDecrypter.decrypt(""), indexOf);
        int indexOf2 = endIndex + StringDecrypter.decrypt("").length();
        if (startIndex == -1 || endIndex == -1 || indexOf >= indexOf2) {
            ToastHelper.showToast(pa.getApplicationContext(), StringDecrypter.decrypt(""));
            return;
        }
        String replace = str2.substring(indexOf, indexOf2).replace(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
        if (((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")).toString().contains(StringDecrypter.decrypt(""))) {
            String queryParameter = Uri.parse(((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")).toString()).getQueryParameter(StringDecrypter.decrypt(""));
            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), replace);
            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), queryParameter);
        } else {
            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), replace);
        }
        if (pa.sourceRecycler.getAdapter() != null) {
            pa.sourceRecycler.getAdapter().notifyDataSetChanged();
        }
        pa.playSource(replace);
    }

    @Override
    public void onError(String str, String str2) {
    }
}
