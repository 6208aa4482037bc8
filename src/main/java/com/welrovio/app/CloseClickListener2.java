package com.welrovio.app;

import android.view.View;

class CloseClickListener2 implements android.view.View.OnClickListener {
    final TestActivity activity;

    CloseClickListener2(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
