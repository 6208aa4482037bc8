/*
 * Keeps the TofiAppActivity it was built with and declares no methods.
 */
package com.welrovio.app;

class AppJavascriptInterface {
    final TofiAppActivity activity;

    AppJavascriptInterface(TofiAppActivity activity) {
        this.activity = activity;
    }
}
