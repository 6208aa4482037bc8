/*
 * Keeps the TofiAppActivity it was built with and declares no methods.
 */
package com.welrovio.app;

class PageJavascriptInterface {
    final TofiAppActivity activity;

    PageJavascriptInterface(TofiAppActivity activity) {
        this.activity = activity;
    }
}
