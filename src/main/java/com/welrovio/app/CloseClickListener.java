/*
 * Click handler that closes the owning PlayActivity by calling finish on it.
 */
package com.welrovio.app;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PlayActivity pa;

    CloseClickListener(PlayActivity playActivity) {
        pa = playActivity;
    }

    @Override
    public void onClick(View view) {
        pa.finish();
    }
}
