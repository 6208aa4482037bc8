/*
 * Click listener that dismisses the dialog it was built with whenever the view is clicked.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.view.View;

class DismissOnlyClickListener implements View.OnClickListener {
	final TofiAppActivity activity;
	private final Dialog d;

	DismissOnlyClickListener(TofiAppActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}

	public void onClick(View v) {
		this.d.dismiss();
	}
}
