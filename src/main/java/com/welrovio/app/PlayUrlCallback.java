package com.welrovio.app;

import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class PlayUrlCallback implements ResponseCallback {
    final PlayActivity pa;

    @Override
    public void onError(String str, String str2) {
    }

    PlayUrlCallback(PlayActivity playActivity) {
        pa = playActivity;
    }

    @Override
    public void onSuccess(String str, String str2, HashMap hashMap) {
        String str3 = "";
        String valueOf = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            if (str2 == null || str2.trim().equals("")) {
                throw new Exception(StringDecrypter.decrypt(""));
            }
            if (hashMap != null) {
                Iterator it = hashMap.keySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object next = it.next();
                    if (String.valueOf(next).equalsIgnoreCase(StringDecrypter.decrypt(""))) {
                        if (hashMap.get(next) != null) {
                            String obj = hashMap.get(next).toString();
                            Matcher matcher = Pattern.compile(StringDecrypter.decrypt("")).matcher(obj);
                            if (matcher.find()) {
                                valueOf = matcher.group();
                                if (valueOf.length() > 10) {
                                    valueOf = String.valueOf(Long.parseLong(valueOf) / 1000);
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Candidate keys: the header timestamp, the current second and up to five seconds either side.
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            if (valueOf != null && !valueOf.equals("")) {
                linkedHashSet.add(valueOf);
            }
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            linkedHashSet.add(String.valueOf(currentTimeMillis));
            JSONObject jSONObject = null;
            Exception exc = null;
            for (int i = 1; i <= 5; i++) {
                linkedHashSet.add(String.valueOf(currentTimeMillis - ((long) i)));
                linkedHashSet.add(String.valueOf(currentTimeMillis + ((long) i)));
            }
            Iterator it2 = linkedHashSet.iterator();
            while (true) {
                if (it2.hasNext()) {
                    try {
                        String decrypted = pa.decryptResponse(str2.trim(), StringDecrypter.decrypt("") + ((String) it2.next()));
                        if (decrypted != null) {
                            String trim = decrypted.trim();
                            JSONObject jSONObject2 = new JSONObject(trim);
                            JSONArray optJSONArray = jSONObject2.optJSONArray(StringDecrypter.decrypt(""));
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                pa.decodedResponse = trim;
                                jSONObject = jSONObject2;
                                break;
                            }
                        }
                    } catch (Exception exc2) {
                        exc = exc2;
                    }
                } else {
                    break;
                }
            }
            if (jSONObject == null) {
                if (exc != null) {
                    str3 = StringDecrypter.decrypt("") + exc.getMessage();
                }
                throw new Exception(StringDecrypter.decrypt("") + str3);
            }
            JSONArray jSONArray = jSONObject.getJSONArray(StringDecrypter.decrypt(""));
            if (jSONArray.length() != 0) {
                JSONObject jSONObject3 = jSONArray.getJSONObject(0);
                String str4 = StringDecrypter.decrypt("");
                boolean z = true;
                if (!jSONObject3.has(str4) || jSONObject3.isNull(StringDecrypter.decrypt("")) || jSONObject3.optString(StringDecrypter.decrypt(""), "").equals("")) {
                    PlayActivity playActivity = pa;
                    playActivity.primaryTextMissing = true;
                } else {
                    pa.primaryText = jSONObject3.optString(StringDecrypter.decrypt(""), "");
                    pa.primaryTextMissing = false;
                }
                if (jSONObject3.has(StringDecrypter.decrypt("")) && !jSONObject3.isNull(StringDecrypter.decrypt("")) && !jSONObject3.optString(StringDecrypter.decrypt(""), "").equals("")) {
                    pa.secondaryText = jSONObject3.optString(StringDecrypter.decrypt(""), "");
                }
                if (jSONObject3.has(StringDecrypter.decrypt("")) && !jSONObject3.isNull(StringDecrypter.decrypt(""))) {
                    JSONObject optJSONObject = jSONObject3.optJSONObject(StringDecrypter.decrypt(""));
                    if (optJSONObject != null) {
                        if (optJSONObject.has(StringDecrypter.decrypt("")) && !optJSONObject.isNull(StringDecrypter.decrypt(""))) {
                            PlayActivity playActivity2 = pa;
                            playActivity2.detailPrimaryText = optJSONObject.optString(StringDecrypter.decrypt(""), "");
                            if (!pa.detailPrimaryText.equals("")) {
                                PlayActivity playActivity3 = pa;
                                playActivity3.primaryText = playActivity3.detailPrimaryText;
                                pa.primaryTextMissing = false;
                            }
                        }
                        if (optJSONObject.has(StringDecrypter.decrypt("")) && !optJSONObject.isNull(StringDecrypter.decrypt(""))) {
                            PlayActivity playActivity4 = pa;
                            playActivity4.detailSecondaryText = optJSONObject.optString(StringDecrypter.decrypt(""), "");
                            if (!pa.detailSecondaryText.equals("")) {
                                PlayActivity playActivity5 = pa;
                                playActivity5.secondaryText = playActivity5.detailSecondaryText;
                            }
                        }
                        if (optJSONObject.has(StringDecrypter.decrypt("")) && !optJSONObject.isNull(StringDecrypter.decrypt(""))) {
                            pa.detailExtraText = optJSONObject.optString(StringDecrypter.decrypt(""), "");
                        }
                        if (optJSONObject.has(StringDecrypter.decrypt("")) && !optJSONObject.isNull(StringDecrypter.decrypt(""))) {
                            pa.detailOtherText = optJSONObject.optString(StringDecrypter.decrypt(""), "");
                        }
                    }
                }
                pa.auxFirst = "";
                pa.auxSecond = "";
                pa.auxThird = "";
                JSONObject optJSONObject2 = jSONObject3.has(StringDecrypter.decrypt("")) && !jSONObject3.isNull(StringDecrypter.decrypt("")) ? jSONObject3.optJSONObject(StringDecrypter.decrypt("")) : null;
                if (optJSONObject2 != null) {
                    if (optJSONObject2.has(StringDecrypter.decrypt("")) && !optJSONObject2.isNull(StringDecrypter.decrypt(""))) {
                        pa.auxFirst = optJSONObject2.optString(StringDecrypter.decrypt(""), "");
                    }
                    if (optJSONObject2.has(StringDecrypter.decrypt("")) && !optJSONObject2.isNull(StringDecrypter.decrypt(""))) {
                        pa.auxSecond = optJSONObject2.optString(StringDecrypter.decrypt(""), "");
                    }
                    if (optJSONObject2.has(StringDecrypter.decrypt("")) && !optJSONObject2.isNull(StringDecrypter.decrypt(""))) {
                        pa.auxThird = optJSONObject2.optString(StringDecrypter.decrypt(""), "");
                    }
                }
                String optString = jSONObject3.optString(StringDecrypter.decrypt(""), "");
                if (!optString.equals("")) {
                    String currentValue = "";
                    if (pa.sourceList != null && pa.currentIndex >= 0.0d && pa.currentIndex < pa.sourceList.size() && ((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")) != null) {
                        currentValue = ((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")).toString();
                    }
                    // Playback restarts unless the same URL is already playing or buffering.
                    if (!currentValue.equals(optString) || pa.player == null || !(pa.player.isPlaying() || pa.player.getPlaybackState() == 3 || pa.player.getPlaybackState() == 2)) {
                        z = false;
                    }
                    if (currentValue.contains(StringDecrypter.decrypt(""))) {
                        String queryParameter = Uri.parse(currentValue).getQueryParameter(StringDecrypter.decrypt(""));
                        ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), optString);
                        if (queryParameter != null && !queryParameter.equals("")) {
                            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), queryParameter);
                        }
                    } else {
                        ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), optString);
                    }
                    if (pa.sourceRecycler.getAdapter() != null) {
                        pa.sourceRecycler.getAdapter().notifyItemChanged((int) pa.currentIndex);
                    }
                    if (!z) {
                        if (pa.player != null) {
                            try {
                                if (pa.playerView != null) {
                                    pa.playerView.setPlayer(null);
                                }
                                pa.player.stop();
                                pa.player.clearMediaItems();
                                pa.player.release();
                                pa.player = null;
                            } catch (Exception unused2) {
                            }
                        }
                        pa.playSource(optString);
                        return;
                    }
                    return;
                }
                throw new JSONException(StringDecrypter.decrypt(""));
            }
            throw new JSONException(StringDecrypter.decrypt(""));
        } catch (Exception e) {
            ToastHelper.showToast(pa.getApplicationContext(), e.toString());
        }
    }
}
