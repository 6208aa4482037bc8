/*
 * Click handler that dismisses the dialog, saves a preference value, opens StartActivity with a
 * slide-right transition and finishes the current activity.
 */
package com.welrovio.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.strings.crypto.runtime.decoder.StringDecrypter;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;

class ExitToStartClickListener implements View.OnClickListener {
	final TofiAppActivity activity;
	private final Dialog d;

	ExitToStartClickListener(TofiAppActivity activity, Dialog d) {
		this.activity = activity;
		this.d = d;
	}

	public void onClick(View v) {
		this.d.dismiss();
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		this.activity.getSharedPreferences(StringDecrypter.getString(""), 0).edit()
				.putString(StringDecrypter.getString(""), StringDecrypter.getString("")).apply();
		Intent i = new Intent(this.activity.getApplicationContext(), StartActivity.class);
		// CLEAR_TOP closes activities above an existing StartActivity in the task rather than
		// stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.activity.startActivity(i);
		// A failed transition is ignored so that finish() still runs.
		try {
			Animatoo.animateSlideRight(this.activity);
		} catch (Exception exception) {
		}
		this.activity.finish();
	}
}
