/*
 * Click handler that dismisses its dialog, then finishes this activity and every activity below it
 * in the task that shares its affinity.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.view.View;

class FinishAffinityClickListener implements View.OnClickListener {
	final TofiAppActivity activity;
	private final Dialog d;

	FinishAffinityClickListener(TofiAppActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}

	public void onClick(View v) {
		this.d.dismiss();
		this.activity.finishAffinity();
	}
}
