/*
 * Result callback for one request: onSuccess receives the body and headers, onError a message,
 * each with the caller's tag.
 */
package com.welrovio.app;

import java.util.HashMap;

interface ResponseCallback {
    void onSuccess(String tag, String response, HashMap headers);

    void onError(String tag, String message);
}
