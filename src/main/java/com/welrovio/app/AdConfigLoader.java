/*
 * Runnable that, once three shared flags allow it, picks a splash mode and fills shared one-slot
 * arrays with the splash's body, call-to-action and exit settings. Each field is a single-element
 * array owned by the caller, so values written here stay visible to the caller and to the
 * showAdSplash and directLaunchSplash callbacks. The mode in adType[0] selects the branch: one
 * branch parses responseJson[0] for token, URL, body and exit flag, and the others set fixed
 * decoded values. Every branch that sets content ends by running showAdSplash[0]; a mode that
 * matches the first comparison skips them all and runs directLaunchSplash[0] instead.
 */
package com.welrovio.app;

import org.json.JSONObject;

import com.strings.crypto.runtime.decoder.StringDecrypter;

class AdConfigLoader implements Runnable {
    final SplashIntroTask splashTask;
    /**
     * Set on the first run that passes the guard, so later runs do nothing.
     */
    private final boolean[] adLoadStarted;
    private final boolean[] adShow;
    private final boolean[] adShowFromServer;
    private final String[] adType;
    private final Runnable[] directLaunchSplash;
    private final String[] responseJson;
    private final String[] runtimeBody;
    private final String[] runtimeCtaText;
    private final String[] runtimeCtaUrl;
    private final boolean[] runtimeForceExit;
    private final boolean[] runtimeHasContent;
    private final Runnable[] showAdSplash;
    private final String[] token;

    AdConfigLoader(SplashIntroTask splashTask, boolean[] adLoadStarted, boolean[] adShowFromServer, boolean[] adShow, String[] adType, Runnable[] directLaunchSplash, String[] responseJson, String[] runtimeBody, String[] runtimeCtaText, String[] runtimeCtaUrl, boolean[] runtimeHasContent, boolean[] runtimeForceExit, Runnable[] showAdSplash, String[] token) {
        this.splashTask = splashTask;
        this.adLoadStarted = adLoadStarted;
        this.adShowFromServer = adShowFromServer;
        this.adShow = adShow;
        this.adType = adType;
        this.directLaunchSplash = directLaunchSplash;
        this.responseJson = responseJson;
        this.runtimeBody = runtimeBody;
        this.runtimeCtaText = runtimeCtaText;
        this.runtimeCtaUrl = runtimeCtaUrl;
        this.runtimeHasContent = runtimeHasContent;
        this.runtimeForceExit = runtimeForceExit;
        this.showAdSplash = showAdSplash;
        this.token = token;
    }

    @Override
    public void run() {
        // Proceeds only when loading has not started and both adShowFromServer[0] and adShow[0]
        // are true; otherwise nothing is written and no callback runs.
        if (!this.adLoadStarted[0] && this.adShowFromServer[0] && this.adShow[0]) {
            // The flag is set before any branch runs, so a later call, including one made from a
            // callback, returns at once.
            this.adLoadStarted[0] = true;
            String adTypeMode = this.adType[0];
            // A null mode falls back to a decoded default before the comparisons, so equals below
            // never runs on null.
            if (adTypeMode == null) {
                adTypeMode = StringDecrypter.decrypt("");
            }
            // A mode equal to this first constant bypasses every branch and reaches
            // directLaunchSplash at the end.
            if (!adTypeMode.equals(StringDecrypter.decrypt(""))) {
                if (adTypeMode.equals(StringDecrypter.decrypt(""))) {
                    try {
                        // A null or malformed response throws here; the catch swaps in a fixed
                        // decoded body.
                        JSONObject root = new JSONObject(this.responseJson[0]);
                        this.runtimeBody[0] = root.optString(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                    } catch (Exception ex) {
                        this.runtimeBody[0] = StringDecrypter.decrypt("");
                    }
                    this.runtimeCtaText[0] = StringDecrypter.decrypt("");
                    this.runtimeCtaUrl[0] = StringDecrypter.decrypt("");
                    this.runtimeHasContent[0] = false;
                    this.runtimeForceExit[0] = true;
                    this.showAdSplash[0].run();
                    return;
                } else if (adTypeMode.equals(StringDecrypter.decrypt(""))) {
                    try {
                        JSONObject root = new JSONObject(this.responseJson[0]);
                        // The token defaults to an empty string, which later leaves
                        // runtimeHasContent false.
                        this.token[0] = root.optString(StringDecrypter.decrypt(""), "");
                        this.runtimeCtaUrl[0] = root.optString(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                        String body = root.optString(StringDecrypter.decrypt(""), StringDecrypter.decrypt(""));
                        String backup = root.optString(StringDecrypter.decrypt(""), "");
                        // Non-empty backup text is appended after a blank line, e.g. body A and
                        // backup B become A, two newlines, B.
                        if (backup.length() > 0) {
                            body = body + "\n\n" + backup;
                        }
                        this.runtimeBody[0] = body;
                        // Exit is forced only when the JSON flag is present and false; a missing
                        // flag defaults to true, so exit stays off.
                        this.runtimeForceExit[0] = !root.optBoolean(StringDecrypter.decrypt(""), true);
                    } catch (Exception ex) {
                        // On a parse failure token[0] keeps whatever it held before, while the
                        // URL, body and exit flag get fallbacks.
                        this.runtimeCtaUrl[0] = StringDecrypter.decrypt("");
                        this.runtimeBody[0] = StringDecrypter.decrypt("");
                        this.runtimeForceExit[0] = false;
                    }
                    this.runtimeCtaText[0] = StringDecrypter.decrypt("");
                    String tokenValue = this.token[0];
                    // Content counts as present only for a token longer than four characters: a
                    // 5-character token passes, while an empty or 4-character one does not.
                    this.runtimeHasContent[0] = tokenValue != null && tokenValue.length() > 4;
                    this.showAdSplash[0].run();
                    return;
                } else if (adTypeMode.equals(StringDecrypter.decrypt(""))) {
                    // The remaining modes each show a splash with fixed decoded text, no content
                    // and exit forced.
                    this.runtimeCtaText[0] = StringDecrypter.decrypt("");
                    this.runtimeCtaUrl[0] = StringDecrypter.decrypt("");
                    this.runtimeBody[0] = StringDecrypter.decrypt("");
                    this.runtimeHasContent[0] = false;
                    this.runtimeForceExit[0] = true;
                    this.showAdSplash[0].run();
                    return;
                } else if (adTypeMode.equals(StringDecrypter.decrypt(""))) {
                    this.runtimeCtaText[0] = StringDecrypter.decrypt("");
                    this.runtimeCtaUrl[0] = StringDecrypter.decrypt("");
                    this.runtimeBody[0] = StringDecrypter.decrypt("");
                    this.runtimeHasContent[0] = false;
                    this.runtimeForceExit[0] = true;
                    this.showAdSplash[0].run();
                    return;
                } else {
                    this.runtimeCtaText[0] = StringDecrypter.decrypt("");
                    this.runtimeCtaUrl[0] = StringDecrypter.decrypt("");
                    this.runtimeBody[0] = StringDecrypter.decrypt("");
                    this.runtimeHasContent[0] = false;
                    this.runtimeForceExit[0] = true;
                    this.showAdSplash[0].run();
                    return;
                }
            }
            this.directLaunchSplash[0].run();
        }
    }
}
