/*
 * Handles an encrypted playback response. It takes a time value from the response headers, tries
 * to decrypt the body with keys built from that time and from nearby seconds, and keeps the first
 * result that parses as JSON with a non-empty array. From the first object in that array it copies
 * text fields into the PlayActivity, writes the stream URL into the current source entry, and
 * restarts the player unless that URL is already playing. Every failure, including an empty body,
 * no working key or a missing field, ends in a toast that shows the exception text.
 */
package com.welrovio.app;

import android.net.Uri;

import androidx.media3.common.Player;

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
    public void onError(String tag, String message) {
    }

    PlayUrlCallback(PlayActivity activity) {
        pa = activity;
    }

    @Override
    public void onSuccess(String tag, String response, HashMap headers) {
        // Stays empty unless a decryption attempt failed. It is appended to the final error
        // message.
        String errorDetail = "";
        // Defaults to the device's current second, used when no header supplies a time.
        String serverTime = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            // A null or blank body fails at once and is reported through the catch at the end.
            if (response == null || response.trim().equals("")) {
                throw new Exception(StringDecrypter.decrypt(""));
            }
            if (headers != null) {
                // Header names are compared case-insensitively. The first matching name ends the
                // scan, even when its value is null or the pattern finds nothing, and then the
                // default time is kept.
                Iterator headerNames = headers.keySet().iterator();
                while (true) {
                    if (!headerNames.hasNext()) {
                        break;
                    }
                    Object key = headerNames.next();
                    if (String.valueOf(key).equalsIgnoreCase(StringDecrypter.decrypt(""))) {
                        if (headers.get(key) != null) {
                            String headerValue = headers.get(key).toString();
                            Matcher matcher = Pattern.compile(StringDecrypter.decrypt("")).matcher(headerValue);
                            if (matcher.find()) {
                                serverTime = matcher.group();
                                // A match longer than 10 characters is parsed as a long and
                                // divided by 1000, so it is read as milliseconds: 1234567890123
                                // becomes 1234567890. A non-numeric match makes parseLong throw,
                                // which ends in the toast.
                                if (serverTime.length() > 10) {
                                    serverTime = String.valueOf(Long.parseLong(serverTime) / 1000);
                                }
                            }
                        }
                        break;
                    }
                }
            }
            // Candidate keys: the header timestamp, the current second and up to five seconds either side.
            LinkedHashSet candidateKeys = new LinkedHashSet();
            // LinkedHashSet keeps insertion order and drops repeats. The header time is tried
            // first, and when it equals the current second that value is tried only once, giving
            // at most 12 candidates.
            if (serverTime != null && !serverTime.equals("")) {
                candidateKeys.add(serverTime);
            }
            long nowSeconds = System.currentTimeMillis() / 1000;
            candidateKeys.add(String.valueOf(nowSeconds));
            JSONObject payload = null;
            Exception lastError = null;
            // Candidates are added alternately below and above the current second. For now = 1000
            // the order after the header time and 1000 is 999, 1001, 998, 1002 and so on, out to
            // 995 and 1005.
            for (int i = 1; i <= 5; i++) {
                candidateKeys.add(String.valueOf(nowSeconds - i));
                candidateKeys.add(String.valueOf(nowSeconds + i));
            }
            Iterator keys = candidateKeys.iterator();
            while (true) {
                if (keys.hasNext()) {
                    try {
                        // Each key is a fixed prefix followed by the candidate seconds. next is
                        // called once per pass, so each candidate is tried exactly once.
                        String decrypted = pa.decryptResponse(response.trim(), StringDecrypter.decrypt("") + ((String) keys.next()));
                        if (decrypted != null) {
                            String text = decrypted.trim();
                            // Output that is not JSON throws into the catch below, and the loop
                            // moves on to the next key.
                            JSONObject parsed = new JSONObject(text);
                            JSONArray list = parsed.optJSONArray(StringDecrypter.decrypt(""));
                            // Only a non-empty array counts as success. A result that parses but
                            // has an empty or missing array is skipped without touching lastError.
                            if (list != null && list.length() > 0) {
                                // The decrypted text is kept on the activity as well as parsed
                                // here.
                                pa.decodedResponse = text;
                                payload = parsed;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Only the latest failure is kept, so the final message describes the last
                        // key tried, not the first.
                        lastError = e;
                    }
                } else {
                    break;
                }
            }
            // Reached when every candidate was tried without a usable payload.
            if (payload == null) {
                if (lastError != null) {
                    errorDetail = StringDecrypter.decrypt("") + lastError.getMessage();
                }
                throw new Exception(StringDecrypter.decrypt("") + errorDetail);
            }
            JSONArray entries = payload.getJSONArray(StringDecrypter.decrypt(""));
            // An empty array falls through to the JSONException at the end of the try.
            if (entries.length() != 0) {
                JSONObject entry = entries.getJSONObject(0);
                // Starts true and is cleared below when a restart is needed. It is only consulted
                // when the entry has a stream URL.
                boolean alreadyPlaying = true;
                // A missing, null or empty value marks the primary text as missing and leaves
                // pa.primaryText at its previous value.
                if (!entry.has(StringDecrypter.decrypt("")) || entry.isNull(StringDecrypter.decrypt("")) || entry.optString(StringDecrypter.decrypt(""), "").equals("")) {
                    pa.primaryTextMissing = true;
                } else {
                    pa.primaryText = entry.optString(StringDecrypter.decrypt(""), "");
                    pa.primaryTextMissing = false;
                }
                // secondaryText is overwritten only with a non-empty value. Otherwise it keeps
                // what an earlier response set.
                if (entry.has(StringDecrypter.decrypt("")) && !entry.isNull(StringDecrypter.decrypt("")) && !entry.optString(StringDecrypter.decrypt(""), "").equals("")) {
                    pa.secondaryText = entry.optString(StringDecrypter.decrypt(""), "");
                }
                if (entry.has(StringDecrypter.decrypt("")) && !entry.isNull(StringDecrypter.decrypt(""))) {
                    JSONObject details = entry.optJSONObject(StringDecrypter.decrypt(""));
                    if (details != null) {
                        // Values from the nested object override the top-level primary and
                        // secondary text only when non-empty. The detail fields themselves are
                        // stored even when empty.
                        if (details.has(StringDecrypter.decrypt("")) && !details.isNull(StringDecrypter.decrypt(""))) {
                            pa.detailPrimaryText = details.optString(StringDecrypter.decrypt(""), "");
                            if (!pa.detailPrimaryText.equals("")) {
                                pa.primaryText = pa.detailPrimaryText;
                                pa.primaryTextMissing = false;
                            }
                        }
                        if (details.has(StringDecrypter.decrypt("")) && !details.isNull(StringDecrypter.decrypt(""))) {
                            pa.detailSecondaryText = details.optString(StringDecrypter.decrypt(""), "");
                            if (!pa.detailSecondaryText.equals("")) {
                                pa.secondaryText = pa.detailSecondaryText;
                            }
                        }
                        // The extra and other detail texts are stored as read, empty strings
                        // included, and are not copied anywhere else.
                        if (details.has(StringDecrypter.decrypt("")) && !details.isNull(StringDecrypter.decrypt(""))) {
                            pa.detailExtraText = details.optString(StringDecrypter.decrypt(""), "");
                        }
                        if (details.has(StringDecrypter.decrypt("")) && !details.isNull(StringDecrypter.decrypt(""))) {
                            pa.detailOtherText = details.optString(StringDecrypter.decrypt(""), "");
                        }
                    }
                }
                // Cleared before reading, so values from an earlier response do not carry over
                // when this entry lacks them.
                pa.auxFirst = "";
                pa.auxSecond = "";
                pa.auxThird = "";
                JSONObject aux = entry.has(StringDecrypter.decrypt("")) && !entry.isNull(StringDecrypter.decrypt("")) ? entry.optJSONObject(StringDecrypter.decrypt("")) : null;
                if (aux != null) {
                    if (aux.has(StringDecrypter.decrypt("")) && !aux.isNull(StringDecrypter.decrypt(""))) {
                        pa.auxFirst = aux.optString(StringDecrypter.decrypt(""), "");
                    }
                    if (aux.has(StringDecrypter.decrypt("")) && !aux.isNull(StringDecrypter.decrypt(""))) {
                        pa.auxSecond = aux.optString(StringDecrypter.decrypt(""), "");
                    }
                    if (aux.has(StringDecrypter.decrypt("")) && !aux.isNull(StringDecrypter.decrypt(""))) {
                        pa.auxThird = aux.optString(StringDecrypter.decrypt(""), "");
                    }
                }
                // An empty or missing URL leads to the JSONException after this block.
                String streamUrl = entry.optString(StringDecrypter.decrypt(""), "");
                if (!streamUrl.equals("")) {
                    String currentValue = "";
                    // If the list is null, the index is out of range or the value is absent,
                    // currentValue stays empty. An empty string never equals the non-empty
                    // streamUrl, so the player is restarted.
                    if (pa.sourceList != null && pa.currentIndex >= 0.0d && pa.currentIndex < pa.sourceList.size() && ((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")) != null) {
                        currentValue = ((HashMap) pa.sourceList.get((int) pa.currentIndex)).get(StringDecrypter.decrypt("")).toString();
                    }
                    // Playback restarts unless the same URL is already playing or buffering.
                    if (!currentValue.equals(streamUrl) || pa.player == null || !(pa.player.isPlaying() || pa.player.getPlaybackState() == Player.STATE_READY || pa.player.getPlaybackState() == Player.STATE_BUFFERING)) {
                        alreadyPlaying = false;
                    }
                    // The query parameter is read from the old value before the put overwrites the
                    // entry, and it is stored only when non-empty.
                    if (currentValue.contains(StringDecrypter.decrypt(""))) {
                        String queryParameter = Uri.parse(currentValue).getQueryParameter(StringDecrypter.decrypt(""));
                        ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), streamUrl);
                        if (queryParameter != null && !queryParameter.equals("")) {
                            ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), queryParameter);
                        }
                    } else {
                        ((HashMap) pa.sourceList.get((int) pa.currentIndex)).put(StringDecrypter.decrypt(""), streamUrl);
                    }
                    // Rebinds only the current chip, so its label reflects the new entry.
                    if (pa.sourceRecycler.getAdapter() != null) {
                        pa.sourceRecycler.getAdapter().notifyItemChanged((int) pa.currentIndex);
                    }
                    if (!alreadyPlaying) {
                        if (pa.player != null) {
                            try {
                                // The view is detached before the player is released, and the
                                // field is then set to null, so the null checks in this method
                                // treat the old player as gone.
                                if (pa.playerView != null) {
                                    pa.playerView.setPlayer(null);
                                }
                                pa.player.stop();
                                pa.player.clearMediaItems();
                                pa.player.release();
                                pa.player = null;
                            } catch (Exception ignored) {
                            }
                        }
                        // Starts playback of the new URL even when the teardown above threw,
                        // because those exceptions are ignored.
                        pa.playSource(streamUrl);
                        return;
                    }
                    // The same URL is already playing or buffering, so only the entry and its row
                    // were updated.
                    return;
                }
                throw new JSONException(StringDecrypter.decrypt(""));
            }
            throw new JSONException(StringDecrypter.decrypt(""));
        } catch (Exception e) {
            // Reports any failure by showing the exception's toString in a toast; the method
            // returns normally.
            ToastHelper.showToast(pa.getApplicationContext(), e.toString());
        }
    }
}
