/*
 * Shows a short toast with the given message on the given context.
 */
package com.welrovio.app;

import android.content.Context;
import android.widget.Toast;

class ToastHelper {
    static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
